/*
 * Places an EditAddressFragment in the activity's fragment container and passes it an address-edit
 * logger through its arguments. The toolbar's home button logs a close event and finishes the
 * activity.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import android.view.MenuItem
import app.binding.FragmentActivityBinding
import analytics.GaTrackHelper
import com.norladex.cloudCommunity.fragment.EditAddressFragment
import com.norladex.communityPlus.R
import dagger.hilt.android.AndroidEntryPoint
import logger.AddressEditLogger

@AndroidEntryPoint
class ContactAddressActivity : HiltContactAddressActivityBase() {
    override fun getViewBinding(): FragmentActivityBinding {
        return binding
    }

    override fun initIntent() {}
    override fun initViews() {
        // Returns early when the container already holds a fragment, for example one restored
        // after recreation, so a second copy is not stacked on top of it.
        if (supportFragmentManager.findFragmentById(R.id.fragment) != null) return
        val transaction = supportFragmentManager.beginTransaction()

        val args = Bundle().apply {
            putParcelable(EditAddressFragment.BUNDLE_KEY_LOGGER, AddressEditLogger())
        }

        transaction.add(R.id.fragment, EditAddressFragment::class.java, args)

        transaction.commit()
    }

    lateinit var binding: FragmentActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the lateinit binding is already set when base-class
        // setup reaches getViewBinding, initViews or setupToolbar.
        binding = FragmentActivityBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            GaTrackHelper.logUserActionByFunc(this, "cae_close_click")
            finish()
        }
        // Returns true for every item, so no item is ever passed on to the superclass handler.
        return true
    }

    override fun setupToolbar() {
        initToolbar(binding.toolbar,
                getString(R.string.address_activity_title),
                R.drawable.ic_nav_back_alt)
    }
}
