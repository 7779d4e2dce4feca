/*
 * Predicate bound to one scheme string; test casts each argument to Uri and returns
 * IntentSanitizer.Builder.g for that scheme and Uri.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SchemePredicate implements Predicate {
    public final String scheme;

    public SchemePredicate(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public final boolean test(Object uri) {
        return IntentSanitizer.Builder.g(scheme, (Uri) uri);
    }
}
