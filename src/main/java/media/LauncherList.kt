/*
 * Starts the images-only picker, choosing the launcher by how many items the user may pick.
 */
package media

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import result.create

class LauncherList(
    private val launcherList: List<ActivityResultLauncher<PickVisualMediaRequest>>
) {
    // The launcher at position count - 1 picks up to count items.
    fun launch(count: Int) {
        // A count of 0 or less, or above the list size, does nothing; with four launchers,
        // launch(3) uses index 2.
        if (count > launcherList.size || count <= 0) {
            return
        }
        launcherList[count - 1].launch(create(PickVisualMedia.ImageOnly))
    }
}
