/*
 * Builds a Compose form for entering a contact address: city, district and road are picked from
 * dialog lists, while lane, alley, number, sub-number, floor and suffix number are typed into
 * small inline fields. ContactAddressScreen owns the form, dialog and validation state and hands
 * them to a ContactAddressFormListener that is attached to the presenter. Each typed edit is
 * filtered and then passed to a presenter setter. Picker taps ask the presenter to load options,
 * and a non-null AddressSelectionState in dialogState opens AddressSelectionDialog, whose choice
 * goes back through the matching setter. Submitting validates first and saves only on success,
 * geocoding with a Traditional Chinese Geocoder, optionally after a caller-supplied step.
 */
package com.norladex.cloudCommunity.composeTheme.component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.location.Geocoder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.norladex.cloudCommunity.composeTheme.WeightRole
import com.norladex.cloudCommunity.composeTheme.withWeight
import com.norladex.cloudCommunity.model.Address.ContactAddress
import com.norladex.cloudCommunity.model.listItem.ListItemData
import com.norladex.cloudCommunity.mvpPresenter.AddressPresenter
import com.norladex.communityPlus.R

import java.util.Locale

/**
 * Hosts the address form and its picker dialog, wiring every control to the presenter. onValidate
 * receives the current validation flag, onAddressSaved is handed to the listener, and
 * currentLocationButton, when given, takes over the moment the save runs by receiving
 * addressHyphen and a callback that performs the save.
 */
@Composable
fun ContactAddressScreen(
    modifier: Modifier = Modifier,
    presenter: AddressPresenter = hiltViewModel(),
    onAddressSaved: ((ContactAddress) -> Unit)? = null,
    onValidate: (Boolean) -> Unit = {},
    addressHyphen: String? = null,
    currentLocationButton: ((String?, () -> Unit) -> Unit)? = null,
) {
    val context = LocalContext.current
    // These three holders are created once and passed into the listener. The listener and this
    // function therefore share the same objects: uiState drives the form, a non-null dialogState
    // shows the picker, and validationState is forwarded to onValidate.
    val uiState = remember { mutableStateOf(AddressFormState()) }
    val dialogState = remember { mutableStateOf<AddressSelectionState?>(null) }
    val validationState = remember { mutableStateOf(false) }
    // rememberUpdatedState always yields the latest onAddressSaved. Because that value is also a
    // key of the remember below, a new callback produces a new listener.
    val currentOnAddressSaved by rememberUpdatedState(onAddressSaved)

    // When any key changes, a fresh listener is built around the same three state holders. Its
    // identity change then re-runs the DisposableEffect, which attaches the new instance.
    val formListener = remember(onValidate, context, addressHyphen, currentOnAddressSaved) {
        ContactAddressFormListener(
            context,
            uiState,
            dialogState,
            validationState,
            currentOnAddressSaved,
            onValidate,
            addressHyphen
        )
    }

    // Keyed on the listener, so attachView runs on first composition and again after each rebuild.
    // Nothing is detached when the effect leaves.
    DisposableEffect(formListener) {
        presenter.attachView(formListener)
        onDispose { }
    }
    // Coroutines launched in this scope are cancelled when the lifecycle owner is destroyed. The
    // scope is passed to saveAddress so its work is tied to that lifecycle.
    val scope = LocalLifecycleOwner.current.lifecycleScope

    Box(modifier = modifier) {
        // Typed input is cleaned before it reaches the presenter. extractDigits turns "12-a" into
        // "12", and filterCodeCharacters turns "b3" into "B3" for the floor field. The picker
        // clicks only request a load; the dialog appears later, once dialogState is filled.
        ContactAddressContent(
            state = uiState.value,
            cityClick = {
                presenter.loadCities()
            },
            districtClick = {
                presenter.loadDistricts()
            },
            roadClick = {
                presenter.loadRoads()
            },
            laneChange = { presenter.setLane(it.extractDigits()) },
            alleyChange = { presenter.setAlley(it.extractDigits()) },
            numberChange = { presenter.setNumber(it.extractDigits()) },
            subNumberChange = { presenter.setSubNumber(it.extractDigits()) },
            floorChange = { presenter.setFloor(it.filterCodeCharacters()) },
            suffixNumberChange = { presenter.setSuffixNumber(it.extractDigits()) },
            onSubmit = {
                formListener.setValidationError(false)
                if (presenter.validateAddress()) {
                    // Wraps the save in a closure so it can run either now or later. The Geocoder
                    // uses the Traditional Chinese locale, and the lifecycle scope comes from
                    // above.
                    val getCoordinate: () -> Unit = {
                        presenter.saveAddress(Geocoder(context, Locale.TRADITIONAL_CHINESE), scope)
                    }
                    // The caller may run its own step first and then continue with the save.
                    if (currentLocationButton != null) {
                        // The caller is trusted to invoke getCoordinate itself. If it never does,
                        // the address is not saved.
                        currentLocationButton.invoke(addressHyphen, getCoordinate)
                    } else {
                        getCoordinate()
                    }
                } else {
                    // Reached only when validateAddress fails. The validation error flag was
                    // cleared at the start of onSubmit, so this call decides what the failed form
                    // shows.
                    formListener.completeFormValidation()
                }
            }
        )

        // Read once into a local val, so the lambdas below work with the same non-null state that
        // opened the dialog.
        val dialog = dialogState.value
        if (dialog != null) {
            // The from tag selects which setter receives the chosen title. A tag matching none of
            // the three branches sets nothing, but the dialog still closes because dialogState is
            // cleared after the when.
            AddressSelectionDialog(
                state = dialog,
                onDismiss = { dialogState.value = null },
                onItemSelected = { option ->
                    when (dialog.from) {
                        "FROM_CITY" -> presenter.setCity(option.title)
                        "FROM_ROAD" -> presenter.setRoad(option.title)
                        "FROM_DISTRICT" -> presenter.setDistrict(option.title)
                    }
                    dialogState.value = null
                },
            )
        }

        // Runs on every recomposition of this Box, so onValidate is called repeatedly with the
        // current flag, not only when it changes.
        if (validationState.value) {
            onValidate(true)
        } else {
            onValidate(false)
        }
    }
}

