/*
 * Static entry points for creating, intercepting and starting coroutines. Each method hands its
 * arguments to the matching CoroutineIntrinsicsJvm method and returns that result unchanged. The
 * suspension marker comes from CoroutineIntrinsicsBase instead.
 */
package unnamed;

public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsBase {
    @SinceVersion(version = "1.3")
    @NotNull
    public static Continuation createCoroutine(@NotNull Function1 createCoroutine, @NotNull Continuation completion) {
        Continuation result;
        result = CoroutineIntrinsicsJvm.createCoroutine(createCoroutine, completion);
        return result;
    }

    @SinceVersion(version = "1.3")
    @NotNull
    public static Continuation createCoroutineWithReceiver(@NotNull Function2 createCoroutine, Object receiver, @NotNull Continuation completion) {
        Continuation result;
        result = CoroutineIntrinsicsJvm.createCoroutineWithReceiver(createCoroutine, receiver, completion);
        return result;
    }

    @SinceVersion(version = "1.3")
    @NotNull
    public static Continuation intercepted(@NotNull Continuation intercepted) {
        Continuation result;
        result = CoroutineIntrinsicsJvm.intercepted(intercepted);
        return result;
    }

    @ApiMarker
    @Nullable
    public static Object startCoroutine(@NotNull Function3 function, Object receiver, Object param, @NotNull Continuation completion) {
        Object result;
        result = CoroutineIntrinsicsJvm.startCoroutine(function, receiver, param, completion);
        return result;
    }

    @NotNull
    public static Object coroutineSuspended() {
        // Reached through this subclass, it is still the value
        // CoroutineIntrinsicsBase.coroutineSuspended returns.
        return CoroutineIntrinsicsBase.coroutineSuspended();
    }
}
