/*
 * Makes Type's getTypeName abstract and non-null again, so every implementer must supply it.
 */
package unnamed;

import java.lang.reflect.Type;
import kotlin.ExperimentalStdlibApi;
import org.jetbrains.annotations.NotNull;

@ExperimentalStdlibApi
public interface NamedType extends Type {

    @Override
    @NotNull
    String getTypeName();
}
