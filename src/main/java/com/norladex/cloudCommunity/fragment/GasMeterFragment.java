/*
 * Shows the gas meter reading screen: the user's name and address, the last recorded value and
 * date, the community's reading window and title, and an input for a new reading. After the
 * activity is created, it fetches the current community to draw the settings and the house's meter
 * history to draw the last reading. Both results land in the shared lastGasValue and lastGasDate
 * fields, and refreshUserInfo redraws from them. A send is checked locally, confirmed in a dialog,
 * then posted through GasMetersService. On success the input is cleared, the keyboard is hidden
 * through EventBus and the returned values are shown.
 */
package com.norladex.cloudCommunity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.GaTrackHelper;
import app.util.DateUtils;
import com.norladex.cloudCommunity.dialog.ConfirmDialog;
import com.norladex.cloudCommunity.event.KeyboardEvent;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.community.Community;
import com.norladex.cloudCommunity.model.community.CommunityService;
import com.norladex.cloudCommunity.model.gasMeter.GasMeterSetting;
import com.norladex.cloudCommunity.model.gasMeter.GasMeters;
import com.norladex.cloudCommunity.model.gasMeter.GasMetersService;
import com.norladex.cloudCommunity.model.house.House;
import com.norladex.cloudCommunity.model.house.HouseHelper;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.communityPlus.R;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

public class GasMeterFragment extends InjectableFragment {


    /**
     * Assigned by GasMeterFragmentMembersInjector during attach, so it is set before any view or
     * load method reads it.
     */
    LoginUser loginUser;

    TextView openingHoursTextView;

    TextView addressTextView;

    TextView nameTextView;

    TextView lastValueTextView;

    TextView lastDateTextView;

    RelativeLayout openingHoursContainer;

    RelativeLayout lastValueContainer;

    RelativeLayout lastDateContainer;

    TextView gasMeterTitleTextView;

    RelativeLayout gasMeterTitleContainer;

    Button sendButton;

    EditText gasEditText;

    /**
     * An empty string means no reading is known, and refreshUserInfo hides the matching row. Both
     * start empty, so the first redraw hides both rows until the history arrives.
     */
    String lastGasValue = "";
    String lastGasDate = "";

    String argFeatureName = "gasMeter";

    @Override
    public String getFeatureName() {
        return argFeatureName;
    }

    private void renderGasMeterSettings() {
        // Runs from an asynchronous callback that can arrive after the fragment has left its
        // activity; without this guard, getString and the view updates would run on a detached
        // fragment.
        if (!isAdded() || getContext() == null) {
            return;
        }
        String gasTextFormat = getContext().getString(R.string.gas_meter_name_content);

        GasMeterSetting gasMeterSetting = loginUser.getCurrentCommunity().getGasMeterSetting();
        boolean isAlwaysOpen = gasMeterSetting.isAlwaysOpen();

        // A window that is always open hides the hours row, and the date range below is then not
        // formatted.
        openingHoursContainer.setVisibility(isAlwaysOpen ? View.GONE : View.VISIBLE);

        // The title row is only ever made visible here; an empty title leaves whatever visibility
        // the layout gave it.
        if (!gasMeterSetting.getTitle().isEmpty()) {
            gasMeterTitleContainer.setVisibility(View.VISIBLE);
            gasMeterTitleTextView.setText(String.format(gasTextFormat, gasMeterSetting.getTitle()));
        }

        if (!isAlwaysOpen) {
            String startTimeText = DateUtils.slashDateFormat.format(gasMeterSetting.getStartDate());
            String endTimeText = DateUtils.slashDateFormat.format(gasMeterSetting.getEndDate());
            openingHoursTextView.setText(startTimeText + "-" + endTimeText);
            // Posted so that the check runs after layout, because getLineCount only reflects the
            // new text once the TextView has been measured.
            openingHoursTextView.post(() -> wrapOpeningHours());
        }

    }

    private void loadCommunity() {
        // The fetched community replaces loginUser's current one before the settings are drawn, so
        // renderGasMeterSettings reads fresh settings.
        CommunityService.getOne(loginUser.getCurrentCommunityId(), this::onCommunityLoaded);
    }


    private void loadGasMeters() {
        GasMetersService.getGasMeterOfHouse(this::onGasMetersLoaded);
    }


    private void onCommunityLoaded(boolean success, Community community, ServiceConstants.ErrorHandler error) {
        if (success) {
            loginUser.setCurrentCommunity(community);
            renderGasMeterSettings();
        }

    }

    private void onGasMetersLoaded(boolean success, GasMeters gasMeters, ServiceConstants.ErrorHandler error) {
        if (success) {
            lastGasValue = gasMeters.getLastGasValue();
            lastGasDate = gasMeters.getLastGasDate();
        }
        // Runs even when the load fails, so the name and address are still drawn and the
        // last-reading rows keep their previous values.
        refreshUserInfo();
    }

