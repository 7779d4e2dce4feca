/*
 * Read interface over a protobuf-described result: its descriptor and message, field values
 * (singly, by index or as a map), oneof group checks and resolution, names and unknown fields.
 */
package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;
import java.util.Map;

/**
 * Read access to one query result. Values are looked up by FieldDescriptor, either whole or by index.
 */
public interface QueryResult extends MessageLiteOrBuilder {
    boolean contains(Descriptors.OneofDescriptor group);

    Descriptors.Descriptor getDescriptorForType();

    Message2 getMessage();

    Descriptors.FieldDescriptor resolve(Descriptors.OneofDescriptor group);

    UnknownFieldSet getCursor();

    List<String> getNames();

    Object getValue(Descriptors.FieldDescriptor field);

    Map<Descriptors.FieldDescriptor, Object> getValues();

    Object getValueAt(Descriptors.FieldDescriptor field, int index);

    int indexOf(Descriptors.FieldDescriptor field);

    boolean isSet(Descriptors.FieldDescriptor field);

    String getName();
}
