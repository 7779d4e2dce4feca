/*
 * Callback that receives download info together with a DownloadTaskStatus value.
 */
package unnamed;

import com.download.library.Extra;
import com.download.library.DownloadTask;

public interface DownloadStatusListener {
    void onDownloadStatusChanged(Extra info, @DownloadTask.DownloadTaskStatus int status);
}
