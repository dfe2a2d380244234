/*
 * Checks that resources the screens rely on resolve as they expect: a view-binding layout with an
 * included toolbar, a menu's item ids, the camera sticker navigation graph, the file provider's
 * paths, and two resource ids the code uses as raw numbers. These tests run on a plain Application
 * rather than the app's own, and build only what each needs, themed with AppTheme where views are
 * inflated.
 */
package com.norladex.cloudCommunity

import android.os.Environment
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuInflater
import android.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import app.binding.AddEditVillagePostBinding
import com.norladex.communityPlus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** The app's resources as the screens use them: a bound layout, a menu, a navigation graph, file sharing, pinned ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcesTest {
    /**
     * Views from the app's layouts need the app theme's attributes, which a bare application
     * context lacks.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun boundLayoutInflatesThroughItsBindingWithTheIncludedToolbar() {
        val binding = AddEditVillagePostBinding.inflate(LayoutInflater.from(context))

        // The included toolbar's root keeps the toolbar id, and the binding's toolbar field is
        // that same root view.
        assertEquals(R.id.toolbar, binding.toolbar.root.id)
        assertEquals(binding.toolbar.root, binding.toolbar.toolbar as Toolbar)
        binding.toolbar.titleTextView.text = context.getString(R.string.village_post_create_post)
        // The title is set here from the string resource, so this checks the string's value, not
        // text from the layout.
        assertEquals("Village post create post", binding.toolbar.titleTextView.text.toString())
    }

    @Test
    fun menuInflatesWithTheItemIdsTheScreenChecks() {
        // PopupMenu supplies a real Menu to inflate into, anchored on a view made just for it.
        val menu = PopupMenu(context, android.view.View(context)).menu
        MenuInflater(context).inflate(R.menu.menu_mine, menu)

        // Three items in all; the two looked up by id are the ones the screen checks.
        assertEquals(3, menu.size())
        assertNotNull(menu.findItem(R.id.notify_setting_item))
        assertNotNull(menu.findItem(R.id.setting_item))
    }

    @Test
    fun cameraStickerGraphLeadsFromThePermissionScreenToTheSelector() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // NavInflater needs a navigator for each node type in the graph: the graph navigator for
        // the root, and the fragment navigator for the destinations, hosted in the activity's
        // content view.
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))

        val graph = NavInflater(activity, provider).inflate(R.navigation.camera_sticker_navigation)

        assertEquals(R.id.cameraPermissionFragment, graph.startDestinationId)
        val action = graph.findNode(R.id.cameraPermissionFragment)!!.getAction(R.id.action_permissions_to_selector)!!
        // The action's target must be a fragment destination whose class name matches the fragment
        // class, since the navigator instantiates it by that name.
        val selector = graph.findNode(action.destinationId) as FragmentNavigator.Destination
        assertEquals("com.norladex.cloudCommunity.fragment.stickerCamera.StickerCameraFragment", selector.className)
    }

    @Test
    fun fileProviderSharesCameraPhotosAndCacheFiles() {
        val app = RuntimeEnvironment.getApplication()
        val photo = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg")
        val info = File(app.cacheDir, "device_info.txt")

        // The authority is the package name followed by .fileProvider; each file's directory
        // decides the path segment in its URI.
        val photoUri = FileProvider.getUriForFile(app, "${app.packageName}.fileProvider", photo)
        val infoUri = FileProvider.getUriForFile(app, "${app.packageName}.fileProvider", info)

        assertEquals("content://com.norladex.communityPlus.fileProvider/pictures/photo.jpg", photoUri.toString())
        assertEquals("content://com.norladex.communityPlus.fileProvider/cache/device_info.txt", infoUri.toString())
    }

    @Test
    fun numericIdsInTheCodeResolveToTheirResources() {
        // the toolbar back icon that about 30 screens set by number
        assertNotNull(context.getDrawable(0x7f070122))
        // The raw number must resolve to this entry name; if resources were numbered differently,
        // the code's numbers would point elsewhere and this check fails.
        assertEquals("btn_nav_back", context.resources.getResourceEntryName(0x7f070122))
        // MainPortalFragment formats this one with the house text
        assertEquals("House switched to: A-1", String.format(context.getString(0x7f110576), "A-1"))
    }
}
