/*
 * Element sink with three operations: send, trySend (which may return a Symbol or null) and a
 * non-null take.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ElementSink<E> {

    void send(E element);

    @Nullable
    Symbol trySend(E element, @Nullable LockFreeLinkedListNode.PrepareOp reason);

    @NotNull
    Object take();
}
