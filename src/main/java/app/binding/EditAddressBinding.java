/*
 * Binds the address-editing layout fragment_edit_address to typed fields. These are city, district
 * and road edit texts, labeled row views for alley, floor, lane, number, hyphen number and suffix
 * number, a reminder text, a save button and a scroll view. Callers either use one of the two
 * inflate overloads, which both end in bind, or pass an existing root straight to bind. bind looks
 * up all twelve children in a fixed order and throws naming the first one missing, so every id
 * used here must exist in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.TextIntoEditTextRow;
import com.norladex.communityPlus.R;

public final class EditAddressBinding implements ViewBinding {
    /**
     * Root returned by getRoot and kept private; the child views are public final fields, each set
     * once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addressRemind;

    @NonNull
    public final TextIntoEditTextRow alleyEditTextRow;

    @NonNull
    public final EditText cityEditText;

    @NonNull
    public final EditText districtEditText;

    @NonNull
    public final TextIntoEditTextRow floorEditTextRow;

    @NonNull
    public final TextIntoEditTextRow laneEditTextRow;

    @NonNull
    public final TextIntoEditTextRow numberEditTextRow;

    @NonNull
    public final TextIntoEditTextRow numberHyphenEditTextRow;

    @NonNull
    public final EditText roadEditText;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextIntoEditTextRow suffixNumberEditTextRow;

    private EditAddressBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView addressRemind, @NonNull TextIntoEditTextRow alleyEditTextRow,
        @NonNull EditText cityEditText, @NonNull EditText districtEditText,
        @NonNull TextIntoEditTextRow floorEditTextRow,
        @NonNull TextIntoEditTextRow laneEditTextRow,
        @NonNull TextIntoEditTextRow numberEditTextRow,
        @NonNull TextIntoEditTextRow numberHyphenEditTextRow, @NonNull EditText roadEditText,
        @NonNull Button saveButton, @NonNull ScrollView scrollView,
        @NonNull TextIntoEditTextRow suffixNumberEditTextRow) {
        this.rootView = rootView;
        this.addressRemind = addressRemind;
        this.alleyEditTextRow = alleyEditTextRow;
        this.cityEditText = cityEditText;
        this.districtEditText = districtEditText;
        this.floorEditTextRow = floorEditTextRow;
        this.laneEditTextRow = laneEditTextRow;
        this.numberEditTextRow = numberEditTextRow;
        this.numberHyphenEditTextRow = numberHyphenEditTextRow;
        this.roadEditText = roadEditText;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.suffixNumberEditTextRow = suffixNumberEditTextRow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so nothing outside the
        // new view tree is touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root itself rather than
        // parent. A non-null parent only supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so lookups behave the same whether or not the root was
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static EditAddressBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block with id still naming that view. Later
        // lookups are skipped, and the exception after the block reports only that first missing
        // id.
        missingId: {
            id = R.id.addressRemind;
            TextView addressRemind = ViewBindings.findChildViewById(rootView, id);
            if (addressRemind == null) {
                break missingId;
            }

            id = R.id.alleyEditTextRow;
            TextIntoEditTextRow alleyEditTextRow = ViewBindings.findChildViewById(rootView, id);
            if (alleyEditTextRow == null) {
                break missingId;
            }

            id = R.id.cityEditText;
            EditText cityEditText = ViewBindings.findChildViewById(rootView, id);
            if (cityEditText == null) {
                break missingId;
            }

            id = R.id.districtEditText;
            EditText districtEditText = ViewBindings.findChildViewById(rootView, id);
            if (districtEditText == null) {
                break missingId;
            }

            id = R.id.floorEditTextRow;
            TextIntoEditTextRow floorEditTextRow = ViewBindings.findChildViewById(rootView, id);
            if (floorEditTextRow == null) {
                break missingId;
            }

            id = R.id.laneEditTextRow;
            TextIntoEditTextRow laneEditTextRow = ViewBindings.findChildViewById(rootView, id);
            if (laneEditTextRow == null) {
                break missingId;
            }

            id = R.id.numberEditTextRow;
            TextIntoEditTextRow numberEditTextRow = ViewBindings.findChildViewById(rootView, id);
            if (numberEditTextRow == null) {
                break missingId;
            }

            id = R.id.numberHyphenEditTextRow;
            TextIntoEditTextRow numberHyphenEditTextRow = ViewBindings.findChildViewById(rootView, id);
            if (numberHyphenEditTextRow == null) {
                break missingId;
            }

            id = R.id.roadEditText;
            EditText roadEditText = ViewBindings.findChildViewById(rootView, id);
            if (roadEditText == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.suffixNumberEditTextRow;
            TextIntoEditTextRow suffixNumberEditTextRow = ViewBindings.findChildViewById(rootView, id);
            if (suffixNumberEditTextRow == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout. Several
            // arguments share a type, so keep the order matching the constructor parameters.
            return new EditAddressBinding((ConstraintLayout) rootView, addressRemind,
                    alleyEditTextRow, cityEditText, districtEditText, floorEditTextRow,
                    laneEditTextRow, numberEditTextRow, numberHyphenEditTextRow, roadEditText,
                    saveButton, scrollView, suffixNumberEditTextRow);
        }
        // Example: if the first nine lookups succeed and saveButton is missing, id still holds
        // R.id.saveButton when the block is left, and the message ends with that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
