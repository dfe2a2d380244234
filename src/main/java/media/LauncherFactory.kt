/*
 * Builds a LauncherList of photo-picker launchers for an activity or a fragment, all reporting to
 * one callback as a list of Uris. Position 0 holds a single-item PickVisualMedia launcher, and
 * each later position holds a PickMultipleVisualMedia launcher whose limit is its position plus
 * one. LauncherList.launch(count) can therefore pick its launcher directly by count. Every
 * launcher is registered when these methods run, so they belong in the host's setup.
 */
package media

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class LauncherFactory {
    fun ComponentActivity.createForActivity(size: Int, callback: (List<Uri?>) -> Unit): LauncherList {
        val mediaLauncherList = mutableListOf<ActivityResultLauncher<PickVisualMediaRequest>>()
        // The multiple-pick contract requires a limit above 1, so picking one item uses the single
        // picker.
        val pickSingleMediaOnly = registerForActivityResult(PickVisualMedia()) { result: Uri? ->
            deliverSingleUri(callback, result)
        }
        mediaLauncherList.add(pickSingleMediaOnly)
        // Size below 2 gives an empty range and only the single launcher; size 4 puts the pickers for
        // 2, 3 and 4 at positions 1 to 3.
        for (i in 2..size) {
            val realPickMultipleMedia =
                registerForActivityResult(PickMultipleVisualMedia(i)) { result: List<Uri> ->
                    deliverUriList(callback, result)
                }
            mediaLauncherList.add(realPickMultipleMedia)
        }
        return LauncherList(mediaLauncherList)
    }

    /**
     * Java-facing form of the extension above; the JVM name keeps the two from clashing, since
     * both compile to the same signature.
     */
    @JvmName("createForGivenActivity")
    fun createForActivity(activity: ComponentActivity, maxPickCount: Int, callback: (List<Uri?>) -> Unit): LauncherList =
        activity.createForActivity(maxPickCount, callback)

    fun Fragment.createForFragment(size: Int, callback: (List<Uri?>) -> Unit): LauncherList {
        val mediaLauncherList = mutableListOf<ActivityResultLauncher<PickVisualMediaRequest>>()
        val pickSingleMediaOnly = registerForActivityResult(PickVisualMedia()) { result: Uri? ->
            deliverPickedUri(callback, result)
        }
        mediaLauncherList.add(pickSingleMediaOnly)
        for (i in 2..size) {
            val realPickMultipleMedia =
                registerForActivityResult(PickMultipleVisualMedia(i)) { result: List<Uri> ->
                    deliverPickedList(callback, result)
                }
            mediaLauncherList.add(realPickMultipleMedia)
        }
        return LauncherList(mediaLauncherList)
    }

    /**
     * A cancelled single pick yields null, so the callback gets a one-element list holding null,
     * whereas a cancelled multiple pick gives an empty list.
     */
    private fun deliverSingleUri(
        callback: (List<Uri?>) -> Unit,
        result: Uri?
    ) {
        callback.invoke(listOf(result))
    }

    private fun deliverUriList(
        callback: (List<Uri?>) -> Unit,
        result: List<Uri>
    ) {
        callback.invoke(result)
    }

    private fun deliverPickedUri(
        callback: (List<Uri?>) -> Unit,
        result: Uri?
    ) {
        callback.invoke(listOf(result))
    }

    private fun deliverPickedList(
        callback: (List<Uri?>) -> Unit,
        result: List<Uri>
    ) {
        callback.invoke(result)
    }
}
