/*
 * Walks a non-null array front to back as a read-only iterator. Its public index is the cursor:
 * next advances it, and hasNext compares it with the array length.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import org.jetbrains.annotations.NotNull;

public final class ArrayIterator<T> implements java.util.Iterator<T>, KMappedMarker {
    public int index;

    @NotNull
    public final T[] array;

    @NotNull
    public final T[] getArray() {
        return this.array;
    }

    @java.lang.Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @java.lang.Override
    public T next() {
        try {
            return this.array[this.index++];
        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            // Undoes the post-increment, so a failed call leaves index unchanged and repeated
            // calls keep failing the same way.
            this.index--;
            throw new java.util.NoSuchElementException(e.getMessage());
        }
    }

    @java.lang.Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ArrayIterator(@NotNull T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }
}
