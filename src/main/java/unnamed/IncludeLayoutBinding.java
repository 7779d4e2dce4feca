package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included layout (id include_layout). Its parent binding calls bind with the
 * included view; no view inside it is read.
 */
public final class IncludeLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public IncludeLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLayoutBinding bind(@NonNull View rootView) {
        return new IncludeLayoutBinding(rootView);
    }
}
