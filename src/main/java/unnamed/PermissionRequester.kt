/*
 * Requests Android runtime permissions and reports which were granted and which were denied. A
 * builder collects names through permission(), then request() either answers at once when all are
 * held or starts the dialogs. When all-files access is asked for and not yet held, request() first
 * sends the user to its settings page and runs the runtime dialog afterwards; report() turns the
 * final state into PermissionCallback calls. Every launch registers a one-shot launcher on the
 * activity's result registry under a key from the shared nextKey counter, and unregisters it in
 * its own callback.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions: with(activity|fragment).permission(...).request(callback) asks for the
 * permissions not yet granted and reports the outcome; MANAGE_EXTERNAL_STORAGE is granted on its
 * settings page from Android 11 on and stands for the storage read/write pair before that.
 */
class PermissionRequester private constructor(private val activity: FragmentActivity) {

    /**
     * Keeps names in call order, duplicates included. request() copies this list, so later
     * permission() calls don't change a request already in flight.
     */
    private val permissions = ArrayList<String>()

    fun permission(vararg permissions: String): PermissionRequester = apply {
        this.permissions.addAll(permissions)
    }

    fun request(callback: PermissionCallback) {
        val asked = ArrayList(permissions)
        if (isGranted(activity, *asked.toTypedArray())) {
            callback.onGranted(asked, true)
            return
        }
        // The settings page's result code is ignored. After the user returns, the runtime step
        // runs anyway and report() reads the actual state again.
        if (asked.contains(MANAGE_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            launchForResult(activity, settingsIntent(activity, asked)) { requestRuntime(asked, callback) }
            return
        }
        requestRuntime(asked, callback)
    }

    private fun requestRuntime(asked: List<String>, callback: PermissionCallback) {
        val runtime = ArrayList<String>()
        // Example: asking for MANAGE_EXTERNAL_STORAGE and CAMERA gives [READ_EXTERNAL_STORAGE,
        // WRITE_EXTERNAL_STORAGE, CAMERA] below Android 11. From Android 11 on it gives just
        // [CAMERA], since all-files access has no runtime dialog.
        for (permission in asked) {
            if (permission == MANAGE_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) continue
            runtime.addAll(expand(permission))
        }
        // The list is empty only when every asked name is MANAGE_EXTERNAL_STORAGE on Android 11 or
        // later, so there is no dialog to show.
        if (runtime.isEmpty()) {
            report(activity, asked, callback)
            return
        }
        // Registry keys must differ between live registrations; this counter is shared with
        // launchForResult and only grows.
        val key = "PermissionRequester#" + nextKey++
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registering on the registry directly, rather than through registerForActivityResult,
        // works after the activity has started but binds to no lifecycle, hence the unregister in
        // the callback. launcher is a nullable var because the callback refers to it before it is
        // assigned.
        launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            // The map of results is ignored; report() asks the system again for each name.
            report(activity, asked, callback)
        }
        launcher.launch(runtime.toTypedArray())
    }

    companion object {

        private const val MANAGE_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE

        private var nextKey = 0

        @JvmStatic
        fun with(activity: FragmentActivity): PermissionRequester = PermissionRequester(activity)

        @JvmStatic
        fun with(fragment: Fragment): PermissionRequester = PermissionRequester(fragment.requireActivity())

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String): Boolean {
            for (permission in permissions) {
                if (permission == MANAGE_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) return false
                    continue
                }
                for (p in expand(permission)) {
                    if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false
                }
            }
            return true
        }

        /** Opens the app's permission settings page. */
        @JvmStatic
        fun startPermissionActivity(context: Context, vararg permissions: String) {
            val intent = settingsIntent(context, permissions.toList())
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Opens the settings page; on return reports the permissions to [callback]. */
        @JvmStatic
        fun startPermissionActivity(fragment: Fragment, permissions: List<String>, callback: PermissionCallback) {
            val activity = fragment.requireActivity()
            launchForResult(activity, settingsIntent(activity, permissions)) { report(activity, permissions, callback) }
        }

        /** Opens the settings page; on return tells [listener] whether all are granted now. */
        @JvmStatic
        fun startPermissionActivity(fragment: Fragment, permissions: List<String>, listener: PermissionListener) {
            val activity = fragment.requireActivity()
            launchForResult(activity, settingsIntent(activity, permissions)) {
                if (isGranted(activity, *permissions.toTypedArray())) listener.onGranted() else listener.onDenied()
            }
        }

        private fun expand(permission: String): List<String> =
            if (permission == MANAGE_STORAGE && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                listOf(permission)
            }

        private fun settingsIntent(context: Context, permissions: List<String>): Intent {
            val uri = Uri.parse("package:" + context.packageName)
            // The package: URI points either page at this app. The all-files page opens only when
            // MANAGE_EXTERNAL_STORAGE is asked for on Android 11 or later; otherwise the app
            // details page opens.
            return if (permissions.contains(MANAGE_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
            } else {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            }
        }

        private fun launchForResult(activity: FragmentActivity, intent: Intent, onResult: () -> Unit) {
            val key = "PermissionRequester#" + nextKey++
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(
                key, ActivityResultContracts.StartActivityForResult()
            ) {
                launcher?.unregister()
                onResult()
            }
            launcher.launch(intent)
        }

        /**
         * Both callbacks can fire from one report. With CAMERA granted and RECORD_AUDIO denied,
         * onGranted([CAMERA], false) runs first, then onDenied([RECORD_AUDIO], ...).
         */
        private fun report(activity: FragmentActivity, permissions: List<String>, callback: PermissionCallback) {
            val granted = ArrayList<String>()
            val denied = ArrayList<String>()
            for (permission in permissions) {
                if (isGranted(activity, permission)) granted.add(permission) else denied.add(permission)
            }
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                // doNotAskAgain turns true if shouldShowRequestPermissionRationale returns false
                // for any expanded name of any denied permission.
                var doNotAskAgain = false
                for (permission in denied) {
                    for (p in expand(permission)) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) doNotAskAgain = true
                    }
                }
                callback.onDenied(denied, doNotAskAgain)
            }
        }
    }
}
