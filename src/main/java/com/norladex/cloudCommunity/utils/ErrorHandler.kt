/*
 * Maps a throwable to user text and shows it as a toast. A YWRequestException supplies its own
 * msg, and a 401 Unauthorized maps to an empty string that showError never shows. Other HTTP
 * errors use server_error, and everything else gets a generic retry message.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.widget.Toast
import com.norladex.cloudCommunity.api.base.YWRequestException
import com.norladex.communityPlus.R
import retrofit2.HttpException

/**
 * 判斷是否為 401 未授權錯誤
 */
fun Throwable?.isUnauthorized(): Boolean {
    // Both the code and the reason phrase must match; a 401 with any other phrase gets the
    // server_error text.
    return (this is HttpException && this.code() == 401 && this.message() == "Unauthorized")
}

/**
 * 取得錯誤訊息
 * @param thr 錯誤事件
 * @param context Context，用於識別多國文字
 * @return 字串訊息內容
 */
fun getErrorMessage(thr: Throwable?, context: Context): String {
    if (thr is YWRequestException) {
        return thr.msg
    } else {
        return when {
            thr.isUnauthorized() -> ""
            thr is HttpException -> context.getString(R.string.server_error)
            else -> context.getString(R.string.error_occur_please_try_again)
        }
    }
}

/**
 * 顯示錯誤訊息(Toast)
 * @param thr 錯誤事件
 * @param context Context，用於識別多國文字
 */
fun showError(thr: Throwable?, context: Context) {
    // 取得錯誤訊息
    val errorMsg = getErrorMessage(thr, context)

    // 顯示錯誤訊息(空白時不顯示)
    if (errorMsg.isNotBlank()) {
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
    }
}
