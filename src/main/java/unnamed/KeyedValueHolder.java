/*
 * Holds a non-null map from integer keys to KeyedValue entries, checked at construction and handed
 * back as the same object.
 */
package unnamed;

import java.util.Map;

public final class KeyedValueHolder {
    @NotNull public final Map<Integer, KeyedValue> values;

    public KeyedValueHolder(@NotNull Map<Integer, KeyedValue> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.values = map;
    }

    @NotNull
    public final Map<Integer, KeyedValue> getValues() {
        return this.values;
    }
}
