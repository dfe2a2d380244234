/*
 * Mutable holder whose defaults are empty strings, viewCount 1, and a Region of three empty
 * strings.
 */
package com.norladex.cloudCommunity.model

import com.norladex.cloudCommunity.model.villagePost.VillagePost
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DataListObject {
  var postId: String = ""
  var action = ""
  var at = ""
  var viewCount = 1
  var region: VillagePost.Region = VillagePost.Region("", "", "")
}
