/*
 * Loads the villages available to the logged-in user, publishes them through addressList and
 * drives navigation with one-shot Event values. The user's contact address is copied at
 * construction, because selectAddress overwrites the shared loginUser.contactAddress and
 * restoreOriginAddress needs the earlier values to undo that. When loadVillageList gets exactly
 * one village back, it selects that village at once. Load failures are swallowed, which leaves
 * addressList unset.
 */
package com.norladex.cloudCommunity.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.model.Event
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.model.villagePost.Address
import com.norladex.cloudCommunity.repository.VillagePostRepository
import com.norladex.cloudCommunity.utils.GlobalSets
import kotlinx.coroutines.launch

class VillageListViewModel(private val repository: VillagePostRepository, private val loginUser: LoginUser) : ViewModel() {

    private val _addressList = MutableLiveData<List<Address>>()
    val addressList: LiveData<List<Address>> = _addressList

    val finishActivityEvent = MutableLiveData<Event<Int>>()

    val gotoPostListEvent = MutableLiveData<Event<Address>>()

    /**
     * These are set once in init and never changed, so restoreOriginAddress returns to the address
     * the user had when this view model was built.
     */
    private val originCounty: String
    private val originDistrict: String
    private val originVillage: String

    init {
        originCounty = loginUser.contactAddress.county
        originDistrict = loginUser.contactAddress.district
        originVillage = loginUser.contactAddress.village
    }

    // Stores the villages as one comma-separated string in the global settings
    private fun saveVillageList(villageList: List<Address>) {
        // An empty list leaves any previously stored value in place.
        if (villageList.isEmpty()) {
            return
        }
        val stringBuilder = StringBuilder()
        // Within an entry the three fields are joined with no separator, and each entry ends with
        // a comma. For example, two villages give "c1d1v1,c2d2v2," with a trailing comma.
        for (address in villageList) {
            stringBuilder.append(address.county)
            stringBuilder.append(address.district)
            stringBuilder.append(address.village)
            stringBuilder.append(",")
        }
        GlobalSets.getInstance().addItem("GLOBAL_SETS_KEY_VILLAGE_POST", stringBuilder.toString())
    }

    fun finishIfSingleOrEmpty() {
        val count = addressList.value?.size
        // count is null if addressList was never set, for example after an empty or failed load,
        // so the activity does not finish in that case.
        if (count == 0 || count == 1) {
            finishActivityEvent.setValue(Event(0))
        }
    }

    fun selectAddress(address: Address) {
        // setValue dispatches to active observers immediately, so an observer that reads
        // loginUser.contactAddress at this point still sees the previous village.
        gotoPostListEvent.setValue(Event(address))
        loginUser.contactAddress.county = address.county
        loginUser.contactAddress.district = address.district
        loginUser.contactAddress.village = address.village
    }

    fun loadVillageList() {
        viewModelScope.launch {
            try {
                val response = repository.getVillageList()
                // A null body throws here and is swallowed by the catch below. An empty list
                // updates no LiveData but still reaches saveVillageList, which returns early.
                val list = response.body()!!.list
                if (list.size > 1) {
                    _addressList.setValue(list)
                } else if (list.size == 1) {
                    _addressList.setValue(list)
                    // A single village is selected automatically, which fires gotoPostListEvent
                    // and overwrites the user's contact address.
                    selectAddress(list[0])
                }
                saveVillageList(list)
            } catch (e: Throwable) {
            }
        }
    }

    fun restoreOriginAddress() {
        loginUser.contactAddress.county = originCounty
        loginUser.contactAddress.district = originDistrict
        loginUser.contactAddress.village = originVillage
    }
}
