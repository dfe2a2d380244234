/*
 * Keeps per-post view and display counters in one JSON string in local cache under "postViewLogs".
 * That string is an object holding the logged-in user's objectId and a dataList array of per-post
 * entries. recordView and recordDisplay build an entry and hand it to saveRecord, which merges it
 * into the stored list by postId and rewrites the whole string through saveDataList. resetIfEmpty
 * and saveRecordData prepare that string, and saveRecord drops the entry if the stored text does
 * not parse with a dataList.
 */
package com.norladex.cloudCommunity.post.data

import com.norladex.cloudCommunity.model.Post.PostViewLogs
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.LocalCacheHelper
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PostViewLogRecorder(
    private val loginUser: LoginUser,
    private val localCacheHelper: LocalCacheHelper,
) {

    fun recordView(postViewLogs: PostViewLogs) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("postId", postViewLogs.postId)
            jsonObject.put("viewCount", postViewLogs.viewCount)
            jsonObject.put("viewTime", postViewLogs.viewTime)
            // Code 1 makes saveRecord add to the view fields of a matching entry; a JSONException
            // from any put skips saving.
            saveRecord(jsonObject, 1)
        } catch (ignored: JSONException) {
        }
    }

    fun recordDisplay(postViewLogs: PostViewLogs) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("postId", postViewLogs.postId)
            jsonObject.put("displayCount", postViewLogs.displayCount)
            jsonObject.put("displayTime", postViewLogs.displayTime)
            // Code 0 selects the display-field merge.
            saveRecord(jsonObject, 0)
        } catch (ignored: JSONException) {
        }
    }

    // requestCode 0 adds display counters, 1 adds view counters to an existing entry
    fun saveRecord(newPostRecordData: JSONObject, requestCode: Int) {
        // Parsed only to read the new postId and counter values used in the merge below.
        val newRecord = PostViewLogs(newPostRecordData)
        val readPostRecordData = localCacheHelper.getString("postViewLogs")
        try {
            // Any JSONException here or below, such as a missing dataList or unparsable stored
            // text, ends the method with nothing saved.
            val dataList = JSONObject(readPostRecordData).getJSONArray("dataList")
            val postIdList = ArrayList<String>()
            for (i in 0 until dataList.length()) {
                val jsonObject = dataList.getJSONObject(i)
                postIdList.add(jsonObject.getString("postId"))
            }
            // An empty list takes the new entry as it is, without merging.
            if (dataList.length() == 0) {
                dataList.put(newPostRecordData)
            } else {
                // Entries are matched by postId and only the first match is merged, so duplicates
                // already in the list stay unchanged.
                val index = postIdList.indexOf(newRecord.postId)
                if (index != -1) {
                    val readPostJsonObject = dataList.getJSONObject(index)
                    when (requestCode) {
                        0 -> {
                            // optInt gives 0 for absent fields, so the first display on an entry
                            // just takes the new values; e.g. stored displayTime 30 and
                            // displayCount 2 plus new 5 and 1 gives 35 and 3.
                            val displayTime = readPostJsonObject.optInt("displayTime") + newRecord.displayTime
                            val displayCount = readPostJsonObject.optInt("displayCount") + newRecord.displayCount
                            readPostJsonObject.put("displayTime", displayTime)
                            readPostJsonObject.put("displayCount", displayCount)
                        }
                        1 -> {
                            // View fields are absent on entries first created by a display; then
                            // the new values are written instead of summed.
                            if (readPostJsonObject.has("viewTime")) {
                                val viewTime = readPostJsonObject.getInt("viewTime") + newRecord.viewTime
                                val viewCount = readPostJsonObject.getInt("viewCount") + newRecord.viewCount
                                readPostJsonObject.put("viewTime", viewTime)
                                readPostJsonObject.put("viewCount", viewCount)
                            } else {
                                readPostJsonObject.put("viewTime", newRecord.viewTime)
                                readPostJsonObject.put("viewCount", newRecord.viewCount)
                            }
                        }
                    }
                    dataList.put(index, readPostJsonObject)
                } else {
                    // An unseen postId is appended as a new entry.
                    dataList.put(newPostRecordData)
                }
            }
            // The whole list is written back under the current user's objectId.
            saveDataList(dataList)
            Logger.d("recordReadPostToPreference=${localCacheHelper.getString("postViewLogs")}")
        } catch (ignored: JSONException) {
        }
    }

    /**
     * Makes sure the cache holds a well-formed record. An empty string or an empty dataList
     * becomes a fresh object with an empty list, and a non-empty list is rewritten under the
     * current user's objectId. Unparsable text is left unchanged.
     */
    fun resetIfEmpty() {
        val previousPostRecordData = localCacheHelper.getString("postViewLogs")
        if (previousPostRecordData.isEmpty()) {
            saveRecordData(JSONObject())
            return
        }
        try {
            val postRecordData = JSONObject(previousPostRecordData)
            val dataList = postRecordData.getJSONArray("dataList")
            if (dataList.length() == 0) {
                saveRecordData(JSONObject())
            } else {
                saveDataList(dataList)
            }
        } catch (ignored: JSONException) {
        }
    }

    /**
     * Always replaces any dataList in the given object with an empty array, so passing an existing
     * record clears its entries.
     */
    fun saveRecordData(postRecordData: JSONObject) {
        try {
            postRecordData.put("userId", loginUser.objectId)
            postRecordData.put("dataList", JSONArray())
        } catch (ignored: JSONException) {
        }
        localCacheHelper.putString("postViewLogs", postRecordData.toString())
    }

    /**
     * Overwrites the whole cached record, not only its list.
     */
    fun saveDataList(dataArray: JSONArray) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userId", loginUser.objectId)
            jsonObject.put("dataList", dataArray)
        } catch (ignored: JSONException) {
        }
        localCacheHelper.putString("postViewLogs", jsonObject.toString())
        Logger.d("storeToPreference==$jsonObject")
    }
}
