/*
 * Models a serializable community payment that fromJson builds from an org.json object. fromJson
 * reads each field leniently: missing strings become empty, and an unreadable nested array or enum
 * value becomes an empty list or the none method. Payer fee lines come from
 * PaymentDetail.fromJson, and paid memos are mapped from their JSON text with Gson. A Payment
 * compares equal by objectId and isSelected only, so one id with different selection states gives
 * two unequal values in sets and list comparisons. isDueOverdue combines the imposed-check flag
 * with a server time that the caller supplies.
 */
package com.norladex.cloudCommunity.payment.domain

import com.google.gson.Gson
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.model.community.Community
import com.norladex.cloudCommunity.model.family.Family
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import app.util.DateUtils

/**
 * copy and componentN are still generated from every constructor property, but equals, hashCode
 * and toString below replace the generated versions.
 */
data class Payment (
    val community: Community,
    val objectId: String = "",
    val title: String = "",
    val isPaid: Boolean = false,
    val sum: Int = 0,
    val details: List<PaymentDetail>,
    private val payer: User = User(),
    val paymentDate: Date = Date(),
    val releaseDate: Date = Date(),
    val paymentMethod: PaymentMethodType = PaymentMethodType.none,
    val orderNo: String = "",
    val note: String = "",
    val paidNote: String = "",
    val family: Family? = null,
    private val familyId: String? = null,
    private val paymentIds: List<String>,
    val bill: Bill = Bill(),
    private val paidMemos: List<PaidMemo>,
    val isSelected: Boolean = false,
    private val isImposeDueCheck: Boolean = false,
    val dueDate: Date = Date()
): Serializable{

    companion object{
        // True when the date's year lies more than ten years after the current year.
        fun isFarFuture(date : Date):Boolean{
            // Only calendar years are compared, not days. With current year Y, a date in year Y+11
            // gives 11 > 10 and returns true, while any date in Y+10 returns false.
            val calendar = Calendar.getInstance().apply { time = date }
            return  calendar.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR) > 10
        }

        @JvmStatic
        fun fromJson(originData: JSONObject): Payment{
            // optString returns an empty string for a missing key, so the string fields parsed
            // here are never null.
            val objectId = originData.optString("objectId")
            val title = originData.optString("title")
            val paid = originData.optBoolean("paid")
            val sum = originData.optInt("sum")
            // An exception on any single detail discards the whole list, not just that element,
            // and yields an empty list.
            val details = try{
                val detailsJsonArr = originData.optJSONArray("details") ?: JSONArray()
                val retList = mutableListOf<PaymentDetail>()
                for(i in 0 until detailsJsonArr.length()){
                    val detailJson = detailsJsonArr.optJSONObject(i)
                    val detailDomain = PaymentDetail.fromJson(detailJson)
                    retList.add(detailDomain)
                }
                retList
            }catch(e: Exception){ listOf<PaymentDetail>() }
            val paymentDate = originData.optString("paymentDate")
            val parsedPaymentDate = DateUtils.parseIsoDate(paymentDate)
            val paymentMethod = try{
                val paymentMethodText = originData.optString("paymentMethod")
                // valueOf matches the constant name exactly and is case-sensitive, so an empty or
                // unknown name throws and the method falls back to none.
                PaymentMethodType.valueOf(paymentMethodText)
            }catch(e: Exception){ PaymentMethodType.none }
            val releaseDate = originData.optString("releaseDate")
            val parsedReleaseDate = DateUtils.parseIsoDate(releaseDate)
            val dueDate = originData.optString("dueDate")
            val parsedDueDate = DateUtils.parseIsoDate(dueDate)
            val orderNo = originData.optString("orderNo")
            val note = originData.optString("note")
            val paidNote = originData.optString("paidNote")
            // A Family is always constructed here, so a parsed Payment never has a null family
            // even though the property allows null.
            val family = Family(originData.optJSONObject("family"))
            // Because optString returns an empty string when the key is absent, familyId is empty
            // rather than null after parsing.
            val familyId = originData.optString("familyId")
            val paymentIds = try{
                val ids = originData.optJSONArray("payments") ?: JSONArray()
                val retList = mutableListOf<String>()
                for(i in 0 until ids.length()){
                    // Empty strings are skipped, so paymentIds holds only non-empty entries.
                    ids.optString(i)?.also{ if(it.isNotEmpty()) retList.add(it) }
                }
                retList
            }catch(e: Exception){ listOf<String>() }
            val bill = Bill(originData.optJSONObject("bill"))
            val paidMemos = try{
                val rawArray = originData.optJSONArray("paidMemos") ?: JSONArray()
                val retList = mutableListOf<PaidMemo>()
                for(i in 0 until rawArray.length()){
                    // getJSONObject throws when an element is not an object, and the catch then
                    // empties the entire memo list. Each element is turned back into text so that
                    // Gson can map it by field names.
                    val elementData = rawArray.getJSONObject(i)
                    val json = elementData.toString()
                    // Gson fills fields by name, so the keys must match user, content and time,
                    // and nickname inside user.
                    val parse = Gson().fromJson(json, PaidMemo::class.java)
                    parse?.also{ retList.add(it) }
                }
                retList
            }catch(e: Exception){ listOf<PaidMemo>() }
            val isImposeDueCheck = originData.optBoolean("imposeDueCheck", false)

            // payer and isSelected are not read from JSON, so they keep their constructor
            // defaults.
            return Payment(
                community = Community(originData.optJSONObject("community")),
                objectId = objectId,
                title = title,
                isPaid = paid,
                sum = sum,
                details = details,
                paymentDate = parsedPaymentDate,
                releaseDate = parsedReleaseDate,
                paymentMethod = paymentMethod,
                orderNo = orderNo,
                note = note,
                paidNote = paidNote,
                family = family,
                familyId = familyId,
                paymentIds = paymentIds,
                bill = bill,
                paidMemos = paidMemos,
                isImposeDueCheck = isImposeDueCheck,
                dueDate = parsedDueDate
            )
        }
    }

    // Payments are identified by their object id and selection state only.
    override fun equals(other: Any?): Boolean {
        val target = other ?: return false
        return if (target is Payment) {
            this.objectId == target.objectId && this.isSelected == target.isSelected
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = objectId.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String = "Payment<$objectId: isSelected - $isSelected>"

    fun hasPaidMemos() = paidMemos.isNotEmpty()

    /**
     * Takes the last memo in array order, so "latest" depends on the server sending memos oldest
     * first; returns null when there are none.
     */
    val latestPaidMemo: PaidMemo?
        get() = if(paidMemos.size > 0) paidMemos[paidMemos.size - 1] else null

    /**
     * Compares epoch milliseconds, and the boundary counts as overdue. For example, dueDate.time
     * 1000 with serverTime 1000 returns true. Without the imposed flag, the result is always
     * false.
     */
    fun isDueOverdue(serverTime: Long): Boolean = this.isImposeDueCheck && serverTime >= this.dueDate.time

    /**
     * text is a display label, and every type string equals its constant name. Parsing by name
     * with valueOf therefore also accepts the type string.
     */
    enum class PaymentMethodType(val text: String, @JvmField val type: String){
        card("信用卡", "card"),
        cash("現金", "cash"),
        remittance("ATM轉帳", "remittance"),
        none("無", "none"),
        barcode("超商繳費", "barcode"),
        writeOffOverPayment("溢繳沖銷", "writeOffOverPayment")
    }

    class User(
        val name: String = "",
        private val phone: String = ""
    ): Serializable{

        /**
         * Equality uses the private phone as well as the name, so two users with the same name but
         * different phones differ.
         */
        override fun equals(other: Any?): Boolean {
            val target = other ?: return false
            return if(target is User){
                this.name == target.name && this.phone == target.phone
            }else{ false }
        }
        override fun hashCode(): Int { return this.name.hashCode() * 31 + this.phone.hashCode() }

        override fun toString(): String = "User(name=$name, phone=$phone)"

        companion object{
            /**
             * Missing keys give empty strings, never null.
             */
            fun fromJson(data: JSONObject): User {
                val name = data.optString("name")
                val phone = data.optString("phone")
                return User(name = name, phone = phone)
            }
        }
    }

    class PaidMemo(
        val user: MemoUser,
        val content: String,
        private val time: String
    ){
        val formattedTime: String
            get(){ return DateUtils.formatParsedIso(time, DateUtils.dateTimeFormat) }

        class MemoUser(val nickname: String){
            override fun equals(other: Any?): Boolean {
                val target = other ?: return false
                return if(target is MemoUser){
                    this.nickname == target.nickname
                }else{ false }
            }
            override fun hashCode() = this.nickname.hashCode()

            override fun toString(): String = "User(nickname=$nickname)"
        }

        /**
         * Two memos are equal only when user nickname, content and raw time text all match.
         */
        override fun equals(other: Any?): Boolean {
            val target = other ?: return false
            return if(target is PaidMemo){
                this.user == target.user
                    && this.content == target.content
                    && this.time == target.time
            }else{ false }
        }

        override fun hashCode(): Int {
            var result = user.hashCode()
            result = 31 * result + content.hashCode()
            result = 31 * result + time.hashCode()
            return result
        }

        override fun toString(): String = "PaidMemo(user=$user, content=$content, time=$time)"
    }
}
