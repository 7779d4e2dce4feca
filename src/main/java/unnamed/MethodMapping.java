/*
 * A method annotation that the compiler drops and never keeps in class files. It pairs a method
 * with a required string value and optional named int entries, each with a value and a mask that
 * defaults to 0.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface MethodMapping {
    @NonNull
    String value();

    @NonNull
    IntMappingEntry[] intMapping() default {};

    @Retention(RetentionPolicy.SOURCE)
    @Target({})
    @interface IntMappingEntry {
        @NonNull
        String name();

        int value();

        int mask() default 0;
    }
}
