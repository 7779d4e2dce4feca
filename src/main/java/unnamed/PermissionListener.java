package unnamed;

/**
 * Result of returning from the permission settings page opened by
 * {@link PermissionRequester#startPermissionActivity}.
 */
public interface PermissionListener {

    void onGranted();

    void onDenied();
}
