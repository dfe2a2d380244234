/*
 * Parses a one-item JSON array with Moshi through PushContentMoshiAdapter, asking for the list
 * adapter qualified by GeneratePushContentAnalyticsStr. It then checks the defaults filled for
 * absent fields, the popup read from a plain string, and the analytics JSON built from the item's
 * id and group.
 */
package com.norladex.cloudCommunity.api.converter

import com.norladex.cloudCommunity.model.pushContent.PushContent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification list as the push content service reads it: each item, its popup and its analytics string. */
@RunWith(RobolectricTestRunner::class)
class PushContentListTest {
    @Test
    fun itemsReadWithDefaultsAndAnalytics() {
        val type = Types.newParameterizedType(List::class.java, PushContent::class.java)
        // Passing the qualifier annotation class selects the adapter that also builds analyticsStr
        // for each item.
        val adapter = Moshi.Builder().add(PushContentMoshiAdapter()).build()
            .adapter<List<PushContent>>(type, GeneratePushContentAnalyticsStr::class.java)
        val item = adapter.fromJson(
            """[{"objectId": "n1", "title": "Parcel", "group": "g1", "sender": {},
                 "createdAt": "2026-01-01T00:00:00.000Z", "popupSetting": ""}]""")!!.single()
        assertEquals("Parcel", item.title)
        // The JSON carries no content field, and it reads as an empty string rather than null.
        assertEquals("", item.content)
        // A popup sent as a plain string means no popup before the action.
        assertNull(item.popupSetting)
        // analyticsStr is JSON text in which objectId becomes notificationId and group becomes
        // pushGroupId.
        val analytics = JSONObject(item.analyticsStr)
        assertEquals("n1", analytics.getString("notificationId"))
        assertEquals("g1", analytics.getString("pushGroupId"))
    }
}
