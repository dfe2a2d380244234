/*
 * Shows a payment's details as a mixed list in a RecyclerView. Each ViewItem subtype carries its
 * own layout resource id, and that id also serves as the view type. onCreateViewHolder inflates
 * the id and picks the matching holder, and onBindViewHolder casts the item back to that holder's
 * subtype. DiffUtil compares whole items by equality. Statement rows pass their Payment to the
 * listener given at construction when their buttons are tapped.
 */
package com.norladex.cloudCommunity.payment.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentTextBinding
import app.binding.ItemPaymentDetailServiceFeeBinding
import app.binding.ReportServiceCardBinding
import app.binding.TitleContentBinding
import app.binding.TitleOnlyBinding
import app.binding.TitleTextBinding
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.cloudCommunity.utils.resolveColorAttr
import com.norladex.communityPlus.R
import kotlin.math.abs

class PaymentDetailAdapter(
    private val statementClickListener: PaymentDetailAdapter.StatementViewHolder.StatementClickListener
) : ListAdapter<PaymentDetailAdapter.ViewItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<PaymentDetailAdapter.ViewItem>() {
        /**
         * Identity uses full equality, so a row whose fields change is treated as one removed and
         * one inserted rather than updated in place; every DividerViewItem is the same object and
         * so counts as the same item.
         */
        override fun areItemsTheSame(
            oldItem: PaymentDetailAdapter.ViewItem,
            newItem: PaymentDetailAdapter.ViewItem
        ): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(
            oldItem: PaymentDetailAdapter.ViewItem,
            newItem: PaymentDetailAdapter.ViewItem
        ): Boolean =
            oldItem == newItem
    }
) {

    // Returning the layout id lets onCreateViewHolder inflate viewType directly with no separate
    // type table.
    override fun getItemViewType(position: Int): Int = getItem(position).resId

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val vb = TitleOnlyBinding.bind(itemView)
        fun bind(viewItem: ViewItem.HeaderViewItem) {
            vb.tvTitle.text = viewItem.title
        }
    }

    // Dividers have no bind, and onBindViewHolder's when has no branch for them, so binding one
    // does nothing.
    class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val vb = TitleTextBinding.bind(itemView)
        fun bind(viewItem: ViewItem.TitleViewItem) {
            vb.tvTitle.text = viewItem.title
        }
    }

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val vb = ContentTextBinding.bind(itemView)
        fun bind(viewItem: ViewItem.DataViewItem) {
            vb.tvContent.text = viewItem.content
        }
    }

    class FeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val vb = TitleContentBinding.bind(itemView)
        fun bind(viewItem: ViewItem.FeeViewItem) {
            vb.tvTitle.text = viewItem.title
            // The minus goes before the dollar sign: -250 becomes "-$250" and 250 becomes "$250".
            vb.tvContent.text = if (viewItem.amount < 0) {
                "-$${abs(viewItem.amount)}"
            } else {
                "$${viewItem.amount}"
            }
            // The color is set on every bind because holders are recycled, so an emphasized color
            // would otherwise carry over to a plain row that reuses the view.
            vb.tvContent.setTextColor(
                resolveColorAttr(
                    itemView.context,
                    if (viewItem.isEmphasized) R.attr.colorTertiary else R.attr.colorOnBackground
                )
            )
        }
    }

    class ServiceFeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val vb = ItemPaymentDetailServiceFeeBinding.bind(itemView)
        fun bind(viewItem: ViewItem.ServiceFeeViewItem) {
            // The amount and order number are passed as the first and second format arguments, so
            // the string resource's placeholders must take them in that order.
            vb.tvContent.text = itemView.context.getString(
                R.string.payment_service_fee,
                viewItem.amount,
                viewItem.orderNo
            )
        }
    }

    class StatementViewHolder(
        itemView: View,
        private val statementClickListener: StatementClickListener
    ) : RecyclerView.ViewHolder(itemView) {
        private val vb = ReportServiceCardBinding.bind(itemView)

        /**
         * The statement text does not depend on the item, so it is built once per holder here and
         * frozen into an immutable SpannedString; bind only wires the buttons.
         */
        init {
            // The middle part of the statement text is highlighted in the tertiary color
            vb.tvContent3.text = SpannableStringBuilder().apply {
                val part1 =
                    itemView.context.getString(R.string.payment_detail_statement_content_3_1)
                val part2 =
                    itemView.context.getString(R.string.payment_detail_statement_content_3_2)
                val part3 =
                    itemView.context.getString(R.string.payment_detail_statement_content_3_3)
                append(part1)
                append(part2)
                // The span covers part2 only: if part1 is 5 characters and part2 is 3, it spans
                // [5, 8). It is set after part2 is appended so those indices exist, and with
                // EXCLUSIVE_EXCLUSIVE, part3 appended at index 8 stays uncolored.
                setSpan(
                    ForegroundColorSpan(
                        resolveColorAttr(
                            itemView.context,
                            R.attr.colorTertiary
                        )
                    ),
                    part1.length,
                    part1.length + part2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(part3)
            }.let { SpannedString(it) }
        }

        /**
         * The listeners are replaced on every bind so that the captured payment is the current
         * item's, not that of an earlier item this recycled holder showed.
         */
        fun bind(viewItem: ViewItem.StatementViewItem) {
            vb.btnReportIssue.setOnClickListener {
                statementClickListener.onReportIssueClick(viewItem.payment)
            }
            vb.btnContactService.setOnClickListener {
                statementClickListener.onContactServiceClick(viewItem.payment)
            }
        }

        /**
         * Implemented by the adapter's owner, which receives the Payment of the statement row
         * whose button was tapped.
         */
        interface StatementClickListener {
            fun onContactServiceClick(payment: Payment)
            fun onReportIssueClick(payment: Payment)
        }
    }

    // viewType is the layout id from getItemViewType. Unknown ids fall back to HeaderViewHolder,
    // whose bind then expects a HeaderViewItem.
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_payment_detail_data -> DataViewHolder(itemView)
            R.layout.item_payment_detail_divider -> DividerViewHolder(itemView)
            R.layout.item_payment_detail_fee -> FeeViewHolder(itemView)
            R.layout.item_payment_detail_header -> HeaderViewHolder(itemView)
            R.layout.item_payment_detail_service_fee -> ServiceFeeViewHolder(itemView)
            R.layout.item_payment_detail_statement -> StatementViewHolder(
                itemView,
                statementClickListener
            )
            R.layout.item_payment_detail_title -> TitleViewHolder(itemView)
            else -> HeaderViewHolder(itemView)
        }
    }

    // Each cast relies on getItemViewType having chosen the holder from the same item's resId; a
    // holder paired with another subtype would throw ClassCastException.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(getItem(position) as ViewItem.HeaderViewItem)
            is DataViewHolder -> holder.bind(getItem(position) as ViewItem.DataViewItem)
            is FeeViewHolder -> holder.bind(getItem(position) as ViewItem.FeeViewItem)
            is StatementViewHolder -> holder.bind(getItem(position) as ViewItem.StatementViewItem)
            is TitleViewHolder -> holder.bind(getItem(position) as ViewItem.TitleViewItem)
            is ServiceFeeViewHolder -> holder.bind(getItem(position) as ViewItem.ServiceFeeViewItem)
        }
    }

    // Sealed, so the set of row kinds is fixed here, and each kind's layout id is fixed by its
    // subtype. Data classes give the structural equality the DiffUtil callback relies on.
    sealed class ViewItem(@LayoutRes val resId: Int) {
        data class HeaderViewItem(val title: String) :
            ViewItem(R.layout.item_payment_detail_header)

        object DividerViewItem :
            ViewItem(R.layout.item_payment_detail_divider)

        data class TitleViewItem(val title: String) :
            ViewItem(R.layout.item_payment_detail_title)

        data class DataViewItem(val content: CharSequence) :
            ViewItem(R.layout.item_payment_detail_data)

        /**
         * A negative amount is shown with a leading minus, and isEmphasized switches the amount's
         * color to the tertiary color.
         */
        data class FeeViewItem(val title: String, val amount: Int, val isEmphasized: Boolean) :
            ViewItem(R.layout.item_payment_detail_fee)

        data class ServiceFeeViewItem(val amount: Int, val orderNo: String) :
            ViewItem(R.layout.item_payment_detail_service_fee)

        data class StatementViewItem(val payment: Payment) :
            ViewItem(R.layout.item_payment_detail_statement)
    }
}
