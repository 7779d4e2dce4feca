package unnamed;

import java.lang.reflect.Type;

/**
 * getTypeName is redeclared without a body, so implementors must supply it and Type's default no
 * longer applies.
 */
@TypeMarker
public interface NamedType extends Type {

    @Override
    @jj2
    String getTypeName();
}