    private void onGasMeterSent(boolean success, GasMeters gasMeters, ServiceConstants.ErrorHandler error) {
        if (success) {
            showMessageById(R.string.send_success);

            KeyboardEvent event = new KeyboardEvent("", KeyboardEvent.KeyboardEnum.HIDE);
            EventBus.getDefault().post(event);

            gasEditText.setText("");

            lastGasValue = gasMeters.getLastGasValue();
            lastGasDate = gasMeters.getLastGasDate();

            refreshUserInfo();
        } else {
            // An empty server message falls back to the generic send_fail text; otherwise the
            // server's own message is shown.
            if (error.errorMessage.equals("")) {
                showMessage(getString(R.string.send_fail));
            } else {
                showMessage(error.errorMessage);
            }
        }
    }

    /**
     * Returns Unit because it is passed as a Kotlin lambda to ConfirmDialog's OK event. The
     * analytics event is recorded once the request is issued, before its outcome is known.
     */
    private Unit sendGasMeter(String text) {
        GasMetersService.sendGasMeter(text, this::onGasMeterSent);

        GaTrackHelper.trackEvent(getActivity(), GaTrackHelper.EVENT_GAS_RECORD);
        return Unit.INSTANCE;
    }

    private void onSendClicked(View view) {
        String text = gasEditText.getEditableText().toString();

        if (text.equals("")) {
            showMessageById(R.string.prompt_can_not_be_empty);
            return;
        }

        // Counts characters, not digits: "12345" passes and "123456" is rejected.
        if (text.length() > 5) {
            showMessageById(R.string.prompt_gas_too_long);
            return;
        }

        // The entered text is repeated as the dialog message, and only the OK button sends it.
        new ConfirmDialog
                .Builder(requireContext())
                .setTitle(getString(R.string.remind_gas_send))
                .setMessage(text)
                .setOkClickEvent(() -> sendGasMeter(text))
                .build()
                .showIfStarted(this);
    }

    // Moves the end time to its own line when the range does not fit on one line.
    private void wrapOpeningHours() {
        if (!isAdded() || getContext() == null) {
            return;
        }
        // When the range wraps, a line break is put before every hyphen, so "start-end" shows
        // start on one line and "-end" on the next.
        if (openingHoursTextView.getLineCount() > 1) {
            String text = openingHoursTextView.getText().toString();
            openingHoursTextView.setText(text.replace("-", "\n-"));
        }
    }

    private void refreshUserInfo() {

        nameTextView.setText(loginUser.getFullName());

        // With no current house, the address view keeps whatever text it already had.
        House house = loginUser.getCurrentHouse();
        if (house != null) {
            String addressText = HouseHelper.getDisplayString(house);
            addressTextView.setText(addressText);
        }

        if (lastGasDate.equals("")) {
            lastDateContainer.setVisibility(View.GONE);
        } else {
            lastDateTextView.setText(lastGasDate);
            lastDateContainer.setVisibility(View.VISIBLE);
        }

        if (lastGasValue.equals("")) {
            lastValueContainer.setVisibility(View.GONE);
        } else {
            lastValueTextView.setText(lastGasValue);
            lastValueContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_community_gas;
    }


    @Override
    public void onCreate(Bundle savedInstState) {
        super.onCreate(savedInstState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstState) {
        // The lookups below read rootView, so the superclass call must run first.
        super.onCreateView(inflater, container, savedInstState);

        openingHoursTextView = rootView.findViewById(R.id.openingHoursTextView);
        addressTextView = rootView.findViewById(R.id.addressTextView);
        nameTextView = rootView.findViewById(R.id.nameTextView);
        lastValueTextView = rootView.findViewById(R.id.lastValueTextView);
        lastDateTextView = rootView.findViewById(R.id.lastDateTextView);
        openingHoursContainer = rootView.findViewById(R.id.openingHoursContainer);
        lastValueContainer = rootView.findViewById(R.id.lastValueContainer);
        lastDateContainer = rootView.findViewById(R.id.lastDateContainer);
        gasMeterTitleTextView = rootView.findViewById(R.id.gasMeterTitleTextView);
        gasMeterTitleContainer = rootView.findViewById(R.id.gasMeterTitleContainer);
        sendButton = rootView.findViewById(R.id.sendButton);
        gasEditText = rootView.findViewById(R.id.gasEditText);
        sendButton.setOnClickListener(this::onSendClicked);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstState) {
        super.onActivityCreated(savedInstState);
        // Both loads are asynchronous. The redraw in between shows the name and address at once
        // while the last-reading rows stay hidden until onGasMetersLoaded fills them.
        loadCommunity();
        refreshUserInfo();
        loadGasMeters();
    }
}
