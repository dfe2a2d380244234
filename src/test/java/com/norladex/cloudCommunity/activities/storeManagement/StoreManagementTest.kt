package com.norladex.cloudCommunity.activities.storeManagement

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.AppHarness
import com.norladex.cloudCommunity.activities.EditStoreInfoActivity
import com.norladex.communityPlus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A store owner's screens: my stores, the store's hub, its info and its assistants. */
@RunWith(RobolectricTestRunner::class)
class StoreManagementTest {
    private val run = AppHarness()

    @After
    fun stop() = run.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : Activity> start(type: Class<T>): T {
        val intent = run.nextStarted()
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** My stores, then the tapped store's hub once its full record has arrived. */
    private fun openHub(): StoreManagementActivity {
        run.logIn()
        val mine = Robolectric.buildActivity(StoreManagementListActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.recyclerView)
        run.await("my stores") { list.findViewById<View>(R.id.editTextView)?.takeIf { "Maple Bakery" in texts(list) } }.performClick()
        val hub = start(StoreManagementActivity::class.java)
        run.await("the store's record") { run.backend.requests().firstOrNull { it.startsWith("GET /api/v2/cooperativeStores/cs00000000000000000s0001") } }
        return hub
    }

    @Test
    fun editTheStoreInfo() {
        openHub().findViewById<View>(R.id.storeInfoButton).performClick()
        val edit = start(EditStoreInfoActivity::class.java)
        edit.findViewById<EditText>(R.id.descriptionEditText).setText("Bread and cakes baked daily.")
        edit.findViewById<View>(R.id.saveButton).performClick()
        run.await("the info saved") { run.backend.requests().firstOrNull { it.startsWith("PUT /api/v2/coopStores/cs00000000000000000s0001/updateByManager") } }
        assertTrue(run.backend.requests().last { it.startsWith("PUT") }.contains("Bread and cakes baked daily."))
        // the saved store goes back to the hub
        run.await("the saved store returned") { shadowOf(edit).resultIntent?.getParcelableExtra<com.norladex.cloudCommunity.model.cooperativeStore.CoopStore>("store") }
            .let { assertEquals("Bread and cakes baked daily.", it.description) }
    }

    @Test
    fun addThenRemoveAnAssistant() {
        val hub = openHub()
        // the assistants' button works once the store's full record has arrived
        run.await("the assistants' page") { hub.findViewById<View>(R.id.storeAssistantButton).performClick(); shadowOf(run.app).peekNextStartedActivity() }
        val assistants = start(StoreAssistantListActivity::class.java)
        assistants.findViewById<View>(R.id.add_assistant_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editText).setText("0912000002")
        dialog.findViewById<View>(R.id.btnOk).performClick()
        val list = assistants.findViewById<RecyclerView>(R.id.recycler_view)
        run.await("the assistant added") { texts(list).takeIf { it.any { t -> "Ben Wu" in t } } }
        list.findViewById<View>(R.id.deleteButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        run.await("the assistant removed") { texts(list).takeIf { it.none { t -> "Ben Wu" in t } } }
        assertTrue(run.backend.requests().any { it.startsWith("PUT /api/v2/cooperativeStores/cs00000000000000000s0001/assistants") && it.contains("removeUserIds") })
    }
}
