/*
 * Forwards the presenter's AddressView calls to the form's own on* callbacks. Each AddressView
 * method has a default body that calls one on* method, so an implementing form supplies only the
 * on* set. showSavedAddress is the one forward that filters anything: it drops a null address.
 */
package addressform

import com.norladex.cloudCommunity.model.Address.ContactAddress
import com.norladex.cloudCommunity.model.listItem.ListItemData
import contract.AddressView

/**
 * The contact-address editor as a Compose form sees it: each AddressView call of the presenter
 * arrives as the form's own callback.
 */
interface AddressFormCallbacks : AddressView {
    fun onLoadingShown(loading: Boolean)
    fun onLoadingHidden()
    fun onUpdateResult(success: Boolean)
    fun onFormNotFilled()
    fun onFloorFormatError()
    fun onError(message: String?)
    fun onAddressSaved(contactAddress: ContactAddress)
    fun onAddressLoaded(addressData: ContactAddress)
    fun onShowSelectionDialog(
        title: String?,
        options: ArrayList<ListItemData>?,
        selectedTitle: String?,
        from: String?,
        needSearch: Boolean
    )

    override fun showAddress(contactAddress: ContactAddress) = onAddressLoaded(contactAddress)
    override fun showDataIncomplete() = onFormNotFilled()
    override fun showFloorFormatError() = onFloorFormatError()
    /**
     * showPicker receives from before selectedTitle, but onShowSelectionDialog takes selectedTitle
     * before from, so the two strings change places here. A change to either signature must keep
     * that pairing.
     */
    override fun showPicker(
        title: String?,
        dataList: ArrayList<ListItemData>?,
        from: String?,
        selectedTitle: String?,
        needSearch: Boolean
    ) = onShowSelectionDialog(title, dataList, selectedTitle, from, needSearch)
    override fun showErrorMessage(message: String?) = onError(message)
    /**
     * A false isLoading still arrives as onLoadingShown(false); only dismissLoading reaches
     * onLoadingHidden.
     */
    override fun setLoading(isLoading: Boolean) = onLoadingShown(isLoading)
    override fun dismissLoading() = onLoadingHidden()
    override fun setSaveResult(isSuccess: Boolean) = onUpdateResult(isSuccess)
    override fun showSavedAddress(contactAddress: ContactAddress?) {
        if (contactAddress != null) onAddressSaved(contactAddress)
    }
}
