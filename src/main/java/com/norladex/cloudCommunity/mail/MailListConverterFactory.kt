/*
 * A Retrofit converter factory that turns a JSON array response body into a list of Mail objects,
 * with each Mail built from one array element's JSON object.
 */
package com.norladex.cloudCommunity.mail

import com.norladex.cloudCommunity.model.mail.Mail
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class MailListConverterFactory : Converter.Factory() {

    /**
     * The same converter is returned for every requested type and annotation, so any response body
     * handled here is parsed as a mail array.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? = MailListBodyConverter

    private object MailListBodyConverter : Converter<ResponseBody, List<Mail>> {
        override fun convert(value: ResponseBody): List<Mail> {
            // value.string() reads the whole body into memory, and a body that is not a JSON array
            // makes the JSONArray constructor throw JSONException.
            val nodes = JSONArray(value.string())
            val mails = mutableListOf<Mail>()
            for (index in 0 until nodes.length()) {
                mails.add(
                    Mail(nodes.getJSONObject(index))
                )
            }

            return mails.toList()
        }
    }
}
