/*
 * The presenter drives the address editor through these calls. showPicker opens a chooser over
 * dataList, with selectedTitle marking the current entry, and can be made searchable.
 * setSaveResult reports whether saving succeeded, and showSavedAddress hands back the stored
 * address.
 */
package contract

import com.norladex.cloudCommunity.model.Address.ContactAddress
import com.norladex.cloudCommunity.model.listItem.ListItemData

/**
 * The contact-address editor. Loading and the error text come from BaseFragment.
 */
interface AddressView {
    fun showAddress(contactAddress: ContactAddress)
    fun showDataIncomplete()
    fun showFloorFormatError()
    fun showPicker(
        title: String?,
        dataList: ArrayList<ListItemData>?,
        from: String?,
        selectedTitle: String?,
        needSearch: Boolean
    )
    fun showErrorMessage(message: String?)
    fun setLoading(isLoading: Boolean)
    fun dismissLoading()
    fun setSaveResult(isSuccess: Boolean)
    fun showSavedAddress(contactAddress: ContactAddress?)
}
