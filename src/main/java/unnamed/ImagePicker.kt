package unnamed

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File

/**
 * Picks an image from the gallery or takes a photo. The callback gets (uri, success, path):
 * the image's uri (a file uri for a photo), whether an image was got, and the photo's file path
 * (null for the gallery).
 */
object ImagePicker {

    private var nextKey = 0

    fun pickFromGallery(activity: FragmentActivity, callback: (Uri?, Boolean, String?) -> Unit) {
        var launcher: ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "ImagePicker#" + nextKey++, ActivityResultContracts.GetContent()
        ) { uri ->
            launcher?.unregister()
            callback(uri, uri != null, null)
        }
        launcher.launch("image/*")
    }

    fun takePhoto(activity: FragmentActivity, callback: (Uri?, Boolean, String?) -> Unit) {
        val photo = File(activity.cacheDir, "photo_" + System.currentTimeMillis() + ".jpg")
        val output = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", photo)
        var launcher: ActivityResultLauncher<Uri>? = null
        launcher = activity.activityResultRegistry.register(
            "ImagePicker#" + nextKey++, ActivityResultContracts.TakePicture()
        ) { taken ->
            launcher?.unregister()
            callback(Uri.fromFile(photo), taken == true, photo.absolutePath)
        }
        launcher.launch(output)
    }
}
