package unnamed;

import java.util.List;

/**
 * Result of {@link PermissionRequester}: onGranted gets the granted permissions and whether all
 * were granted; onDenied gets the denied ones and whether the system will no longer ask.
 */
public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
