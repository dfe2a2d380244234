/*
 * A Retrofit API that fetches mail lists. The page offset goes in as skip, and asSender defaults
 * to false.
 */
package com.norladex.cloudCommunity.mail

import com.norladex.cloudCommunity.model.mail.Mail
import retrofit2.http.GET
import retrofit2.http.Query

interface MailService {
    @GET("mails")
    suspend fun fetchMails(@Query("skip") skip:Int,
                           @Query("createdAfter") createdAfter:String,
                           @Query("asSender")asSender:Boolean=false):List<Mail>
}