/**
 * Full-screen list picker for one AddressSelectionState. An optional search box narrows the
 * options, tapping a row reports that item, and the cancel button or a dismiss request calls
 * onDismiss.
 */
@Composable
private fun AddressSelectionDialog(
    state: AddressSelectionState,
    onDismiss: () -> Unit,
    onItemSelected: (ListItemData) -> Unit,
) {
    // Keyed on state, so opening the dialog with a new option list starts with an empty query.
    var query by remember(state) { mutableStateOf("") }
    // Filtering is a case-insensitive substring match on title. With options "North Road", "Old
    // North Lane" and "East Road", the query "north" keeps the first two. A blank query, or a
    // state without needSearch, shows every option.
    val filteredOptions = remember(state, query) {
        if (!state.needSearch || query.isBlank()) {
            state.options
        } else {
            state.options.filter { it.title.contains(query, ignoreCase = true) }
        }
    }

    // Turning off the platform default width lets the Surface below fill the whole window instead
    // of a narrow dialog.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val contentPadding = 12.dp
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.surface
        ) {
            val listState = rememberLazyListState()

            Column(modifier = Modifier.padding(contentPadding)) {
                // The search bar appears only when the state asks for search. Without it, query
                // stays empty and the full list is shown.
                if (state.needSearch) {
                    AddressSearchBar(
                        value = query,
                        onValueChange = { query = it },
                        placeholder = "搜尋"
                    )
                }

                // weight(1f) gives the list the height left over after the search bar, spacer and
                // button row. A long list then scrolls, and the cancel button stays visible.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    state = listState
                ) {
                    // A tap only reports the option; closing the dialog is left to the caller's
                    // onItemSelected.
                    items(filteredOptions) { option ->
                        Text(
                            text = option.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onItemSelected(option) }
                                .padding(vertical = 12.dp),
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = onDismiss) {
                        Text(text = stringResource(R.string.cancel))
                    }
                }
            }
        }
    }
}

/**
 * Stateless layout of the form. Three read-only picker fields come first, then two rows of three
 * inline fields, a hint text and the save button. Every value comes from state, and every change
 * or click is forwarded through a callback.
 */
