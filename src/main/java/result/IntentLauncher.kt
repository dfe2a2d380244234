package result

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * The launcher a screen registers for an activity result (StartActivityForResult); banner clicks
 * start their login, sign-up or address screens through it so that the screen gets the result.
 */
typealias IntentLauncher = ActivityResultLauncher<Intent>
