/*
 * Maps Kotlin reflection Variance one-to-one onto ParamDirection: invariant to INV, in to IN, out
 * to OUT. Any other constant throws NoWhenBranchMatchedException, and a null variance throws
 * NullPointerException at the switch.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import org.jetbrains.annotations.NotNull;

public final class TypeVarianceKt {
   @NotNull
   public static final ParamDirection toParamDirection(@NotNull Variance variance) {
      ParamDirection direction;
      switch (variance) {
         case INVARIANT:
            direction = ParamDirection.INV;
            break;
         case IN_VARIANCE:
            direction = ParamDirection.IN;
            break;
         case OUT_VARIANCE:
            direction = ParamDirection.OUT;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return direction;
   }
}
