/*
 * Shows a service error to the user in one of two ways, chosen by its errorHandleType. The
 * "dialog" type gets a ConfirmDialog; any other type gets a long toast. Either way, clearError is
 * called once the error has been shown or dismissed.
 */
package com.norladex.cloudCommunity.composeTheme.component

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.norladex.cloudCommunity.model.ServiceConstants

@Composable
fun HandleServiceError(
    title: String = "",
    iconText: String = "",
    error: ServiceConstants.ErrorHandler?,
    clearError: () -> Unit
) {
    // A null error composes nothing at all.
    if (error == null) {
        return
    }
    val context = LocalContext.current
    // Non-dialog errors are shown as a toast; dialog errors are shown by the dialog below.
    LaunchedEffect(error) {
        if (error.errorHandleType == "dialog") {
            return@LaunchedEffect
        }
        // A non-dialog error must carry a non-null message, or this line throws.
        val errorMessage = error.errorMessage!!
        // An empty message is cleared without showing a toast.
        if (errorMessage.isEmpty()) {
            clearError()
            return@LaunchedEffect
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        clearError()
    }
    if (error.errorHandleType == "dialog") {
        val errorMessage = error.errorMessage
        // A non-empty iconText from the caller wins. An empty one falls back to the icon text in
        // the error's extraData.
        val extraIcon = iconText.ifEmpty { error.extraData.iconTxt }
        ConfirmDialog(title, errorMessage, extraIcon) {
            clearError()
        }
    }
}