@Composable
private fun ContactAddressContent(
    state: AddressFormState,
    cityClick: () -> Unit,
    districtClick: () -> Unit,
    roadClick: () -> Unit,
    laneChange: (String) -> Unit,
    alleyChange: (String) -> Unit,
    numberChange: (String) -> Unit,
    subNumberChange: (String) -> Unit,
    floorChange: (String) -> Unit,
    suffixNumberChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // Used to drop focus before a picker opens, so a keyboard shown for an inline field is closed
    // first.
    val keyboard = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The picker fields ignore typing through an empty onValueChange and react only to
        // container clicks. Their text is drawn in onSurface once a value is set and in the muted
        // onSurfaceVariant while empty.
        AddressPlainField(
            value = state.city,
            onValueChange = {},
            placeholder = { OptionalPlaceholderText(stringResource(R.string.address_city)) },
            readOnly = true,
            textColor = if (state.city.isNotEmpty()) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
            onContainerClick = {
                keyboard.clearFocus(true)
                cityClick()
            },
            trailingContent = { Text(text = "▼", color = MaterialTheme.colorScheme.onSurfaceVariant) },
        )

        AddressPlainField(
            value = state.district,
            onValueChange = {},
            placeholder = { OptionalPlaceholderText(stringResource(R.string.city)) },
            readOnly = true,
            textColor = if (state.district.isNotEmpty()) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
            onContainerClick = {
                keyboard.clearFocus(true)
                districtClick()
            },
            trailingContent = { Text(text = "▼", color = MaterialTheme.colorScheme.onSurfaceVariant) },
        )

        AddressPlainField(
            value = state.road,
            onValueChange = {},
            placeholder = { OptionalPlaceholderText(stringResource(R.string.address_other)) },
            readOnly = true,
            textColor = if (state.road.isNotEmpty()) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
            onContainerClick = {
                keyboard.clearFocus(true)
                roadClick()
            },
            trailingContent = { Text(text = "▼", color = MaterialTheme.colorScheme.onSurfaceVariant) },
        )

        // The first row holds lane, alley and number, each sharing the width equally through
        // weight(1f). Only number is marked required, both in its placeholder and in its label.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            AddressInlineField(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.address_lane),
                value = state.lane,
                onValueChange = laneChange,
                placeholder = {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                        Text(
                            modifier = Modifier,
                            textAlign = TextAlign.Center,
                            text = stringResource(R.string.address_lane),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium)
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            AddressInlineField(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.address_alley),
                value = state.alley,
                onValueChange = alleyChange,
                placeholder = {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_address_alley),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            alignment = Alignment.Center,
                            colorFilter = ColorFilter.tint(
                                MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            AddressInlineField(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.address_number),
                value = state.number,
                onValueChange = numberChange,
                placeholder = { RequiredPlaceholderText(stringResource(R.string.address_number)) },
                required = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }

        // In this row, sub-number and suffix number put their label on the left, so their value
        // aligns to the start. Floor keeps the default right-side label.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            AddressInlineField(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.address_number_hyphen),
                value = state.subNumber,
                onValueChange = subNumberChange,
                placeholder = { OptionalPlaceholderText(stringResource(R.string.city)) },
                kind = LabelPlacement.Left,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            // Floor uses a text keyboard because filterCodeCharacters allows a leading 'B' as well
            // as digits.
            AddressInlineField(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.address_floor),
                value = state.floor,
                onValueChange = floorChange,
                placeholder = {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
                        Text(
                            text = stringResource(R.string.address_city),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyLarge.withWeight(WeightRole.Medium)
                        )
                    }
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
            )

            AddressInlineField(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.address_number_hyphen),
                value = state.suffixNumber,
                onValueChange = suffixNumberChange,
                placeholder = { OptionalPlaceholderText(stringResource(R.string.address_number)) },
                kind = LabelPlacement.Left,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }

        Text(
            text = stringResource(R.string.address_need_fill),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.withWeight(WeightRole.Medium),
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The button is enabled only while state.isAddressComplete is true. Even then, onSubmit
        // still runs the presenter's validation before saving.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            onClick = onSubmit,
            enabled = state.isAddressComplete,
            shape = MaterialTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(
                disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                disabledContentColor = MaterialTheme.colorScheme.outlineVariant
            ),
        ) {
            Text(text = stringResource(R.string.save_address))
        }
    }
}

/**
 * Single-line text field inside the shared container, with an optional placeholder, click handler
 * and trailing content. In this file it is used only for the read-only pickers.
 */
@Composable
private fun AddressPlainField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    readOnly: Boolean = false,
    textColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    onContainerClick: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null
) {
    // clickable is added only when a handler is given, so fields without one get no click ripple
    // or click semantics.
    val containerModifier = if (onContainerClick != null) {
        modifier.clickable { onContainerClick() }
    } else {
        modifier
    }

    AddressFieldContainer(
        modifier = containerModifier
    ) {
        // A read-only field is also disabled, so it cannot take focus or raise the keyboard, and
        // interaction goes through onContainerClick instead.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            enabled = !readOnly,
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = textColor),
            keyboardOptions = keyboardOptions,
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder is drawn only for an empty value, underneath the inner text
                    // field in the same Box.
                    if (value.isEmpty()) {
                        placeholder()
                    }
                    innerTextField()
                }
            }
        )
        // The spacer is added together with the trailing content, so a field without a trailer has
        // no trailing gap.
        if (trailingContent != null) {
            Spacer(modifier = Modifier.width(8.dp))
            trailingContent()
        }
    }
}

/**
 * Compact numeric-style field with a label on one side of the value, controlled by kind. When
 * required is true, the label carries the required sign.
 */
