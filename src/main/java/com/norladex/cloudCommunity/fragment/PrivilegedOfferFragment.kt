/*
 * Edits the store's "privileged" offer through a StoreOfferPresenter and a StoreOfferService for
 * that category, and adds a section below the fields that depends on the offer's community list.
 * When that list is non-empty it is shown as expandable text that opens a dialog with the full
 * list. Otherwise a memo group with a tappable phone number is shown. Save sends the title and
 * content to the presenter, and results reach the host EditServiceActivity through onOfferResult.
 */
package com.norladex.cloudCommunity.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.binding.CoopStorePrivilegedOfferBinding
import app.tuition.StoreOfferService
import contract.OfferPresenter
import contract.OfferView
import com.norladex.cloudCommunity.activities.storeManagement.EditServiceActivity
import com.norladex.cloudCommunity.dialog.ConfirmDialog
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStoreConstants
import com.norladex.cloudCommunity.model.cooperativeStore.StoreOffer
import com.norladex.cloudCommunity.mvpPresenter.StoreOfferPresenter
import com.norladex.cloudCommunity.utils.NewLineBlockingWatcher
import com.norladex.cloudCommunity.utils.setupExpandableText
import com.norladex.communityPlus.R

class PrivilegedOfferFragment() : BaseFragment2(), OfferView {
    // The store travels in the arguments, so the system can recreate the fragment on restore.
    constructor(store: CoopStore) : this() {
        arguments = Bundle().apply { putParcelable(CoopStoreConstants.INTENT_KEY_STORE, store) }
    }

    /**
     * Read lazily and asserted non-null, so it throws on first use if no store argument was set.
     */
    private val store: CoopStore by lazy { requireArguments().getParcelable(CoopStoreConstants.INTENT_KEY_STORE)!! }

    private val category = "privileged"
    override lateinit var binding: CoopStorePrivilegedOfferBinding

    lateinit var presenter: OfferPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = CoopStorePrivilegedOfferBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        presenter = StoreOfferPresenter(store, this, StoreOfferService(category))
        setupView()
    }

    private fun setupView() {
        binding.apply {
            val offer = store.getOffer(category)
            offerTitleEditText.setText(offer.title)
            offerContentEditText.setText(offer.content)
            offerContentEditText.addTextChangedListener(NewLineBlockingWatcher(offerContentEditText))
            saveButton.setOnClickListener { onSaveClick(this, it) }
            // Only one of the two groups is made visible here; the other keeps whatever visibility
            // the layout gives it.
            if (offer.norvalioCommunitiesStrList.isNotEmpty()) {
                availableCommunityTextView.text = offer.norvalioCommunitiesStrList
                availableCommunityGroup.visibility = View.VISIBLE
                availableCommunityTextView.setupExpandableText(
                        availableCommunityMoreTextView
                )
                // Tapping the community text opens a dialog holding the whole list.
                availableCommunityTextView.setOnClickListener { onAvailableCommunityClick(it) }
            } else {
                memoGroup.visibility = View.VISIBLE
                phoneTextView.setOnClickListener { onPhoneClick(it) }
            }
        }
    }

    private fun onSaveClick(b: CoopStorePrivilegedOfferBinding, view: View?) {
        presenter.submitOffer(
                b.offerTitleEditText.text.toString(),
                b.offerContentEditText.text.toString()
        )
    }

    private fun onPhoneClick(view: View) {
        // ACTION_DIAL only puts the number in the dialer and places no call; the number is encoded
        // before the tel: prefix is added.
        val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + Uri.encode("(02)-00000000"))
        )
        view.context.startActivity(intent)
    }

    private fun onAvailableCommunityClick(view: View) {
        // The offer is read again from the store at click time rather than reused from setupView.
        val offer = store.getOffer(category)
        // The cancel button is hidden, so the dialog offers only the confirm button.
        val dialog = ConfirmDialog.Builder(view.context)
                .setTitle(getString(R.string.exclusively_community))
                .setMessage(offer.norvalioCommunitiesStrList)
                .setCancelButtonVisible(false)
                .build()
        dialog.showIfStarted(this@PrivilegedOfferFragment)
    }

    /**
     * Hard cast, so a host that is not an EditServiceActivity throws ClassCastException.
     */
    override fun onOfferResult(storeOffer: StoreOffer) {
        (activity as EditServiceActivity).setOfferResult(category, storeOffer)
    }
}
