// Stand-in for com.download.library.DownloadTask of AgentWeb's downloader module (not served by any
// registry). The app names only its status annotation.
package com.download.library;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadTask {
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadTaskStatus {
    }
}
