package unnamed;

public final class ViewModelFactoryKt {

    /**
     * ut3 and gd1 calls aside, the initializer is registered under hf3.d(ck4.class), not under
     * VM's own class.
     */
    public static final <VM extends ck4> void addInitializer(ca1 builder, tz0<? super j40, ? extends VM> initializer) {
        gd1.p(builder, "<this>");
        gd1.p(initializer, "initializer");
        gd1.y(4, "VM");
        builder.a(hf3.d(ck4.class), initializer);
    }

    @jj2
    public static final androidx.lifecycle.l.b viewModelFactory(@jj2 tz0<? super ca1, vf4> builder) {
        gd1.p(builder, "builder");
        // A fresh builder per call; b() runs only after the caller's lambda has added every
        // initializer.
        ca1 factoryBuilder = new ca1();
        builder.invoke(factoryBuilder);
        return factoryBuilder.b();
    }
}
