/*
 * Holds the composable pieces of the contact-address form as lambda properties: a logo image,
 * placeholder texts, button labels, and a sample form with fixed data. Each property is assigned
 * once in the init block and is only read after that. The sample form builds a fixed
 * AddressFormState and callbacks that do nothing, and passes them to renderContactAddressContent.
 * addressFormPreview wraps that form in a Surface, so every piece here renders with no screen
 * state behind it.
 */
package com.norladex.cloudCommunity.composeTheme.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.communityPlus.R

object ContactAddressComposableSingletons {
    /**
     * iconImage, iconImageSecond and iconImageThird each draw the same logo drawable. Because
     * contentDescription is null, accessibility services treat the image as decorative and do not
     * announce it.
     */
    lateinit var iconImage: @Composable () -> Unit

    /**
     * All six optionalHint properties render the same optional-hint string through
     * OptionalPlaceholderText. They differ only by name, so changing that string resource changes
     * all six.
     */
    lateinit var optionalHintSecond: @Composable () -> Unit

    lateinit var optionalHintFirst: @Composable () -> Unit

    lateinit var optionalHintFifth: @Composable () -> Unit

    /**
     * The RowScope receiver lets this lambda, and clearButtonText, be passed wherever a RowScope
     * content slot is expected, such as Material3 button content.
     */
    lateinit var saveButtonLabel: @Composable RowScope.() -> Unit

    lateinit var clearButtonText: @Composable RowScope.() -> Unit

    lateinit var roadLabel: @Composable () -> Unit

    lateinit var optionalHintThird: @Composable () -> Unit

    lateinit var iconImageThird: @Composable () -> Unit

    lateinit var districtLabel: @Composable () -> Unit

    lateinit var optionalHintFourth: @Composable () -> Unit

    lateinit var cityLabel: @Composable () -> Unit

    lateinit var iconImageSecond: @Composable () -> Unit

    lateinit var optionalHintSixth: @Composable () -> Unit

    lateinit var addressFormContent: @Composable () -> Unit

    lateinit var addressFormPreview: @Composable () -> Unit

    /**
     * Kotlin runs this block on the first access to the object. Any read of a property therefore
     * comes after the assignments below, and none of the lateinit properties can be read unset.
     */
    init {
        iconImage =
            @Composable {
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = null
                )
            }
        optionalHintSecond =
            @Composable {
                OptionalPlaceholderText(text = stringResource(R.string.address_hint_optional))
            }
        optionalHintFirst =
            @Composable {
                OptionalPlaceholderText(text = stringResource(R.string.address_hint_optional))
            }
        optionalHintFifth =
            @Composable {
                OptionalPlaceholderText(text = stringResource(R.string.address_hint_optional))
            }
        saveButtonLabel =
            @Composable {
                Text(
                    text = stringResource(R.string.address_save),
                    style = withWeight(
                        role = WeightRole.Medium,
                        style = MaterialTheme.typography.labelLarge
                    )
                )
            }
        clearButtonText =
            @Composable {
                Text(
                    text = "✕",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        // roadLabel, districtLabel and cityLabel use RequiredPlaceholderText, while the hint
        // properties use OptionalPlaceholderText. This marks which address parts the form presents
        // as required.
        roadLabel =
            @Composable {
                RequiredPlaceholderText(text = stringResource(R.string.address_road))
            }
        optionalHintThird =
            @Composable {
                OptionalPlaceholderText(text = stringResource(R.string.address_hint_optional))
            }
        iconImageThird =
            @Composable {
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = null
                )
            }
        districtLabel =
            @Composable {
                RequiredPlaceholderText(text = stringResource(R.string.address_district))
            }
        optionalHintFourth =
            @Composable {
                OptionalPlaceholderText(text = stringResource(R.string.address_hint_optional))
            }
        cityLabel =
            @Composable {
                RequiredPlaceholderText(text = stringResource(R.string.address_city))
            }
        iconImageSecond =
            @Composable {
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = null
                )
            }
        optionalHintSixth =
            @Composable {
                OptionalPlaceholderText(text = stringResource(R.string.address_hint_optional))
            }
        addressFormContent =
            @Composable {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Sample data shown in the preview form
                    val addressFormState = AddressFormState(
                        "台北市",
                        "",
                        "松仁路",
                        "",
                        "1",
                        "8",
                        "1",
                        "8",
                        "3"
                    )
                    // remember keeps the same lambda instances across recompositions.
                    // renderContactAddressContent therefore receives unchanged parameters each
                    // time, and none of the handlers changes the fixed state.
                    val onCloseClicked = remember { {} }
                    val onNextClicked = remember { {} }
                    val onPreviousClicked = remember { {} }
                    // Each change handler takes the new text and ignores it, so typing in the
                    // sample form never updates addressFormState.
                    val onCityChanged = remember { { _: String -> } }
                    val onDistrictChanged = remember { { _: String -> } }
                    val onRoadChanged = remember { { _: String -> } }
                    val onHouseNumberChanged = remember { { _: String -> } }
                    val onFloorChanged = remember { { _: String -> } }
                    val onRoomChanged = remember { { _: String -> } }
                    val onClearClicked = remember { {} }
                    renderContactAddressContent(
                        addressFormState = addressFormState,
                        onNextClicked = onNextClicked,
                        onCloseClicked = onCloseClicked,
                        onPreviousClicked = onPreviousClicked,
                        onCityChanged = onCityChanged,
                        onDistrictChanged = onDistrictChanged,
                        onRoadChanged = onRoadChanged,
                        onHouseNumberChanged = onHouseNumberChanged,
                        onFloorChanged = onFloorChanged,
                        onRoomChanged = onRoomChanged,
                        onClearClicked = onClearClicked
                    )
                }
            }
        addressFormPreview =
            @Composable {
                Surface {
                    // This is read through the object when the Surface composes. By then init has
                    // assigned addressFormContent, even though it is declared after this lambda.
                    ContactAddressComposableSingletons.addressFormContent()
                }
            }
    }
}
