/*
 * Edits a contact address: city, district and road are chosen from picker screens, and lane,
 * alley, number, suffix number, floor and hyphen number are typed in. The fragment forwards clicks
 * and field values to AddressPresenter, which calls back through the AddressView methods to show
 * pickers, fill the form, report validation errors and report the save result. A picker is started
 * with request code 22, and its result comes back through onActivityResult. Two text watchers run
 * on every edit: one limits the floor field to digits with an optional leading B, and one enables
 * the save button.
 */
package com.norladex.cloudCommunity.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import app.binding.EditAddressBinding
import contract.AddressView
import com.norladex.cloudCommunity.activities.SelectDataList.SelectDataListActivity
import com.norladex.cloudCommunity.activities.SelectDataList.SelectDataListWithSearchActivity
import com.norladex.cloudCommunity.model.Address.ContactAddress
import com.norladex.cloudCommunity.model.listItem.ListItemData
import com.norladex.cloudCommunity.mvpPresenter.AddressPresenter
import com.norladex.cloudCommunity.utils.viewLifecycleScope
import com.norladex.cloudCommunity.view.TextIntoEditTextRow
import com.norladex.communityPlus.R
import analytics.GaTrackHelper
import java.util.Locale

class EditAddressFragment: InjectableAbstractFragment(), AddressView {
    lateinit var binding: EditAddressBinding
    private var logger: ActionLogger? = null
    private val presenter by viewModels<AddressPresenter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so it is already set if anything in that
        // call reads it through getViewBinding; reading a lateinit property before it is assigned
        // throws.
        binding = EditAddressBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // bind listeners
        bindListeners()

        // attach view
        presenter.attachView(this)

