/*
 * Turns address-form callbacks into Compose state and short toasts. The loading callbacks write
 * loadingState and pass the same value to onLoadingChanged. A loaded address replaces formState,
 * and a selection request becomes an AddressSelectionState in selectionDialogState for a dialog to
 * read. A saved address goes to onAddressSaved when one was given; otherwise the hosting activity
 * is finished.
 */
package com.norladex.cloudCommunity.composeTheme.component

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import addressform.AddressFormCallbacks
import com.norladex.cloudCommunity.model.Address.ContactAddress
import com.norladex.cloudCommunity.model.listItem.ListItemData
import com.norladex.communityPlus.R

/**
 * Keeps no state of its own: each MutableState field is shared with the caller, so a write here is
 * seen by any composable that reads it.
 */
internal class ContactAddressFormListener(
    private val context: Context,
    private val formState: MutableState<AddressFormState>,
    private val selectionDialogState: MutableState<AddressSelectionState?>,
    private val loadingState: MutableState<Boolean>,
    private val onAddressSaved: ((ContactAddress) -> Unit)?,
    private val onLoadingChanged: (Boolean) -> Unit,
    private val nickNameForUpdate: String?
) : AddressFormCallbacks {

    /**
     * Both loading callbacks update loadingState and onLoadingChanged together, so the two stay in
     * step.
     */
    override fun onLoadingShown(loading: Boolean) {
        loadingState.value = true
        onLoadingChanged.invoke(true)
    }

    override fun onLoadingHidden() {
        loadingState.value = false
        onLoadingChanged.invoke(false)
    }

    override fun onUpdateResult(success: Boolean) {
        val message = if (success) {
            context.getString(R.string.update_success)
        } else {
            context.getString(R.string.update_fail)
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFormNotFilled() {
        Toast.makeText(context, context.getString(R.string.form_is_not_filled), Toast.LENGTH_SHORT).show()
    }

    override fun onFloorFormatError() {
        Toast.makeText(context, context.getString(R.string.floor_format_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * A null message shows no toast at all.
     */
    override fun onError(message: String?) {
        message?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAddressSaved(contactAddress: ContactAddress) {
        // Copying the property into a local makes the call below reach the constructor lambda, not
        // this method of the same name.
        val callback = onAddressSaved
        if (callback != null) {
            callback.invoke(contactAddress)
        } else {
            // With no callback, finishing the activity closes the screen; if no activity is found,
            // nothing happens.
            context.findActivity()?.finish()
        }
    }

    override fun onAddressLoaded(addressData: ContactAddress) {
        formState.value = addressData.toAddressState()
    }

    override fun onShowSelectionDialog(
        title: String?,
        options: ArrayList<ListItemData>?,
        selectedTitle: String?,
        from: String?,
        needSearch: Boolean
    ) {
        // If the title, options or selected title is null, the request is dropped and the dialog
        // state stays as it was; only a null from becomes an empty string.
        if (options == null || title == null || selectedTitle == null) {
            return
        }
        // toList copies the options, so later changes to the incoming ArrayList do not reach the
        // dialog state.
        selectionDialogState.value = AddressSelectionState(
            title = title,
            options = options.toList(),
            selectedTitle = selectedTitle,
            from = from.orEmpty(),
            needSearch = needSearch
        )
    }

    /** Sets the busy flag the screen reports through onValidate; a new submit clears it. */
    fun setValidationError(error: Boolean) {
        loadingState.value = error
    }

    /** A submit that failed validation ends here, with nothing loading. */
    fun completeFormValidation() = onLoadingHidden()
}
