package unnamed;

import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Utility methods for BackpressureSupport.
 */
public final class BackpressureHelper {
    /** Utility class. */
    public BackpressureHelper() {
        // Holds only static helpers, so creating an instance always throws.
        throw new IllegalStateException("No instances!");
    }

    /**
     * Atomically adds the positive value n to the requested value in the AtomicLong and
     * caps the result at Long.MAX_VALUE and returns the previous value.
     * @param requested the atomic long holding the current requested value
     * @param n the value to add, must be positive (not verified)
     * @return the original value before the add
     */
    public static long addCap(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            // Long.MAX_VALUE means unbounded and stays fixed. No CAS is attempted.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCap(r, n);
            // Retries when another thread changed the value between get and CAS.
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Atomically and cap-aware adds the value to the requested value in the AtomicLong.
     * @param requested the atomic long holding the requested value
     * @param n the value to add
     * @return the previous requested value
     */
    public static long addCancel(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            // Long.MIN_VALUE marks cancellation and is returned without change.
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addCap(r, n);
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * Caps the addition of two long values at Long.MAX_VALUE.
     * @param a the first value, positive (not checked)
     * @param b the second value, positive (not checked)
     * @return a + b or Long.MAX_VALUE if a + b &lt; 0
     */
    public static long addCap(long a, long b) {
        long u = a + b;
        // The sum of two non-negative longs wraps negative on overflow. For example, MAX_VALUE + 1
        // is capped back to MAX_VALUE.
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }

    /**
     * Caps the multiplication of two long values at Long.MAX_VALUE.
     * @param a the first value, positive (not checked)
     * @param b the second value, positive (not checked)
     * @return a * b or Long.MAX_VALUE if the product overflows
     */
    public static long multiplyCap(long a, long b) {
        long u = a * b;
        // If both values fit in 31 bits, the product stays below 2^62 and cannot overflow, so the
        // division check is skipped.
        if (((a | b) >>> 31) != 0) {
            if (u / a != b) {
                return Long.MAX_VALUE;
            }
        }
        return u;
    }

    /**
     * Atomically subtract the given number (positive, not validated) from the
     * target unless it holds Long.MIN_VALUE or Long.MAX_VALUE.
     * <p>The operation is an atomic decrement-like operation for long values.
     * @param requested the target to update
     * @param n the decrement amount
     * @return the result after the decrement
     */
    public static long producedCancel(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r - n;
            // Producing more than was requested is reported to RxJavaPlugins and the count is
            // clamped to 0.
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }
            if (requested.compareAndSet(r, u)) {
                // Returns the new value, unlike addCap, which returns the previous one.
                return u;
            }
        }
    }

    /**
     * Concurrent subtraction bound to 0.
     *
     * @param requested atomic long keeping track of requests
     * @param n the value to subtract, positive (not validated)
     * @return value after subtraction or zero
     */
    public static long produced(AtomicLong requested, long n) {
        for (;;) {
            long current = requested.get();
            // Unlike producedCancel, Long.MIN_VALUE gets no special treatment here.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long update = current - n;
            if (update < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
            if (requested.compareAndSet(current, update)) {
                return update;
            }
        }
    }
}
