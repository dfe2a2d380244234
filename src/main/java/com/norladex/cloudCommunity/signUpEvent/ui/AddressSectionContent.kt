/*
 * Renders the address step of sign-up as a titled column around ContactAddressScreen, whose
 * callbacks are wired to state and lambdas supplied by the caller. Saving an address calls
 * onVerificationComplete, and validation progress is written into isAddressLoading for the caller
 * to observe. The current name value and onUpdateNickname are handed straight to the screen. The
 * class keeps no state of its own, since every MutableState field is owned and read by whoever
 * builds it.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.component.ContactAddressScreen
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.Address.ContactAddress
import com.norladex.communityPlus.R

class AddressSectionContent(
    private val onVerificationComplete: () -> Unit,
    private val onUpdateNickname: (String?, () -> Unit) -> Unit,
    private val name: MutableState<String>,
    private val isAddressLoading: MutableState<Boolean>
) {
    @Composable
    fun showAddressSection(scope: androidx.compose.animation.AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.info_title_address),
                color = MaterialTheme.colorScheme.onSurface,
                style = withWeight(MaterialTheme.typography.titleSmall, WeightRole.Medium)
            )
            // Reading name.value during composition makes a change to name recompose this call
            // with the new value. Saving an address only signals completion, so the ContactAddress
            // value is not passed further, and onValidate copies each loading flag verbatim.
            ContactAddressScreen(
                modifier = Modifier.fillMaxWidth(),
                onAddressSaved = { address: ContactAddress ->
                    onVerificationComplete()
                },
                onValidate = { isLoading ->
                    isAddressLoading.value = isLoading
                },
                addressHyphen = name.value,
                currentLocationButton = onUpdateNickname
            )
        }
    }
}
