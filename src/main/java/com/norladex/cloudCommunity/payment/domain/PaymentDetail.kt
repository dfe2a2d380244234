/*
 * Holds one fee line of a payment (type, subtype and amount) and compares by value on all three
 * fields. Payment.fromJson builds each line from its details array.
 */
package com.norladex.cloudCommunity.payment.domain

import java.io.Serializable
import org.json.JSONObject

class PaymentDetail(
    private val feeType: String,
    val feeSubType: String,
    val amount: Int
): Serializable{

    override fun equals(other: Any?): Boolean {
        val target = other ?: return false
        return if(target is PaymentDetail){
            this.feeType == target.feeType
                && this.feeSubType == target.feeSubType
                && this.amount == target.amount
        }else{ false }
    }

    /**
     * Combines the same three fields as equals, so equal details always hash alike.
     */
    override fun hashCode(): Int {
        var result = feeType.hashCode()
        result = 31 * result + feeSubType.hashCode()
        result = 31 * result + amount.hashCode()
        return result
    }

    override fun toString(): String = "PaymentDetail(feeType=$feeType, feeSubType=$feeSubType, amount=$amount)"

    companion object{
        fun fromJson(data: JSONObject): PaymentDetail{
            val feeType = try{ data.getString("feeType") }catch(e: Exception){""}
            // The JSON key is spelled feeSubtype with a lowercase t, unlike the property name.
            val feeSubType = try{ data.getString("feeSubtype") }catch(e: Exception){""}
            // Each field falls back on its own, so a bad amount gives 0 without losing the type
            // fields. getInt also accepts numeric strings such as "12".
            val amount = try{ data.getInt("amount") }catch(e: Exception){0}
            return PaymentDetail(
                feeType = feeType,
                feeSubType = feeSubType,
                amount = amount
            )
        }
    }
}
