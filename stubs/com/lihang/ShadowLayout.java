// Stand-in for com.lihang.ShadowLayout (lihangleo2 ShadowLayout; served only by JitPack): a
// FrameLayout. The app uses it only as a container (no shadow attribute or member is used), so
// the shadow drawing is left out.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
