/*
 * Lets the user pick one entry from a string list on a bottom-aligned picker and reports the
 * chosen index to a listener the caller assigns. Title, list and starting position go into the
 * fragment arguments and are read back through getters each time they are used. The caller must
 * set valueChangeListener before the fragment is created; otherwise onCreate dismisses it.
 */
package com.norladex.cloudCommunity.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.binding.ItemPickerDialogBinding

class NumberPickerDialog() : DialogFragment() {
    // The values travel in the arguments, so the system can recreate the dialog on restore.
    constructor(title: String, list: List<String>, defaultPosition: Int) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putStringArrayList("list", ArrayList(list))
            putInt("defaultPosition", defaultPosition)
        }
    }

    private val title get() = requireArguments().getString("title")
    /**
     * The non-null assertion requires the list argument, which the secondary constructor always
     * sets.
     */
    private val list get() = requireArguments().getStringArrayList("list")!!
    private val defaultPosition get() = requireArguments().getInt("defaultPosition")

    lateinit var binding: ItemPickerDialogBinding

    lateinit var valueChangeListener: NumberPicker.OnValueChangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ItemPickerDialogBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // A picker the system restores has lost its caller's listener, so it closes instead of
        // offering an OK that could not deliver the choice.
        if (!::valueChangeListener.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding.titleTextView.text = title
        binding.picker.apply {
            minValue = 0
            // Picker values are list indices: a list of three entries gives 0 to 2, shown as the
            // entries themselves, and defaultPosition must fall inside that range.
            maxValue = list.size - 1
            displayedValues = list.toTypedArray()
            wrapSelectorWheel = false
            value = defaultPosition
        }

        binding.okButton.setOnClickListener {
            // Passes the current index as both old and new value, so the listener receives the
            // selection whichever argument it reads.
            valueChangeListener.onValueChange(binding.picker, binding.picker.value, binding.picker.value)
            dismiss()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.window?.run {
            // Done in onStart, once the dialog window exists, to stretch it to full width and pin
            // it to the bottom.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
    }
}
