/*
 * Turns an Android geocoder Address into a ContactAddress in Taiwanese address form, returning
 * null when the street is unusable. It fills in postcode, county and district. It then cuts
 * numbered lane (巷) and alley (弄) parts off the thoroughfare so that what remains is the road.
 * Finally it splits featureName into a house number and an optional sub-number.
 */
package com.norladex.cloudCommunity.portal.domain

import com.norladex.cloudCommunity.model.Address.ContactAddress
import kotlin.math.min

class AddressConverter {
    fun toContactAddress(address: android.location.Address): ContactAddress? {
        // Returns null when there is no street, when the street equals featureName, or when it
        // contains "Unnamed"; callers must handle null.
        if (address.thoroughfare == null)
            return null
        if (address.thoroughfare == address.featureName)
            return null
        if (address.thoroughfare.contains("Unnamed"))
            return null
        val contactAddress = ContactAddress()
        contactAddress.postcode = address.postalCode

        // Normalize "台" to "臺" in the county name
        contactAddress.county = address.adminArea ?: address.subAdminArea
        contactAddress.county = contactAddress.county.replace("台","臺")
        // For 新竹市 and 嘉義市 the district takes the county name itself; every other county takes
        // locality.
        if (contactAddress.county == "新竹市")
            contactAddress.district = "新竹市"
        else if (contactAddress.county == "嘉義市")
            contactAddress.district = "嘉義市"
        else
            contactAddress.district = address.locality

        // Starts at the full length. Each marker scan can only lower it through min, so the road
        // ends before the earliest numbered lane or alley.
        var roadEndIndex = address.thoroughfare.length

        var laneIndex: Int
        val tfString = address.thoroughfare
        // Reads digits backwards from the first 巷. For example, "中山路12巷" gives lane "12" and cuts
        // the road end to 3, leaving "中山路".
        if (tfString.contains("巷")) {
            laneIndex = tfString.indexOf("巷")
            var characterIndex = laneIndex - 1
            var c: Char
            val chars = address.thoroughfare.toCharArray()
            val laneNumber = StringBuilder()
            var hasNumber = false
            // If the digits reach the start of the string, the loop ends without shortening the
            // road.
            while (characterIndex > -1) {
                c = chars[characterIndex]
                if (c.isDigit()) {
                    hasNumber = true
                    laneNumber.insert(0, chars[characterIndex])
                } else {
                    if (hasNumber) {
                        roadEndIndex = min(roadEndIndex, characterIndex + 1)
                    }
                    break
                }
                characterIndex--
            }

            // Set whenever 巷 appears, and set to an empty string if no digit directly precedes it;
            // in that case the road keeps the marker.
            contactAddress.lane = laneNumber.toString()
        }

        // Same scan for 弄, filling alley. With "中山路12巷5弄" the alley is "5" and the road end stays
        // 3, because min keeps the earlier cut.
        if (tfString.contains("弄")) {
            laneIndex = tfString.indexOf("弄")
            var characterIndex = laneIndex - 1
            var c: Char
            val chars = address.thoroughfare.toCharArray()
            val laneNumber = StringBuilder()
            var hasNumber = false
            while (characterIndex > -1) {
                c = chars[characterIndex]
                if (c.isDigit()) {
                    hasNumber = true
                    laneNumber.insert(0, chars[characterIndex])
                } else {
                    if (hasNumber) {
                        roadEndIndex = min(roadEndIndex, characterIndex + 1)
                    }
                    break
                }
                characterIndex--
            }

            contactAddress.alley = laneNumber.toString()
        }
        contactAddress.road = address.thoroughfare.substring(0, roadEndIndex)
        // A hyphenated featureName such as "25-3" gives number "25" and subNumber "3". Otherwise 號
        // is stripped, so "25號" becomes "25".
        if (address.featureName.contains("-")) {
            contactAddress.number = address.featureName.split("-")[0]
            contactAddress.subNumber = address.featureName.split("-")[1]
        } else {
            contactAddress.number = address.featureName.replace("號", "")
        }
        return contactAddress
    }
}
