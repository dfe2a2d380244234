/*
 * Unit tests on the Moshi instance from ServiceModule.provideMoshi, decoding raw JSON strings
 * without any network. They cover an empty string sent where an object is expected, fields left
 * out of the JSON, and enum strings the app does not know.
 */
package app.di

import com.norladex.cloudCommunity.model.groupbuying.Product
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeService
import com.norladex.cloudCommunity.residentCommittee.domain.enitity.ResidentCommitteeServiceDetail
import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The JSON rules of the Moshi that ServiceModule gives every Retrofit service. */
class ServiceModuleMoshiTest {
    private val moshi = ServiceModule.provideMoshi()

    /** A committee service whose cover the server sends as "" lists without a cover; missing texts take their defaults. */
    @Test
    fun residentCommitteeCovers() {
        val adapter = moshi.adapter(ResidentCommitteeService::class.java)
        // fromJson returns null for a JSON null, hence the !! on each result; both bodies here are
        // objects.
        val bare = adapter.fromJson("""{"_id": "s1", "coverImage": "", "name": "Cleaning"}""")!!
        assertNull(bare.coverImage)
        assertEquals("Cleaning", bare.name)
        assertEquals("", bare.venderName)
        // An object cover must still decode normally, so the empty-string rule applies only to "".
        val covered = adapter.fromJson("""{"_id": "s2", "coverImage": {"url": "http://127.0.0.1/c.png"}}""")!!
        assertEquals("http://127.0.0.1/c.png", covered.coverImage!!.url)
    }

    /** Only the states registered with a fallback tolerate a value the app does not know. */
    @Test
    fun unknownEnumValues() {
        // Product.State maps an unknown string such as "paused" to NONE instead of throwing.
        assertEquals(Product.State.NONE, moshi.adapter(Product.State::class.java).fromJson("\"paused\""))
        assertEquals(ResidentCommitteeServiceDetail.State.INACTIVE,
            moshi.adapter(ResidentCommitteeServiceDetail.State::class.java).fromJson("\"inactive\""))
        // ResidentCommitteeServiceDetail.State knows "inactive" but has no fallback, so "paused"
        // throws JsonDataException.
        assertThrows(JsonDataException::class.java) {
            moshi.adapter(ResidentCommitteeServiceDetail.State::class.java).fromJson("\"paused\"")
        }
    }
}
