/*
 * Yields the elements of a source iterator lazily, skipping each element whose key from
 * keySelector has already been produced. Seen keys stay in a HashSet for the life of the iterator.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import kotlin.collections.AbstractIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DistinctByIterator<T, K> extends AbstractIterator<T> {

    @NotNull
    public final Iterator<T> source;
    @NotNull
    public final Function1<T, K> keySelector;
    @NotNull
    public final HashSet<K> seen;


    public DistinctByIterator(@NotNull Iterator<? extends T> source, @NotNull Function1<? super T, ? extends K> keySelector) {
        super();
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(keySelector, "keySelector");
        this.source = (Iterator<T>) source;
        this.keySelector = (Function1<T, K>) keySelector;
        this.seen = new HashSet();
    }

    @Override
    public void computeNext() {
        while (this.source.hasNext()) {
            T next = this.source.next();
            // HashSet.add returns false for a key that is already present. For keys a, b, a the
            // third element is skipped, and a null key is also accepted only once.
            if (this.seen.add(this.keySelector.invoke(next))) {
                setNext(next);
                return;
            }
        }
        // Reached only when the source runs out without another new key.
        done();
    }
}
