/*
 * Forwards village post operations to the service, filling in the logged-in user's county,
 * district and village when creating or searching posts, and their phone for the village list.
 */
package com.norladex.cloudCommunity.repository

import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.villagePost.VillagePostService
import okhttp3.MultipartBody

class VillagePostRepository(private val service: VillagePostService, private val loginUser: LoginUser) {

    suspend fun deletePost(id: String) = service.deletePost(id)

    /**
     * The address fields are read from loginUser on each call, not cached.
     */
    suspend fun createPost(content: String, image: List<String>) = service.createPost(
        content = content,
        images = image,
        county = loginUser.contactAddress.county,
        district = loginUser.contactAddress.district,
        village = loginUser.contactAddress.village
    )

    suspend fun getPosts(query: String) = service.getPosts(
        keyword = query,
        county = loginUser.contactAddress.county,
        district = loginUser.contactAddress.district,
        village = loginUser.contactAddress.village
    )

    /**
     * Copies the map so the service gets its own HashMap instance rather than the caller's; the
     * copy is shallow.
     */
    suspend fun updatePost(id: String, map: HashMap<String, Any>) = service.updatePost(id, HashMap(map))

    suspend fun postViewLogs(map: HashMap<String, Any>) = service.postViewLogs(HashMap(map))

    suspend fun getVillageList() = service.getVillageList(loginUser.phone)

    suspend fun uploadFile(part: MultipartBody.Part) = service.uploadFile(part)
}
