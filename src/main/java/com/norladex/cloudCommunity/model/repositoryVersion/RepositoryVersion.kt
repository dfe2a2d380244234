/*
 * Describes the latest release and the minimum version an app must run, parsed by a generated
 * Moshi adapter, with zero or empty defaults for absent fields.
 */
package com.norladex.cloudCommunity.model.repositoryVersion

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RepositoryVersion(
    val hasNewVersion: Boolean = false,
    val majorVersion: Int = 0,
    val minorVersion: Int = 0,
    val patchVersion: Int = 0,

    val atLeastVersionMajor: Int = 0,
    val atLeastVersionMinor: Int = 0,
    val atLeastVersionPatch: Int = 0,

    val message: String = "",
) {

    fun isForceUpdate(majorVersion: Int, minorVersion: Int, patchVersion: Int): Boolean {
        // Packs each version into one number: 1.2.3 becomes 10203 and a minimum of 2.0.0 becomes
        // 20000, so the update is forced. The order holds while minor and patch stay below 100.
        val appInt = majorVersion * 10000 + minorVersion * 100 + patchVersion
        val reposInt = atLeastVersionMajor * 10000 + atLeastVersionMinor * 100 + atLeastVersionPatch

        return reposInt > appInt
    }

}
