// Stand-in for the AgentWeb library (com.just.agentweb, 4.x; not served by any registry): a thin
// working layer over android.webkit.WebView. Only the members the app calls are here.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    /** Deletes AgentWeb's disk cache folder (cacheDir/agentweb-cache). */
    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), "agentweb-cache"), false);
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
