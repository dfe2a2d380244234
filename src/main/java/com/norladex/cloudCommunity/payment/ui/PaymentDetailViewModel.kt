/*
 * Builds the rows of a payment detail screen for one payment. loadPayment requests the payment by
 * id, and populateItems turns the result into an ordered list of adapter view items, publishing
 * the payment to viewStateFlow and the rows to viewItemFlow. A failed request or a null payment
 * leaves both flows unchanged, and the error handler passed in is not used. Paid status decides
 * which rows appear: payer name, pay date and method only when paid, and the due date only when
 * unpaid and not far in the future.
 */
package com.norladex.cloudCommunity.payment.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModel
import app.payment.PaymentRequests
import app.util.DateUtils
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.bill.Bill
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.cloudCommunity.payment.domain.PaymentDetail
import com.norladex.cloudCommunity.utils.getAppThemeContext
import com.norladex.cloudCommunity.utils.resolveColorAttr
import com.norladex.cloudCommunity.utils.maskMiddle
import com.norladex.communityPlus.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps a Context to resolve strings and theme colours while the rows are built.
 */
class PaymentDetailViewModel(private val context : Context) : ViewModel() {

    /**
     * Starts empty and is replaced by a new list after each successful load, never changed in
     * place.
     */
    val viewItemFlow =
        MutableStateFlow<List<PaymentDetailAdapter.ViewItem>>(emptyList())


    /**
     * Stays null until the first successful load.
     */
    val viewStateFlow = MutableStateFlow<Payment?>(null)


    fun loadPayment(paymentId : String){
        // The untyped result is cast to Payment? before the rows are built; a null passes through
        // and is rejected in populateItems.
        PaymentRequests.getPaymentDetail(paymentId){ didGetData, _payment, errorHandler ->
            populateItems(didGetData,_payment as Payment?,errorHandler)
        }
    }

