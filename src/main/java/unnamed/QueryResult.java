package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Read access to one query result. Values are looked up by Schema.Field, either whole or by index.
 */
public interface QueryResult extends ResultBase {
    boolean contains(Schema.FieldGroup group);

    Schema.Meta getMeta();

    Message2 getMessage();

    Schema.Field resolve(Schema.FieldGroup group);

    ResultCursor getCursor();

    List<String> getNames();

    Object getValue(Schema.Field field);

    Map<Schema.Field, Object> getValues();

    Object getValueAt(Schema.Field field, int index);

    int indexOf(Schema.Field field);

    boolean isSet(Schema.Field field);

    String getName();
}
