package unnamed;

public interface ElementSink<E> {

    void send(E element);

    /**
     * May return null, while take below is declared never to.
     */
    @Nullable
    ResultToken trySend(E element, @Nullable LinkedNode.PrepareStep reason);

    @NotNull
    Object take();
}