    private fun populateItems(
        didGetData : Boolean,
        _payment : Payment?,
        errorHandler : ServiceConstants.ErrorHandler?
    ){
        if(!didGetData || _payment == null){
            return
        }

        // The payment is published before the rows are built.
        viewStateFlow.value = _payment


        // The order in which rows are added is the order in which they are displayed.
        val items = mutableListOf<PaymentDetailAdapter.ViewItem>()
        //header
        items.add(createHeaderItem(_payment.title))

        //title
        items.add(createTitleItem(context.getString(R.string.payment_detail_bill_title)))

        //社区
        items.add(
            createTextItem(
                context.getString(R.string.payment_detail_community,
                    LoginUser.getInstance().currentCommunity.title)))

        //建物棟番房
        _payment.family?.let {
            // A room of zero or less uses the two-argument format with building and floor. For
            // example, room 0 gives payment_detail_house_1, and room 5 gives the three-argument
            // payment_detail_house.
            if(it.room <= 0){
                items.add(
                    createTextItem(
                        context.getString(R.string.payment_detail_house_1,
                            it.building,it.floor)))
            }else{
                items.add(
                    createTextItem(
                        context.getString(R.string.payment_detail_house,
                            it.building,it.floor,it.room)))
            }
        }

        //姓名
        if(_payment.isPaid && _payment.bill.payer.name.isNotEmpty()){
            // The payer name is masked with maskMiddle and appears only for a paid payment with a
            // non-empty name.
            items.add(
                createTextItem(
                    context.getString(R.string.payment_detail_name,
                        _payment.bill.payer.name.maskMiddle())))
        }

        //订单号
        items.add(
            createTextItem(
                context.getString(R.string.payment_detail_order_number,
                    _payment.orderNo)))
        //发布日期
        items.add(
            createTextItem(
                context.getString(R.string.payment_detail_release_date,
                    DateUtils.slashDateFormat.format(_payment.releaseDate))))

        //付款日期
        if(_payment.isPaid){
            items.add(createTextItem(
                context.getString(R.string.payment_detail_pay_date,
                    DateUtils.slashDateFormat.format(_payment.paymentDate))))
        }

        //付款方式
        if(_payment.isPaid){
            items.add(createTextItem(
                context.getString(R.string.payment_detail_pay_method,
                    _payment.paymentMethod.text)))
        }

        //付款截止日
        if(!_payment.isPaid && !Payment.isFarFuture(_payment.dueDate)){
            // The due date is hidden once the payment is paid, and also when Payment.isFarFuture
            // reports the date as far in the future.
            items.add(
                createTextItem(
                    context.getString(R.string.payment_detail_due_date,
                        DateUtils.slashDateFormat.format(_payment.dueDate))))
        }

        //備考
        items.add(
            createTextItem(
                context.getString(
                    R.string.payment_detail_note,
                    _payment.note.ifEmpty {
                        // An empty note shows the no_content string instead of a blank value.
                        context.getString(R.string.no_content)
                    }
                )))

        //缴费备注
        items.add(
            createTextItem(
                context.getString(
                    R.string.pay_detail_note,
                    _payment.paidNote.ifEmpty {
                        context.getString(R.string.no_content)
                    }
                )))

        //付款备忘
        _payment.latestPaidMemo?.let { memo ->
            if(memo.content.isNotEmpty()){
                items.add(createTitleItem(context.getString(R.string.payment_memo_dialog_title)))
                items.add(createTextItem(context.getString(R.string.payment_detail_memo_date, memo.formattedTime)))
                items.add(createTextItem(context.getString(R.string.payment_detail_memo_user, memo.user.nickname)))
                //highlight the memo content inside the formatted text
                val keyword = memo.content
                val recordTextContent = context.getString(R.string.payment_detail_memo_content, keyword)
                // indexOf colours the first place the memo text appears in the formatted line. For
                // example, content "ok" found at index 6 colours characters 6 up to 8.
                val startChar = recordTextContent.indexOf(keyword)
                val endChar = startChar + keyword.length
                val builder = SpannableString(recordTextContent)
                // The colour is the theme's colorTertiary attribute; SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge uncoloured.
                builder.setSpan(
                    ForegroundColorSpan(context.getAppThemeContext().resolveColorAttr(R.attr.colorTertiary)),
                    startChar,
                    endChar,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                items.add(createTextItem(builder))
            }
        }

        //bill
        items.add(createTitleItem(context.getString(R.string.payment_detail_bill_header)))

        //fee summary detail
        _payment.details.forEach {
            // Each PaymentDetail becomes a fee row labelled by its feeSubType and marked false,
            // unlike the total row, which passes true.
            items.add(createDetailItem(it))
        }
        //divider
        items.add(PaymentDetailAdapter.ViewItem.DividerViewItem)

        //total fee
        items.add(PaymentDetailAdapter.ViewItem.FeeViewItem("共",_payment.sum,true))

        //service fee
        _payment.bill.let {
            // A service-fee row is added only when the fee is included in the payable amount and
            // at least one resident payer is counted.
            if(it.isServiceFeeInPayable && it.serviceFeePayersForResident > 0){
                items.add(createServiceFeeItem(it))
            }
        }

        ///statement
        items.add(PaymentDetailAdapter.ViewItem.StatementViewItem(_payment))



        //update
        viewItemFlow.value = items.toList()
    }

    /**
     * Produces a TitleViewItem, used only for the top row, which carries the payment title.
     */
    private fun createHeaderItem(title : String): PaymentDetailAdapter.ViewItem {
        return PaymentDetailAdapter.ViewItem.TitleViewItem(title)
    }

    /**
     * Produces a HeaderViewItem, used for section headings such as the bill and memo headings.
     */
    private fun createTitleItem(title : String): PaymentDetailAdapter.ViewItem{
        return PaymentDetailAdapter.ViewItem.HeaderViewItem(title)
    }

    private fun createTextItem(text : CharSequence) : PaymentDetailAdapter.ViewItem{
        return PaymentDetailAdapter.ViewItem.DataViewItem(text)
    }

    private fun createDetailItem(detail : PaymentDetail) : PaymentDetailAdapter.ViewItem{
        return PaymentDetailAdapter.ViewItem.FeeViewItem(detail.feeSubType,detail.amount,false)
    }

    /**
     * Carries the resident payer count and the target id string into the service-fee row.
     */
    private fun createServiceFeeItem(bill : Bill) : PaymentDetailAdapter.ViewItem {
        return PaymentDetailAdapter.ViewItem.ServiceFeeViewItem(
            bill.serviceFeePayersForResident,bill.targetIdsString)
    }

}
