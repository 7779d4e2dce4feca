/*
 * Gathers the iterated sources into an array each time o1 receives an observer, then picks a path
 * by count. No source goes to ui0.d. One source is mapped through the zipper on a one-element
 * array. Two or more feed a shared coordinator, one source at a time.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class ZipArrayObservable<T, R> extends f72<R> {
    public final Iterable<? extends l92<? extends T>> sources;
    public final d01<? super Object[], ? extends R> zipper;

    public ZipArrayObservable(Iterable<? extends l92<? extends T>> sources, d01<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public void o1(e92<? super R> observer) {
        l92[] sourceArray = new l92[8];
        int i = 0;
        int count = 0;
        try {
            Iterator<? extends l92<? extends T>> it = this.sources.iterator();
            while (it.hasNext()) {
                l92 source = (l92) it.next();
                if (count == sourceArray.length) {
                    // Grows by a quarter when full: 8 slots become 10, then 12, then 15.
                    sourceArray = Arrays.copyOf(sourceArray, (count >> 2) + count);
                }
                int next = count + 1;
                sourceArray[count] = source;
                count = next;
            }
        } catch (Throwable throwable) {
            // A failure while iterating ends the call before any gathered source is used.
            wk0.b(throwable);
            ui0.k(throwable, observer);
            return;
        }
        if (count == 0) {
            ui0.d(observer);
        } else if (count == 1) {
            // The zipper still gets an Object array, here holding just the single value t.
            sourceArray[0].c(new a92.a<>(observer, new d01<T, R>() {
                @Override
                public R apply(T t) throws Exception {
                    return ZipArrayObservable.this.zipper.apply(new Object[]{t});
                }
            }));
        } else {
            ca2.b coordinator = new ca2.b<>(observer, count, this.zipper);
            observer.d(coordinator);
            // Each source gets its own slot coordinator.c[i], and the loop stops early once
            // coordinator.c() returns true.
            while (i < count && !coordinator.c()) {
                sourceArray[i].c(coordinator.c[i]);
                i++;
            }
        }
    }
}
