/*
 * Turns a flat list of ViewItem rows into the payment screen of a RecyclerView: an announcement
 * phone row, a bank-info header, a reward brand header and horizontal brand carousel, payment
 * cards, a tail message and spacer rows. Each ViewItem carries its own layout resource id.
 * getItemViewType hands that id out as the view type, and onCreateViewHolder maps it back to a
 * holder class. onBindViewHolder then casts the item to the matching subtype. User actions leave
 * through the four listener interfaces given to the constructor: checkbox toggles, opening a
 * payment, tapping a brand, and paging near the end. The bank dialog and the reward-page shortcut
 * are handled inside their holders and do not go through those listeners.
 */
package com.norladex.cloudCommunity.payment.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding.BankItemBinding
import app.binding.BankListDialogBinding
import app.binding.ItemPaymentListHeaderBinding
import app.binding.ItemPaymentStickyHeaderBinding
import app.binding.ItemRewardBrandBinding
import app.binding.ItemRewardBrandListHeaderBinding
import app.binding.PaymentItemBinding
import app.binding.PaymentTailBinding
import app.binding.RewardBrandListItemBinding

import app.util.DateUtils
import app.util.DeviceInfo
import analytics.GaTrackHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.norladex.cloudCommunity.main.MainComposeActivity
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.payment.domain.Payment
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrand
import com.norladex.cloudCommunity.utils.PriceFormatter
import com.norladex.cloudCommunity.utils.resolveColorAttr
import com.norladex.communityPlus.R

import java.util.Date

/**
 * The adapter keeps the four listeners for its whole lifetime. Nested holders receive them at
 * create or bind time, so swapping a listener means building a new adapter.
 */
