/*
 * Lets the user edit the store's "general" offer. onCreate inflates the binding, creates a
 * GeneralOfferPresenter with a StoreOfferService for that category, fills the title and content
 * fields from the store's current offer and wires the save button. Save passes both field texts to
 * the presenter, which reports back through onOfferResult, and that call hands the result to the
 * host, which must be an EditServiceActivity.
 */
package com.norladex.cloudCommunity.fragment

import android.os.Bundle
import android.view.View
import app.binding.CoopStoreGeneralOfferBinding
import app.tuition.StoreOfferService
import contract.OfferPresenter
import contract.OfferView
import com.norladex.cloudCommunity.activities.storeManagement.EditServiceActivity
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStore
import com.norladex.cloudCommunity.model.cooperativeStore.CoopStoreConstants
import com.norladex.cloudCommunity.model.cooperativeStore.StoreOffer
import com.norladex.cloudCommunity.mvpPresenter.GeneralOfferPresenter
import com.norladex.cloudCommunity.utils.NewLineBlockingWatcher

/**
 * Same flow as the privileged offer, but for the "general" key, using GeneralOfferPresenter and
 * with no community or phone section.
 */
class GeneralOfferFragment() : BaseFragment2(), OfferView {
    // The store travels in the arguments, so the system can recreate the fragment on restore.
    constructor(store: CoopStore) : this() {
        arguments = Bundle().apply { putParcelable(CoopStoreConstants.INTENT_KEY_STORE, store) }
    }

    /**
     * Read lazily and asserted non-null, so it throws on first use if the fragment was created
     * without a store argument.
     */
    private val store: CoopStore by lazy { requireArguments().getParcelable(CoopStoreConstants.INTENT_KEY_STORE)!! }
    private val category = "general"
    override lateinit var binding: CoopStoreGeneralOfferBinding

    lateinit var presenter: OfferPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate so that it already exists when
        // BaseFragment2.onCreateView returns its root.
        binding = CoopStoreGeneralOfferBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // The same category string picks the offer the service submits, the slot read from the
        // store in loadOffer and the slot the host updates in onOfferResult.
        presenter = GeneralOfferPresenter(store, this, StoreOfferService(category))
        loadOffer()
        setupSaveButton()
    }

    private fun loadOffer() {
        binding.apply {
            val offer = store.getOffer(category)
            offerTitleEditText.setText(offer.title)
            offerContentEditText.setText(offer.content)
            // The watcher is added after setText, so the loaded content is not passed through it;
            // only later edits are.
            offerContentEditText.addTextChangedListener(NewLineBlockingWatcher(offerContentEditText))
        }
    }

    private fun setupSaveButton() {
        binding.apply {
            saveButton.setOnClickListener { onSaveClick(this, it) }
        }
    }

    private fun onSaveClick(b: CoopStoreGeneralOfferBinding, view: View) {
        presenter.submitOffer(
                b.offerTitleEditText.text.toString(),
                b.offerContentEditText.text.toString()
        )
    }

    /**
     * Hard cast, so any other host activity throws ClassCastException when a result arrives.
     */
    override fun onOfferResult(storeOffer: StoreOffer) {
        (activity as EditServiceActivity).setOfferResult(category, storeOffer)
    }
}
