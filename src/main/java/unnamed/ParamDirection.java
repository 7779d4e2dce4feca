/*
 * Three directions, each carrying a label that toString returns. all() returns a new array in
 * declaration order on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ParamDirection {
    IN("in"),
    OUT("out"),
    INV("");
    
    @NotNull
    public final String label;

    ParamDirection(String str) {
        this.label = str;
    }

    public static final ParamDirection[] all()
    {
        return new ParamDirection[] { IN, OUT, INV };
    }

    @Override
    @NotNull
    public String toString() {
        return this.label;
    }
}
