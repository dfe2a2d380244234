/*
 * Wraps a media type in the PickVisualMediaRequest that picker launchers take, as used by
 * LauncherList.
 */
package result

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

fun create(mediaType: PickVisualMedia.VisualMediaType): PickVisualMediaRequest {
    return PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
}