@Composable
private fun AddressInlineField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    kind: LabelPlacement = LabelPlacement.Right,
    required: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // The value sits next to its label, so it aligns towards the label's side.
    val textAlign = if (kind == LabelPlacement.Left) TextAlign.Start else TextAlign.End
    // Turning off font padding keeps the glyphs vertically tight inside the fixed 50dp container.
    // This lets the value line up with the label, which uses the same setting.
    var textStyle = MaterialTheme.typography.bodyLarge.copy(
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = textAlign,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    // A non-blank value made only of digits is shifted down by 0.15 of the font size. So "12" is
    // shifted, while "B3" and an empty value are not.
    if (value.isNotBlank() && value.all { it.isDigit() }) {
        textStyle = textStyle.copy(baselineShift = BaselineShift(-0.15f))
    }

    AddressFieldContainer(modifier = modifier) {
        // With LabelPlacement.Left, the label is emitted before the field; the branch at the end
        // handles Right. Each kind therefore shows the label exactly once.
        if (kind == LabelPlacement.Left) {
            FieldLabel(text = label, required = required)
        }

        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    if (value.isEmpty()) {
                        placeholder()
                    }
                    innerTextField()
                }
            }
        )

        if (kind == LabelPlacement.Right) {
            FieldLabel(text = label, required = required)
        }
    }
}

/**
 * Rounded search bar with a tinted search icon and a single-line field. The placeholder string is
 * shown while the value is empty.
 */
@Composable
internal fun AddressSearchBar(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
) {
    // The bottom padding comes after the 45dp height in the modifier chain. It therefore sits
    // inside that height, leaving a 10dp gap below the drawn background.
    Surface(
        shape = RoundedCornerShape(10.dp),
        color = colorResource(id = R.color.bg_search_view),
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .padding(bottom = 10.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.default_search),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.gray_text_color))
            )
            Spacer(modifier = Modifier.width(8.dp))
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterStart) {
                        if (value.isEmpty()) {
                            Text(
                                text = placeholder,
                                color = MaterialTheme.colorScheme.secondary,
                                style = MaterialTheme.typography.bodySmall.withWeight(WeightRole.Medium)
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }
    }
}

/**
 * Char.isDigit accepts any Unicode decimal digit, so full-width digits are kept as well, and "3-1"
 * becomes "31".
 */
private fun String.extractDigits(): String = filter { it.isDigit() }

// Keeps digits, plus a 'B' in the first position.
private fun String.filterCodeCharacters(): String {
    // Uppercasing first lets a typed lowercase b survive. The index is the position in the
    // uppercased input before filtering, so "b12" gives "B12", "1B2" gives "12", and " B1" gives
    // "1" because the B is not at index 0.
    val normalized = uppercase(Locale.getDefault())
    return normalized.filterIndexed { index, ch ->
        ch.isDigit() || (index == 0 && ch == 'B')
    }
}

/**
 * Placeholder text drawn in the outline color, for fields that may stay empty.
 */
@Composable
internal fun OptionalPlaceholderText(text: String) {
    Text(text,
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodyLarge
    )

}

/**
 * Same as the optional placeholder, but followed by the required sign in the stronger onSurface
 * color.
 */
@Composable
internal fun RequiredPlaceholderText(text: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text,
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = stringResource(R.string.required_sign),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }

}

/**
 * Shared 50dp bordered box used by every form field. Its content runs in a RowScope, so children
 * can claim the remaining width with weight(1f).
 */
@Composable
private fun AddressFieldContainer(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    val secColor = colorResource(id = R.color.secondaryVariant2)
    val whiteColor = colorResource(id = R.color.white_color)
    Surface(
        modifier = modifier.height(50.dp),
        shape = RoundedCornerShape(5.dp),
        color = whiteColor,
        border = BorderStroke(2.dp,secColor)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}

/**
 * Label text, optionally followed by the required sign. It uses the same no-font-padding style as
 * the inline field value so the two line up.
 */
@Composable
internal fun FieldLabel(
    text: String,
    required: Boolean,
    modifier: Modifier = Modifier,
) {
    val labelStyle = MaterialTheme.typography.bodyLarge.copy(
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    )
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = labelStyle
        )
        if (required) {
            Text(
                text = stringResource(R.string.required_sign),
                color = MaterialTheme.colorScheme.onSurface,
                style = labelStyle
            )
        }
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it reaches an Activity. For example, a
 * wrapper around an Activity returns that Activity. It returns null as soon as a context is
 * neither an Activity nor a wrapper.
 */
internal fun Context.findActivity(): Activity? {
    var context = this
    while (context !is Activity) {
        if (context !is ContextWrapper) {
            return null
        }
        context = context.baseContext
    }
    return context
}

/**
 * Maps each nullable field to an empty string. The arguments are passed positionally, beginning
 * with county, so their order must match AddressFormState's constructor parameters.
 */
internal fun ContactAddress.toAddressState() = AddressFormState(
    county ?: "",
    district ?: "",
    road ?: "",
    lane ?: "",
    alley ?: "",
    number ?: "",
    suffixNumber ?: "",
    floor ?: "",
    subNumber ?: ""
)