        // Stays null when the arguments are missing or hold nothing under BUNDLE_KEY_LOGGER, and
        // then saving logs nothing.
        logger = arguments?.getParcelable(BUNDLE_KEY_LOGGER)
    }

    /**
     * request focus and show keyboard
     */
    private val requestEditTextFocus = View.OnClickListener { v ->
        if (v is TextIntoEditTextRow) {
            // Clicks on any view other than a TextIntoEditTextRow are ignored; for a row, focus
            // moves to its inner edit text and the soft keyboard is asked to show.
            v.fieldEditText.apply {
                // request focus
                requestFocus()

                // show keyboard
                (v.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * changed in floor edittext, that cannot use symbol except for number and 'b'
     */
    private class FloorInputWatcher(private val binding: EditAddressBinding): TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The text is uppercased first, so a typed lowercase b is kept as B.
            val inputText = s.toString().uppercase()
            val filteredText = StringBuilder()

            for ((index, char) in inputText.withIndex()) {
                // Index counts positions in the unfiltered input, so B survives only as the very
                // first character: "b12a3" becomes "B123", but "1B2" becomes "12". Char.isDigit
                // also accepts non-ASCII Unicode digits.
                if (char.isDigit() || (char == 'B' && index == 0)) {
                    filteredText.append(char)
                }
            }

            val result = filteredText.toString()

            // When filtering changed nothing, the text is left alone. Otherwise setText below
            // would fire this watcher again without end.
            if (result == s.toString()) {
                return // 避免遞迴呼叫
            }

            // 移除監聽器，避免遞迴更新
            binding.floorEditTextRow.fieldEditText.removeTextChangedListener(this)
            // setText replaces the whole text, so the cursor is moved to the end to keep typing
            // going forward.
            binding.floorEditTextRow.fieldEditText.setText(result)
            binding.floorEditTextRow.fieldEditText.setSelection(result.length)
            // 重新加回監聽器
            binding.floorEditTextRow.fieldEditText.addTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private class SaveEnableWatcher(private val binding: EditAddressBinding): TextWatcher {
        /**
         * Attached only to the number field, so this check runs again only when the number text
         * changes, with s being that number text.
         */
        override fun afterTextChanged(s: Editable) {
            val cityLength = binding.cityEditText.text.toString().length
            val districtLength = binding.districtEditText.text.toString().length
            val roadLength = binding.roadEditText.text.toString().length
            val numberLength = s.toString().length

            // Save is enabled only when city, district, road and number are all non-empty; any
            // empty one disables it.
            if (cityLength > 0 && districtLength > 0 &&
                roadLength > 0 && numberLength > 0) {
                binding.saveButton.isEnabled = true
                return
            }

            binding.saveButton.isEnabled = false
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    companion object {
        /**
         * Argument key under which onCreate reads the Parcelable action logger.
         */
        val BUNDLE_KEY_LOGGER = "logger"
    }

    private fun bindListeners() {
        // Local copy of the binding that the listeners and watchers below hold on to.
        val binding = binding

        // bind city listener
        binding.cityEditText.setOnClickListener { onCityClick(it) }
        // bind district listener
        binding.districtEditText.setOnClickListener { onDistrictClick(it) }
        // bind road listener
        binding.roadEditText.setOnClickListener { onRoadClick(it) }
        // bind floor listener
        binding.floorEditTextRow.setOnClickListener(requestEditTextFocus)
        // bind number listener
        binding.numberEditTextRow.setOnClickListener(requestEditTextFocus)
        // bind suffix number listener
        binding.suffixNumberEditTextRow.setOnClickListener(requestEditTextFocus)
        // bind lane listener
        binding.laneEditTextRow.setOnClickListener(requestEditTextFocus)
        // bind alley listener
        binding.alleyEditTextRow.setOnClickListener(requestEditTextFocus)
        // bind hyphen number listener
        binding.numberHyphenEditTextRow.setOnClickListener(requestEditTextFocus)
        // bind floor input limit listener
        binding.floorEditTextRow.fieldEditText.addTextChangedListener(
            FloorInputWatcher(binding))
        // bind save button enable listener
        binding.numberEditTextRow.fieldEditText.addTextChangedListener(
            SaveEnableWatcher(binding))

        // Sets the focus-forward chain: lane, alley, number, suffix number, floor, then hyphen
        // number. Each link points at the next row's id, not at its inner edit text.
        this.binding.laneEditTextRow.fieldEditText.nextFocusForwardId = this.binding.alleyEditTextRow.id
        this.binding.alleyEditTextRow.fieldEditText.nextFocusForwardId = this.binding.numberEditTextRow.id
        this.binding.numberEditTextRow.fieldEditText.nextFocusForwardId = this.binding.suffixNumberEditTextRow.id
        this.binding.suffixNumberEditTextRow.fieldEditText.nextFocusForwardId = this.binding.floorEditTextRow.id
        this.binding.floorEditTextRow.fieldEditText.nextFocusForwardId = this.binding.numberHyphenEditTextRow.id

        binding.saveButton.setOnClickListener { onSaveClick(it) }
    }

    /**
     * city click listener
     */
    private fun onCityClick(view: View) {
        // The presenter answers through showPicker, whose result is handled in onActivityResult
        // under FROM_CITY.
        presenter.loadCities()
    }

    /**
     * district click listener
     */
    private fun onDistrictClick(view: View) {
        presenter.loadDistricts()
    }

    /**
     * road click listener
     */
    private fun onRoadClick(view: View) {
        presenter.loadRoads()
    }

    /**
     * save click listener
     */
    private fun onSaveClick(view: View) {
        // The action is logged on every click, before validation, so even saves that fail
        // validation are logged.
        setLoading(false)
        context?.let { logger?.logAction(it) }

        // Leading zeros are stripped from each field: "007" becomes "7", "000" becomes empty, and
        // a floor such as "B01" stays as it is because the pattern only matches zeros at the
        // start.
        val lane = binding.laneEditTextRow.fieldEditText.text.toString()
            .replace("^0+".toRegex(), "")
        val alley = binding.alleyEditTextRow.fieldEditText.text.toString()
            .replace("^0+".toRegex(), "")
        val number = binding.numberEditTextRow.fieldEditText.text.toString()
            .replace("^0+".toRegex(), "")
        val suffixNumber = binding.suffixNumberEditTextRow.fieldEditText.text.toString()
            .replace("^0+".toRegex(), "")
        val floor = binding.floorEditTextRow.fieldEditText.text.toString()
            .replace("^0+".toRegex(), "")
        val subNumber = binding.numberHyphenEditTextRow.fieldEditText.text.toString()
            .replace("^0+".toRegex(), "")

        // All six values are pushed to the presenter before validateAddress, which works on the
        // presenter's stored state.
        presenter.setLane(lane)
        presenter.setAlley(alley)
        presenter.setNumber(number)
        presenter.setSuffixNumber(suffixNumber)
        presenter.setFloor(floor)
        presenter.setSubNumber(subNumber)

        if (presenter.validateAddress()) {
            // The Geocoder uses the Traditional Chinese locale. The save runs in
            // viewLifecycleScope, and its result comes back through setSaveResult or
            // showSavedAddress. When context is null, no save is started.
            context?.let { presenter.saveAddress(Geocoder(it, Locale.TRADITIONAL_CHINESE),
                viewLifecycleScope) }
        } else dismissLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for request code 22 are handled, which is the code showPicker
        // starts with.
        if (requestCode != 22) return
        // Cancelled results, and OK results with no data, leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Get from
                val from = data.getStringExtra("EXTRA_FROM") ?: ""
                // Get selected item
                val selectedData = data.getSerializableExtra("EXTRA_SELECTED_DATA") as ListItemData
                // These keys must match the from value passed to showPicker. Any other
                // value is ignored.
                when(from) {
                    "FROM_CITY" -> {
                        // The title is passed to the presenter only when it differs from the shown
                        // text, so picking the current value again makes no presenter call.
                        val cityText = binding.cityEditText.text.toString()
                        // selected different data
                        if (selectedData.title != cityText) {
                            val city = selectedData.title
                            presenter.setCity(city)
                        }
                    }
                    "FROM_DISTRICT" -> {
                        val districtText = binding.districtEditText.text.toString()
                        // selected different data
                        if (selectedData.title != districtText) {
                            val district = selectedData.title
                            presenter.setDistrict(district)
                        }
                    }
                    "FROM_ROAD" -> {
                        val roadText = binding.roadEditText.text.toString()
                        // selected different data
                        if (selectedData.title != roadText) {
                            val road = selectedData.title
                            presenter.setRoad(road)
                        }
                    }
                }
            }
        }
    }

    override fun setSaveResult(isSuccess: Boolean) {
        // Picks the success or failure message and shows it the same way for both.
        val messageRes = if (isSuccess) R.string.update_success else R.string.update_fail
        showMessage(getString(messageRes))
    }

    override fun showSavedAddress(contactAddress: ContactAddress?) {
        // The address passed in is not used; the host activity is finished with RESULT_OK.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showPicker(
        title: String?,
        dataList: ArrayList<ListItemData>?,
        from: String?,
        selectedTitle: String?,
        needSearch: Boolean
    ) {
        // needSearch only chooses which picker activity opens; both get the same extras.
        val intent =  if (needSearch) {
            Intent(context, SelectDataListWithSearchActivity::class.java)
        } else {
            Intent(context, SelectDataListActivity::class.java)
        }
        intent.putExtra("EXTRA_TITLE", title)
        // The from value is expected back under EXTRA_FROM in the result, where onActivityResult
        // uses it to decide which field was picked.
        intent.putExtra("EXTRA_FROM", from)
        intent.putExtra("EXTRA_DATA_LIST", dataList)
        intent.putExtra("EXTRA_SELECTED_Title", selectedTitle)
        intent.putExtra("EXTRA_SHOW_DESCRIPTION", false)
        // Request code 22 must match the check at the top of onActivityResult, or the result is
        // dropped.
        startActivityForResult(intent, 22)
    }

    override fun showDataIncomplete() {
        showMessageById(R.string.form_is_not_filled)
    }

    override fun showAddress(addressData: ContactAddress) {
        // Setting the floor text passes through FloorInputWatcher, so stored values are filtered
        // the same way as typed ones. Setting the number text runs SaveEnableWatcher, which then
        // sees the city, district and road already filled above.
        binding.apply {
            // The model's county value fills the city field.
            cityEditText.setText(addressData.county)
            districtEditText.setText(addressData.district)
            roadEditText.setText(addressData.road)
            laneEditTextRow.fieldEditText.setText(addressData.lane)
            alleyEditTextRow.fieldEditText.setText(addressData.alley)
            numberEditTextRow.fieldEditText.setText(addressData.number)
            suffixNumberEditTextRow.fieldEditText.setText(addressData.suffixNumber)
            floorEditTextRow.fieldEditText.setText(addressData.floor)
            numberHyphenEditTextRow.fieldEditText.setText(addressData.subNumber)
        }
    }

    override fun showFloorFormatError() {
        showMessageById(R.string.floor_format_error)
    }

    override fun getViewBinding(): EditAddressBinding {
        // Returns the binding created in onCreate; calling this before onCreate has run throws,
        // because the binding is still unassigned.
        return binding
    }
}
