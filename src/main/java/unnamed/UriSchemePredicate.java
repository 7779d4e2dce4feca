/*
 * Predicate over Uri objects built around a stored scheme string. test casts its argument to Uri
 * and passes it, with the scheme, to IntentSanitizer.Builder.h. and, negate and or delegate to
 * PredicateCombinators.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriSchemePredicate implements Predicate {
    public final String scheme;

    public UriSchemePredicate(String str) {
        this.scheme = str;
    }

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is not a Uri fails the cast with ClassCastException before h is called.
        return IntentSanitizer.Builder.h(this.scheme, (Uri) obj);
    }
}
