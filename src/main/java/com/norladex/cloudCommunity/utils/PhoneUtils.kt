/*
 * Helpers for the service phone number: reading it from preferences with a built-in fallback,
 * reformatting it, and opening the dialer.
 */
package com.norladex.cloudCommunity.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util.PrefsStore

object PhoneUtils {

    @JvmStatic
    fun dialPhone(context: Context, phone: String) {
        // ACTION_DIAL only opens the dialer prefilled and places no call; Uri.encode keeps
        // characters such as '#' intact inside the tel: Uri.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode(phone)}"))
        context.startActivity(intent)
    }

    @JvmStatic
    fun getServicePhoneForDisplay(context: Context): String {
        return formatPhoneForDialing(getServicePhoneNumber(context))
    }

    @JvmStatic
    fun getServicePhoneNumber(context: Context): String {
        val servicePhoneNUmber = PrefsStore.getString(context, "PREF_SERVICE_PHONENUMBER")
        // An empty preference value falls back to the literal number.
        return servicePhoneNUmber.ifEmpty { "02-5555-0123" }
    }

    @JvmStatic
    fun formatPhoneForDialing(phoneToDisplay: String): String {
        return phoneToDisplay.replace("#", ",")
    }

    @JvmStatic
    fun formatPhoneNumber(phone: String): String {
        return try {
            val builder = StringBuilder(phone)
            // Inserts '-' after the fourth character, so "12345678" becomes "1234-5678"; strings
            // shorter than four characters throw and are returned unchanged.
            builder.insert(4, "-")
            builder.toString()
        } catch (e: StringIndexOutOfBoundsException) {
            phone
        }
    }
}
