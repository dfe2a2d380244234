/*
 * Fetches the borrowable item list asynchronously and passes it to a UI callback. The request
 * sends the logged-in user's token as the Authorization header and an empty parameter object.
 * ServiceConstants.checkAndGetArray checks the response, and Gson converts each array element into
 * an ItemBorrowing.
 */
package com.norladex.cloudCommunity.model.itemBorrowing

import app.util.ApiClient
import com.google.gson.Gson
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.user.LoginUser
import callback.ResultCallback
import callback.onResult
import org.json.JSONObject
import logging.Logger

class ItemBorrowingService{
    companion object {
        const val TAG = "ItemBorrowingService"

        fun getItemList(uiCallBack: ResultCallback<*>){

            val headers = HashMap<String, String>()
            headers["Authorization"] = LoginUser.getInstance().token

            val params = JSONObject()
            ApiClient.getAsync(ItemBorrowingConstants.getNorvalioStoreItemListUrl(),params,headers){ status, msg ->
                Logger.info(TAG,"getItemList: $msg")
                ServiceConstants.checkAndGetArray(msg) { result, responseArray, exception ->
                    val itemList = mutableListOf<ItemBorrowing>()
                    if (result == true && responseArray != null) {
                        (0 until responseArray.length()).forEach { index ->
                            val jsonItem = responseArray[index].toString()
                            val item = Gson().fromJson(jsonItem, ItemBorrowing::class.java)
                            itemList.add(item)
                        }
                        // result is true here, so the callback gets the full list, which is empty
                        // when the array has no elements.
                        uiCallBack.onResult(result, itemList, exception)
                    } else {
                        // A failed check or a missing array gives false with a null list, never a
                        // partial one, along with whatever exception the check reported.
                        uiCallBack.onResult(false, null, exception)
                    }
                }
            }

        }
    }

}
