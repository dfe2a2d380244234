/*
 * Keeps an editable copy of the logged-in user's contact address and lets an attached view change
 * it one field at a time. It also loads the choices for the county, district and road pickers, and
 * validates, geocodes and saves the address. The setters for the three upper levels clear every
 * field below them, so a new county never keeps an old road. Load and save callbacks go to
 * companion handlers, which update the view. Nothing is shown until attachView sets the view.
 */
package com.norladex.cloudCommunity.mvpPresenter

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.norladex.cloudCommunity.account.data.UserService2
import com.norladex.cloudCommunity.model.Address.AddressService
import com.norladex.cloudCommunity.model.Address.ContactAddress
import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.googleplace.FreeGoogleLocationService
import com.norladex.cloudCommunity.model.listItem.ListItemData
import com.norladex.cloudCommunity.model.user.LoginUser
import contract.AddressView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class AddressPresenter(private val loginUser: LoginUser, private val userService2: UserService2) :
    ViewModel() {
    /**
     * Null until attachView. Every use goes through a safe call, so work done with no view
     * attached changes state but shows nothing.
     */
    var view: AddressView? = null
        private set

    // Edited copy of the user's address; the user's own address changes only after a successful save
    var contactAddress: ContactAddress = loginUser.contactAddress.clone() as ContactAddress
        private set

    fun setCity(city: String) {
        val addr = contactAddress

        // The city is stored in the county field and every lower field is cleared. An address with
        // a district, a road and number 5 keeps only the new county.
        addr.setCounty(city)
            .setDistrict("")
            .setRoad("")
            .setLane("")
            .setAlley("")
            .setNumber("")
            .setSuffixNumber("")
            .setFloor("")
            .setSubNumber("")

        view?.showAddress(addr)
    }

    fun setDistrict(district: String) {
        val addr = contactAddress

        // Keeps the county and clears the road and everything below it.
        addr.setDistrict(district)
            .setRoad("")
            .setLane("")
            .setAlley("")
            .setNumber("")
            .setSuffixNumber("")
            .setFloor("")
            .setSubNumber("")

        view?.showAddress(addr)
    }

    fun setRoad(road: String) {
        val addr = contactAddress

        // Keeps the county and district and clears the lane and everything below it.
        addr.setRoad(road)
            .setLane("")
            .setAlley("")
            .setNumber("")
            .setSuffixNumber("")
            .setFloor("")
            .setSubNumber("")

        view?.showAddress(addr)
    }

    /**
     * From lane down, each setter changes only its own field and leaves the other fields as they
     * are.
     */
    fun setLane(lane: String) {
        val addr = contactAddress

        addr.setLane(lane)
        view?.showAddress(addr)
    }

    fun setAlley(alley: String) {
        val addr = contactAddress

        addr.setAlley(alley)
        view?.showAddress(addr)
    }

    fun setNumber(number: String) {
        val addr = contactAddress

        addr.setNumber(number)
        view?.showAddress(addr)
    }

    fun setSuffixNumber(suffixNumber: String) {
        val addr = contactAddress

        addr.setSuffixNumber(suffixNumber)
        view?.showAddress(addr)
    }

    fun setFloor(floor: String) {
        val addr = contactAddress

        addr.setFloor(floor)
        view?.showAddress(addr)
    }

    fun setSubNumber(subNumber: String) {
        val addr = contactAddress

        addr.setSubNumber(subNumber)
        view?.showAddress(addr)
    }

    /**
     * Checks completeness before floor format and reports only the first failure. An incomplete
     * address with a bad floor shows only the incomplete message. saveAddress does not call this
     * itself.
     */
    fun validateAddress(): Boolean {
        val addr = contactAddress

        if (!addr.isDataFilled()) {
            view?.showDataIncomplete()
            return false
        }
        if (!addr.isFloorFormatOk()) {
            view?.showFloorFormatError()
            return false
        }

        return true
    }

    fun loadCities() {
        view?.setLoading(false)
        AddressService.getCities(
            { isSuccess, result, errorHandler ->
                Companion.onCitiesLoaded(this, isSuccess, result as List<String>, errorHandler)
            }
        )
    }

    fun loadDistricts() {
        view?.setLoading(false)
        // Districts are requested for the county already in the edited address, so setCity has to
        // come first.
        AddressService.getDistricts(
            contactAddress.getCounty(),
            { isSuccess, result, errorHandler ->
                Companion.onDistrictsLoaded(this, isSuccess, result as List<String>, errorHandler)
            }
        )
    }

    fun loadRoads() {
        view?.setLoading(false)
        // Roads need both the county and the district. This service result is cast to an array,
        // where the cities and districts results are cast to lists.
        AddressService.getRoads(contactAddress.getCounty(), contactAddress.getDistrict(),
            { isSuccess, result, errorHandler ->
                Companion.onRoadsLoaded(this, isSuccess, result as Array<String>, errorHandler)
            }
        )
    }

    /**
     * addr is the same object as contactAddress, so the coordinates and source written below also
     * change the presenter's copy, even if the server rejects the save.
     */
    fun saveAddress(geocoder: Geocoder, viewLifecycleScope: CoroutineScope) {
        val addr = contactAddress

        viewModelScope.launch {
            val freeGoogleLocationService = FreeGoogleLocationService()
            // Geocodes the text from getStringForRequestGps. When this returns null, both
            // coordinates are stored as null.
            val address: Address? = freeGoogleLocationService.addressToLatLng(geocoder, addr.getStringForRequestGps())

            // 設置經緯度
            addr.setLat(address?.latitude)
            addr.setLng(address?.longitude)

            addr.setSource("manual")

            val json = JSONObject()

            // Gson turns the address into a string, so the request carries contactAddress as a
            // JSON text value, not as a nested object.
            json.put("contactAddress", Gson().toJson(addr))

            // The request starts inside the coroutine after geocoding returns, so it sends the
            // coordinates just looked up.
            userService2.updateUserInfo(json,
                { isSuccess, result, errorHandler ->
                    Companion.onAddressSaved(this@AddressPresenter, isSuccess, result as JSONObject?, errorHandler)
                }
            )
        }
    }

    fun attachView(view: AddressView) {
        this.view = view
        // Shows the current edited copy at once, so a view attached again to this ViewModel sees
        // the edits in progress.
        view.showAddress(contactAddress)
    }

    companion object {

        /**
         * Wraps each name in a ListItemData and opens the picker tagged FROM_CITY, passing the
         * current county. On failure it shows the service's error message. Loading is dismissed on
         * both paths.
         */
        private fun onCitiesLoaded(presenter: AddressPresenter, isSuccess: Boolean, result: List<String>, errorHandler: ErrorHandler) {
            if (isSuccess) {
                val items: ArrayList<ListItemData> = ArrayList()
                for (s in result) {
                    items.add(ListItemData(s))
                }
                presenter.view?.showPicker(
                    "縣市",
                    items,
                    "FROM_CITY",
                    presenter.contactAddress.getCounty(),
                    false
                )
            } else {
                presenter.view?.showErrorMessage(errorHandler.errorMessage)
            }
            presenter.view?.dismissLoading()
        }

        private fun onDistrictsLoaded(
            presenter: AddressPresenter,
            isSuccess: Boolean,
            result: List<String>,
            errorHandler: ErrorHandler
        ) {
            if (isSuccess) {
                val items: ArrayList<ListItemData> = ArrayList()
                for (s in result) {
                    items.add(ListItemData(s))
                }
                presenter.view?.showPicker(
                    "行政區",
                    items,
                    "FROM_DISTRICT",
                    presenter.contactAddress.getDistrict(),
                    false
                )
            } else {
                presenter.view?.showErrorMessage(errorHandler.errorMessage)
            }
            presenter.view?.dismissLoading()
        }

        private fun onRoadsLoaded(presenter: AddressPresenter, isSuccess: Boolean, result: Array<String>, errorHandler: ErrorHandler) {
            if (isSuccess) {
                val items: ArrayList<ListItemData> = ArrayList()
                for (s in result) {
                    items.add(ListItemData(s))
                }
                // Roads pass true as the last picker argument, where cities and districts pass
                // false.
                presenter.view?.showPicker(
                    "路名",
                    items,
                    "FROM_ROAD",
                    presenter.contactAddress.getRoad(),
                    true
                )
            } else {
                presenter.view?.showErrorMessage(errorHandler.errorMessage)
            }
            presenter.view?.dismissLoading()
        }

        private fun onAddressSaved(
            presenter: AddressPresenter,
            isSuccess: Boolean,
            jsonObject: JSONObject?,
            errorHandler: ErrorHandler?
        ) {
            presenter.view?.dismissLoading()
            if (isSuccess) {
                // update 完成之後就要重新設定 LoginUser 的 address
                LoginUser.getInstance().setUserData(jsonObject)
                presenter.view?.showSavedAddress(presenter.contactAddress)
            } else {
                presenter.view?.showErrorMessage(errorHandler!!.errorMessage)
            }
            presenter.view?.setSaveResult(isSuccess)
        }
    }
}
