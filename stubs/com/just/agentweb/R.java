// Stand-in for the AgentWeb library (com.just.agentweb, 4.x; not served by any registry): a thin
// working layer over android.webkit.WebView. Only the members the app calls are here.
// The library's R class: like a library R class its id is not final; AgentWeb.with() looks up the
// app's layout named agentweb_error_page (0 when the app has none: the web view's own error page
// stays).
package com.just.agentweb;

public final class R {
    public static final class layout {
        public static int agentweb_error_page;
    }
}