class PaymentListAdapter(
    private val itemCheckBoxListener: ItemCheckBoxListener,
    private val gotoPayDetailListener: GotoPayDetailListener,
    private val loadMoreListener: LoadMoreListener,
    private val rewardBrandListener: RewardBrandListener,

) : ListAdapter<PaymentListAdapter.ViewItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<ViewItem>() {
        /**
         * Payment rows count as the same row when their objectId matches. A payment whose fields
         * changed, such as isSelected, is then updated in place instead of removed and reinserted.
         * Every other row falls back to equality: data classes compare their fields, and the
         * object rows are single instances. PaddingViewItem is a plain class, so it matches only
         * the very same instance.
         */
        override fun areItemsTheSame(oldItem: ViewItem, newItem: ViewItem): Boolean {
            if (oldItem is ViewItem.PaymentViewItem && newItem is ViewItem.PaymentViewItem) {
                return oldItem.payment.objectId == newItem.payment.objectId
            }

            return oldItem == newItem
        }

        /**
         * This is whole-item equality. For PaymentViewItem it includes serverTime, so a new server
         * time marks every payment row as changed and rebinds it.
         */
        override fun areContentsTheSame(oldItem: ViewItem, newItem: ViewItem): Boolean {
            return oldItem == newItem
        }

    }
) {

    // The layout id doubles as the view type. Two ViewItem subclasses sharing a layout would
    // therefore share holders, and every id needs a branch in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutResId
    }

    // The casts below rely on onCreateViewHolder producing the holder that matches the item's
    // layout. The bank info and reward brand header holders have no per-item data, so they have no
    // branch here; their content and clicks are set up once in init.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AnnouncementViewHolder -> {
                val item = getItem(position)
                    as ViewItem.AnnouncementViewItem

                // The phone always comes from the logged-in user's current community, not from the
                // item. The item only decides whether the row is centered.
                holder.bindPhone(
                    phone = LoginUser.getInstance().currentCommunity.phone,
                    center = item.isEmpty
                )
            }
            is PaymentViewHolder -> {
                val item = getItem(position)
                    as ViewItem.PaymentViewItem
                holder.bind(
                    viewItem = item,
                    payment = item.payment,
                    serverTime = item.serverTime,
                    itemCheckBoxListener = itemCheckBoxListener,
                    gotoPayDetailListener = gotoPayDetailListener
                )
            }

            is RewardBrandListViewHolder -> {
                val item = getItem(position)
                        as ViewItem.RewardBrandListViewItem
                holder.showRewardBrands(rewardBrandList = item.rewardBrandList)
            }

            is EmptyViewHolder -> {
                val item = getItem(position)
                        as ViewItem.EmptyViewItem
                holder.bind(item.contentId)
            }

            is PaddingViewHolder -> {
                val item = getItem(position)
                        as ViewItem.PaddingViewItem

                holder.setHeight(item.padding)
            }
        }

        // Ask for the next page when the second-to-last item is bound.
        if (position == itemCount - 2) {
            // This runs every time that position is bound, including rebinds after scrolling back,
            // so onLoadMore can be called more than once for the same page. With fewer than two
            // items it never fires, and with exactly two it fires when the first row is bound.
            loadMoreListener.onLoadMore()
        }
    }

    // Each branch matches one layoutResId from ViewItem. An unknown view type falls back to a
    // payment card holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_payment_list_header -> BankInfoViewHolder.create(parent)

            R.layout.item_payment_sticky_header -> AnnouncementViewHolder.create(parent)

            R.layout.item_payment -> PaymentViewHolder.create(parent)

            R.layout.item_reward_brand_list_header -> RewardBrandHeaderViewHolder.create(parent)

            R.layout.item_reward_brand_list -> RewardBrandListViewHolder.create(
                parent,
                rewardBrandListener
            )

            R.layout.item_payment_tail -> EmptyViewHolder.create(parent)

            R.layout.item_padding -> {
                // The padding row has no binding class, so its layout is inflated directly.
                // Passing the parent with attachToRoot false gives proper layout params without
                // adding the view to the parent.
                val view = LayoutInflater
                    .from(parent.context)
                    .inflate(viewType, parent, false)
                PaddingViewHolder(view)
            }

            else -> PaymentViewHolder.create(parent)
        }
    }

    /**
     * 商家列表的元件.
     */
    private class RewardBrandListViewHolder(
        binding: RewardBrandListItemBinding,
        rewardBrandListener: RewardBrandListener,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder owns one inner adapter. When the holder is rebound with another list,
         * submitList diffs it against the previous list by brand id.
         */
        private val rewardBrandAdapter = RewardBrandAdapter(rewardBrandListener)

        init {
            // Snaps the carousel so that after a fling the nearest card settles at the center of
            // the row.
            androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.layoutManager = LinearLayoutManager(
                binding.root.context,
                RecyclerView.HORIZONTAL,
                false
            )

            binding.recyclerView.adapter = rewardBrandAdapter
        }

        /**
         * ListAdapter computes the diff off the main thread and applies it afterwards, so the new
         * brands show up asynchronously.
         */
        fun showRewardBrands(rewardBrandList: List<PaymentRewardBrand>) {
            rewardBrandAdapter.submitList(rewardBrandList)
        }

        companion object {
            fun create(
                parent: ViewGroup,
                rewardBrandListener: RewardBrandListener
            ): RewardBrandListViewHolder {
                val itemBinding = RewardBrandListItemBinding
                    .inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )

                return RewardBrandListViewHolder(itemBinding, rewardBrandListener)
            }
        }

    }

    // Inner adapter for the brand carousel. Brands are matched by id and left unchanged only when
    // the whole PaymentRewardBrand is equal.
    private class RewardBrandAdapter(private val rewardBrandListener: RewardBrandListener) :
        ListAdapter<PaymentRewardBrand, RewardBrandAdapter.RewardBrandViewHolder>(object : DiffUtil.ItemCallback<PaymentRewardBrand>() {
            override fun areItemsTheSame(
                oldItem: PaymentRewardBrand,
                newItem: PaymentRewardBrand
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PaymentRewardBrand,
                newItem: PaymentRewardBrand
            ): Boolean {
                return oldItem == newItem
            }

        }) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RewardBrandViewHolder {
            return RewardBrandViewHolder.create(parent)
        }

        override fun onBindViewHolder(holder: RewardBrandViewHolder, position: Int) {
            holder.bind(getItem(position))

            // The listener is reinstalled on every bind and looks the brand up by
            // bindingAdapterPosition when the click happens. After inserts or removals, the click
            // therefore reports the brand now at that position. NO_POSITION, returned while the
            // holder is being removed or its position is pending, drops the click.
            holder.itemView.setOnClickListener {
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    rewardBrandListener.onRewardBrandClick(getItem(currentPosition))
                }
            }
        }

        class RewardBrandViewHolder(private val binding: ItemRewardBrandBinding) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                // Every card is sized once per holder from the screen width. Four 16dp gaps are
                // removed and the rest is split into 3.5 card widths, so three cards plus half of
                // the next are visible. Example: a 1080px screen at 3x density gives 16dp = 48px,
                // so (1080 - 192) / 3.5 = 253.7, truncated to a 253px square.
                val screenWidth = itemView.context.resources.displayMetrics.widthPixels
                val space16px = DeviceInfo.getInstance(binding.root.context).intDpToPx(16)
                val size =
                    ((screenWidth - (space16px * 4)) / 3.5).toInt()  //前兩張約略會露出後面一半

                binding.ivRewardStore.updateLayoutParams {
                    width = size
                    height = size
                }

                // Name and description are fixed to the image width, so long text wraps under its
                // own card instead of widening it.
                binding.tvRewardStoreName.updateLayoutParams {
                    width = size
                }

                binding.tvRewardStoreDescription.updateLayoutParams {
                    width = size
                }
            }

            fun bind(rewardBrand: PaymentRewardBrand) {
                // The 8dp corner radius is converted to pixels on each bind. CenterCrop runs
                // before RoundedCorners, so the rounding applies to the cropped square.
                val space8px = DeviceInfo.getInstance(binding.root.context).intDpToPx(8)
                val options = RequestOptions
                    .bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(space8px)
                        )
                    )
                    .format(DecodeFormat.PREFER_ARGB_8888)

                // When the brand has no image or no CDN URL, no request is made and ivRewardStore
                // is left untouched.
                rewardBrand.image?.cdnUrl?.let { imageUrl ->
                    Glide
                        .with(binding.root.context)
                        .load(imageUrl)
                        .apply(options)
                        .into(binding.ivRewardStore)

                }

                binding.tvRewardStoreName.text = rewardBrand.name
                binding.tvRewardStoreDescription.text = rewardBrand.description
            }

            companion object {
                fun create(parent: ViewGroup): RewardBrandViewHolder {
                    val layoutInflater = LayoutInflater.from(parent.context)
                    val binding = ItemRewardBrandBinding
                        .inflate(layoutInflater, parent, false)

                    return RewardBrandViewHolder(binding)
                }
            }
        }
    }

    /**
     * 商家列表的標頭.
     */
    private class RewardBrandHeaderViewHolder(
        vb: ItemRewardBrandListHeaderBinding
    ) : RecyclerView.ViewHolder(vb.root) {
        init {
            // Logs an analytics event, then opens the reward brand screen. The listener is set
            // once in init because this header carries no per-item data.
            vb.tvGotoRewardPage.setOnClickListener {
                val context = vb.root.context
                FirebaseAnalytics
                    .getInstance(context)
                    .logEvent("PaymentReward_goto_venderlist", null)


                context.startActivity(
                    MainComposeActivity.createRewardBrandIntent(context, null)
                )

            }
        }

        companion object {
            fun create(parent: ViewGroup): RewardBrandHeaderViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val id = ItemRewardBrandListHeaderBinding.inflate(layoutInflater, parent, false)

                return RewardBrandHeaderViewHolder(id)
            }
        }
    }


    private class AnnouncementViewHolder(
        private val binding: ItemPaymentStickyHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does not
         * place the call.
         */
        private fun dialPhone(phone: String, view: View) {
            view.context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("tel:$phone"))
            )
        }

        fun bindPhone(phone: String?, center: Boolean) {
            // A null or empty phone returns before any view is touched, so the text, click
            // listener and gravity stay as they were.
            phone ?: return
            phone.ifEmpty {
                return
            }

            // The click listener captures this phone string, and the next bind replaces it.
            binding.phone.apply {
                text = phone
                setOnClickListener { v ->
                    dialPhone(phone, v)
                }
            }

            // center is the announcement item's isEmpty flag. When true, the message and the phone
            // row are centered; otherwise they are start-aligned.
            binding.msg.gravity = if (center) {
                Gravity.CENTER
            } else {
                Gravity.START
            }

            binding.llPhoneContainer.gravity =
                if (center) {
                    Gravity.CENTER
                } else {
                    Gravity.START
                }
        }

        companion object {
            fun create(parent: ViewGroup): AnnouncementViewHolder {
                return AnnouncementViewHolder(
                    ItemPaymentStickyHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    private class PaymentViewHolder(
        private val vb: PaymentItemBinding
    ) : RecyclerView.ViewHolder(vb.root) {

        /**
         * The listener is asked first, and only then is the mark updated. willSelect is the
         * opposite of the current mark. If the listener returns false, the mark is reset to
         * payment.isSelected. Example: an unselected box is clicked, so willSelect = true; if the
         * listener returns false, the box shows whatever payment.isSelected holds. The position
         * passed is NO_POSITION (-1) while the holder is being removed.
         */
        private fun onCheckBoxClick(
            checkbox: ImageView,
            itemCheckBoxListener: ItemCheckBoxListener,
            holder: PaymentViewHolder,
            payment: Payment,
            view: View
        ) {
            val willSelect = !checkbox.isSelected
            val isSelectedWasChanged = itemCheckBoxListener.onItemCheckChanged(
                position = holder.bindingAdapterPosition,
                payment = payment,
                selected = willSelect
            )

            if (isSelectedWasChanged) {
                checkbox.isSelected = willSelect

            } else {
                checkbox.isSelected = payment.isSelected
            }
        }

        /**
         * Forwards the payment captured at bind time to the listener.
         */
        private fun onDetailClick(
            gotoPayDetailListener: GotoPayDetailListener,
            payment: Payment,
            view: View
        ) {
            gotoPayDetailListener.onGotoPayDetail(payment)
        }

        fun bind(
            viewItem: ViewItem.PaymentViewItem,
            payment: Payment,
            serverTime: Date,
            itemCheckBoxListener: ItemCheckBoxListener,
            gotoPayDetailListener: GotoPayDetailListener
        ) {
            val context = itemView.context

            // The card outline follows payment.isSelected and is set only here, so it changes only
            // when the row is rebound with an updated payment.
            vb.root.strokeColor = if (payment.isSelected) {
                MaterialColors.getColor(vb.root, R.attr.colorPrimary)
            } else {
                MaterialColors.getColor(vb.root, R.attr.colorOutlineVariant)
            }

            vb.paymentCheckBox.apply {
                // The box is enabled and clickable only when getDueVisibility returns VISIBLE,
                // meaning the payment is unpaid and not overdue at serverTime. Paid or overdue
                // payments get a disabled box that still shows payment.isSelected.
                val validDate = viewItem.getDueVisibility(serverTime.time) == View.VISIBLE
                isEnabled = validDate
                isSelected = payment.isSelected

                // Clearing the listener first stops a recycled holder from keeping the previous
                // payment's listener when the new payment cannot be selected.
                setOnClickListener(null)
                if (validDate) {
                    setOnClickListener {
                        onCheckBoxClick(this, itemCheckBoxListener, this@PaymentViewHolder, payment, it)
                    }
                }

            }

            // The paid date text is always filled in, but it is only shown for paid payments.
            vb.paidDateTextView.text = itemView.context.getString(
                R.string.payment_paid_date,
                DateUtils.slashDateFormat.format(payment.paymentDate)
            )

            vb.paidDateTextView.visibility = viewItem.getPaidDateVisibility()

            vb.titleTextView.text = payment.title
            vb.priceTextView.text = PriceFormatter.formatPrice(payment.sum)
            // Paid amounts use light black, and unpaid amounts use the payment price color.
            vb.priceTextView.setTextColor(
                itemView.resources.getColor(
                    if (payment.isPaid) R.color.light_black
                    else R.color.payment_item_price_color
                )
            )

            vb.createAtTextView.text = itemView.context.getString(
                R.string.payment_release_date,
                DateUtils.slashDateFormat.format(payment.releaseDate)
            )

            vb.paymentDueTextView.text = context.getString(
                R.string.payment_due_date,
                DateUtils.formatYmd(payment.dueDate)
            )

            // due date
            vb.paymentDueTextView.visibility =
                if (Payment.isFarFuture(payment.dueDate)) View.GONE
                else View.VISIBLE

            // Tapping the card opens the detail for the payment bound in this pass.
            itemView.setOnClickListener {
                onDetailClick(gotoPayDetailListener, payment, it)
            }

            // The expired note mirrors the checkbox: it is shown only for unpaid payments that are
            // overdue at serverTime.
            vb.expiredInfoTextView.visibility = viewItem
                .getExpiredVisibility(
                    serverTime.time
                )

            val memo = payment.latestPaidMemo
            if (memo != null && memo.content.isNotEmpty()) {
                vb.tvMemo.visibility = View.VISIBLE
                // The memo is inserted into a localized template. Its first occurrence in the
                // result is then located, so only the memo part is colored with colorTertiary.
                // Example: a template giving "Note: ABC" for content "ABC" yields startIdx 6 and
                // endIdx 9.
                val fullText = context.getString(R.string.payment_memo_create_by_user, memo.content)
                val startIdx = fullText.indexOf(memo.content)
                val endIdx = startIdx + memo.content.length
                val memoContent = SpannableString(fullText)
                memoContent.setSpan(
                    ForegroundColorSpan(
                        context.resolveColorAttr(
                            R.attr.colorTertiary
                        )
                    ),
                    startIdx, endIdx,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                vb.tvMemo.setText(memoContent)

            } else {
                vb.tvMemo.visibility = View.GONE
            }

            // The order number is shown, and its text set, only for paid payments.
            vb.paymentNoTextView.visibility = if (payment.isPaid) View.VISIBLE else View.GONE
            if (payment.isPaid) {
                vb.paymentNoTextView.text = context.getString(R.string.payment_detail_order_number, payment.orderNo)
            }
        }

        companion object {
            fun create(parent: ViewGroup): PaymentViewHolder {
                val itemBinding = PaymentItemBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)

                return PaymentViewHolder(itemBinding)
            }
        }

    }


    private class EmptyViewHolder(private val vb: PaymentTailBinding) : RecyclerView.ViewHolder(vb.root) {
        /**
         * contentId is a string resource id shown as the tail message.
         */
        fun bind(contentId: Int) {
            this.vb.tvContent.setText(contentId)
        }

        companion object {
            fun create(parent: ViewGroup): EmptyViewHolder {
                val vb = PaymentTailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return EmptyViewHolder(vb)
            }
        }
    }

    // Each subtype fixes its layout id, which the adapter uses as the view type. The two object
    // rows carry no data and rely on their holders' init alone.
    sealed class ViewItem(val layoutResId: Int) {
        data class AnnouncementViewItem(
            val isEmpty: Boolean
        ) : ViewItem(R.layout.item_payment_sticky_header)

        object RewardBrandHeaderViewItem : ViewItem(R.layout.item_reward_brand_list_header)

        data class RewardBrandListViewItem(
            val rewardBrandList: List<PaymentRewardBrand>,
        ) : ViewItem(R.layout.item_reward_brand_list)

        object PaymentListHeaderViewItem : ViewItem(R.layout.item_payment_list_header)

        /**
         * serverTime travels with the payment so the visibility checks use server time instead of
         * the device clock. The holder passes serverTime.time as now.
         */
        data class PaymentViewItem(
            val payment: Payment,
            val serverTime: Date,
        ) : ViewItem(R.layout.item_payment) {

            /**
             * There are three states: paid gives GONE, unpaid and overdue at now gives INVISIBLE,
             * and anything else gives VISIBLE. Only VISIBLE enables the checkbox in
             * PaymentViewHolder.bind.
             */
            fun getDueVisibility(now: Long): Int {
                return if (payment.isPaid) {
                    // paid > due gone
                    View.GONE
                } else {
                    if (payment.isDueOverdue(now)) {
                        // checkbox 不顯示
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                }
            }

            fun getPaidDateVisibility(): Int {
                return if (payment.isPaid) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            /**
             * Returns VISIBLE only when the payment is unpaid and overdue at now, the same case in
             * which getDueVisibility returns INVISIBLE.
             */
            fun getExpiredVisibility(now: Long): Int {
                return if (payment.isPaid) {
                    View.GONE
                } else {
                    if (payment.isDueOverdue(now)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }


        /**
         * This is not a data class, so two PaddingViewItems with the same padding compare unequal
         * in the diff callback. A new instance is treated as a different row.
         */
        class PaddingViewItem(val padding: Int): ViewItem(R.layout.item_padding)

        /**
         * contentId is later passed to setText as a string resource id.
         */
        data class EmptyViewItem(val contentId: Int) : ViewItem(R.layout.item_payment_tail)
    }

    // Called from onBindViewHolder when the second-to-last row is bound. It may receive repeated
    // calls for the same page.
    interface LoadMoreListener {
        fun onLoadMore()
    }

    // Return true to accept the new selected state. Returning false makes the holder show
    // payment.isSelected instead. position is the adapter position at click time.
    interface ItemCheckBoxListener {
        fun onItemCheckChanged(position: Int, payment: Payment, selected: Boolean): Boolean
    }

    interface GotoPayDetailListener {
        fun onGotoPayDetail(payment: Payment)
    }

    interface RewardBrandListener {
        fun onRewardBrandClick(paymentRewardBrand: PaymentRewardBrand)
    }


    // Click handlers on the icon and the text are set once in init. Each click builds and shows a
    // fresh dialog.
    private class BankInfoViewHolder(
        binding: ItemPaymentListHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.ivBankInfo.setOnClickListener { view ->
                showBankDialog(view.context)
            }

            binding.tvBankInfo.setOnClickListener { view ->
                showBankDialog(view.context)
            }

        }

        /**
         * Logs the user action before the dialog appears. The OK button and the list are wired
         * after show(); this works because those views belong to the same binding instance passed
         * to setView.
         */
        fun showBankDialog(context: Context) {
            GaTrackHelper.logUserAction(
                context,
                UserActionLog().setFuncName("mfp_cooperation_bank_click")
            )

            val dialogLayoutBinding = BankListDialogBinding.inflate(
                LayoutInflater.from(context)
            )

            val dialog = MaterialAlertDialogBuilder(context, R.style.CustomAlertDialog)
                .setView(dialogLayoutBinding.root)
                .show()

            dialogLayoutBinding.okButton.setOnClickListener {
                dialog.dismiss()
            }

            dialogLayoutBinding.bankList.layoutManager = LinearLayoutManager(context)
            dialogLayoutBinding.bankList.adapter = BankListAdapter()
        }

        companion object {
            fun create(parent: ViewGroup): BankInfoViewHolder {
                val headerLayout =
                    ItemPaymentListHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                return BankInfoViewHolder(headerLayout)
            }
        }

        /**
         * Bank names come from the fixed array below, so the item count is always its size, 27.
         */
        class BankListAdapter : RecyclerView.Adapter<BankListAdapter.BankViewHolder>() {
            private var banks: Array<String> = arrayOf(
                "臺灣銀行",
                "臺灣土地銀行",
                "合作金庫商業銀行",
                "第一商業銀行",
                "華南商業銀行",
                "彰化商業銀行",
                "上海商業銀行",
                "台北富邦銀行",
                "國泰世華商業銀行",
                "高雄銀行",
                "兆豐國際商業銀行",
                "台灣中小企業銀行",
                "華泰商業銀行",
                "臺灣新光商業銀行",
                "陽信商業銀行",
                "三信商業銀行",
                "中華郵政",
                "聯邦商業銀行",
                "遠東國際商業銀行",
                "元大商業銀行",
                "永豐商業銀行",
                "玉山商業銀行",
                "凱基商業銀行",
                "台新國際商業銀行",
                "日盛商業銀行",
                "安泰商業銀行",
                "中國信託商業銀行"

            )

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BankViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = BankItemBinding
                    .inflate(layoutInflater, parent, false)

                return BankViewHolder(binding)
            }

            override fun getItemCount(): Int {
                return banks.size
            }

            override fun onBindViewHolder(
                holder: BankViewHolder,
                position: Int
            ) {
                holder.binding.bankName.setText(banks[position])
            }

            class BankViewHolder(val binding: BankItemBinding) : RecyclerView.ViewHolder(binding.root)
        }
    }

    private class PaddingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * height is written straight into the layout params, so padding is taken as pixels.
         * updateLayoutParams reassigns the params, which requests a new layout.
         */
        fun setHeight(height: Int) {
            itemView.updateLayoutParams {
                this.height = height
            }
        }
    }
}
