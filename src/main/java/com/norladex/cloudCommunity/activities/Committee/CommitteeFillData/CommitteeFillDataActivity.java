/*
 * A committee application form where the user picks city, area, store, community and position,
 * then submits. City and area choices come from a JSON asset bundled with the app, and store and
 * community lists come from the presenter. The activity is the view for CommitteeFillPresenter.
 * Each row opens SelectDataListActivity with a FROM tag, and onActivityResult routes the chosen
 * item by that tag to a presenter select method. The presenter pushes the whole form back through
 * showFormData, which also enables the send button. A UserChangedEvent from EventBus makes the
 * presenter reload, and the activity posts one itself after a successful submit.
 */
package com.norladex.cloudCommunity.activities.Committee.CommitteeFillData;

import events.UserChangedEvent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norladex.communityPlus.R;
import com.norladex.cloudCommunity.activities.Committee.CommitteeFeatureActivity;
import com.norladex.cloudCommunity.activities.SelectDataList.SelectDataListActivity;
import com.norladex.cloudCommunity.activities.UserProfileActivity;
import com.norladex.cloudCommunity.activities.BaseActivity;
import com.norladex.cloudCommunity.model.committee.CityDistrict;
import com.norladex.cloudCommunity.model.committee.Community;
import com.norladex.cloudCommunity.model.committee.NorvalioStore;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;
import com.norladex.cloudCommunity.model.listItem.ListItemData;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.TempImageFiles;
import com.norladex.cloudCommunity.view.InfoRow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CommitteeFillDataActivity extends BaseActivity implements CommitteeFillView {
    public static final String CITY_DISTRICT_FILE = "taiwanCityDistrict.json";

    /**
     * These tags are sent as EXTRA_FROM and read back in handleSelectionResult, whose switch
     * depends on them staying distinct.
     */
    private static final String FROM_CITY = "FROM_CITY";
    private static final String FROM_AREA = "FROM_AREA";
    private static final String FROM_SINYISTORE = "FROM_SINYISTORE";
    private static final String FROM_COMMUNITY = "FROM_COMMUNITY";

    InfoRow nameInfoRow;
    InfoRow cityInfoRow;
    InfoRow areaInfoRow;
    InfoRow norvalioStoreInfoRow;
    InfoRow communityInfoRow;

    RadioGroup positionRadioGroup;
    Button sendButton;
    Button editUserInfoButton;
    TextView nameTextView;
    TextView cityTextView;
    TextView areaTextView;
    TextView norvalioStoreTextView;
    TextView communityTextView;
    TextView communityInfoTextView;

    /**
     * loadCityDistrict replaces this only when the asset parses. Otherwise the default-constructed
     * instance stays in use.
     */
    CityDistrict cityDistrict = new CityDistrict();
    /**
     * Holds the list most recently passed to showNorvalioStores or showCommunities. The index
     * returned by the selection screen is resolved against it.
     */
    List<NorvalioStore> norvalioStores = new ArrayList<>();
    List<Community> communities = new ArrayList<>();

    private View.OnClickListener sendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.submit();
        }
    };

    private RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int resId) {
            // RadioGroup reports -1 when the check is cleared. findViewById(-1) then finds no
            // view, so clearCheck in showFormData does not reach the presenter.
            RadioButton radioButton = radioGroup.findViewById(resId);
            if (radioButton == null) return;

            // The button's tag carries the position value. showFormData finds buttons by the same
            // tag, so the layout tags must match the presenter's values.
            String value = (String)radioButton.getTag();
            presenter.onPositionChanged(value);
        }
    };

    CommitteeFillPresenter presenter;

    @Override
    public void showNorvalioStores(List norvalioStores, String norvalioStore) {
        // The list is cached before the empty check so that a later returned index refers to
        // exactly the list that was displayed; row 2 maps to norvalioStores.get(2).
        this.norvalioStores = (List<NorvalioStore>)norvalioStores;
        if (norvalioStores == null || norvalioStores.size() == 0) {
            showMessage(R.string.error_no_data_to_select);
        } else {
            ArrayList<ListItemData> listItems = new ArrayList<>();
            for (NorvalioStore norvalioStore1 : this.norvalioStores) {
                listItems.add(new ListItemData(norvalioStore1.getName()));
            }
            // The current store name is passed as the selected title. False hides descriptions,
            // because store rows have none.
            openSelectList(getString(R.string.prompt_choose_store), FROM_SINYISTORE,listItems, norvalioStore, false);
        }
    }

    @Override
    public void showCommunities(List communities, String community) {
        this.communities = (List<Community>)communities;
        if (communities == null || communities.size() == 0) {
            showMessage(R.string.error_no_committee_to_select);
        } else {
            ArrayList<ListItemData> listItems = new ArrayList<>();
            for (Community community1 : this.communities) {
                // Community rows carry the address as a description, which is why showDescription
                // is true below.
                listItems.add(new ListItemData(community1.getTitle()).setDesc(community1.getAddress()));
            }
            openSelectList(getString(R.string.prompt_choose_committee), FROM_COMMUNITY,listItems, community, true);
        }
    }

    /**
     * Always false; the name row's click handler calls this and discards the result, so tapping
     * that row changes nothing.
     */
    public boolean isNameEditable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_committee_fill_data;
    }

    @Override
    public void onSubmitSuccess() {
        // This activity is registered on EventBus too, so its own onEventMainThread also receives
        // this event and calls presenter.reload.
        EventBus.getDefault().post(new UserChangedEvent(""));
        showMessage(R.string.userprofile_message_save_done);
        // Opens the feature screen first, then finishes this form so back navigation does not
        // return to it.
        openScreen(new Intent(this, CommitteeFeatureActivity.class));
        closeScreen();
    }

    protected void initViews() {
        nameInfoRow = (InfoRow) findViewById(R.id.name_info_row);
        cityInfoRow = (InfoRow) findViewById(R.id.city_info_row);
        areaInfoRow = (InfoRow) findViewById(R.id.area_info_row);
        norvalioStoreInfoRow = (InfoRow) findViewById(R.id.norvalio_store_info_row);
        communityInfoRow = (InfoRow) findViewById(R.id.committee_info_row);

        // The five row values are found by generic ids, in the order name, city, area, store,
        // community.
        nameTextView = (TextView) findViewById(R.id.info_row_one_text);
        cityTextView = (TextView) findViewById(R.id.info_row_two_text);
        areaTextView = (TextView) findViewById(R.id.info_row_three_text);
        norvalioStoreTextView = (TextView) findViewById(R.id.info_row_four_text);
        communityTextView = (TextView) findViewById(R.id.info_row_five_text);

        communityInfoTextView = (TextView) findViewById(R.id.committee_info_text);

        positionRadioGroup = (RadioGroup) findViewById(R.id.position_radio_group);
        positionRadioGroup.setOnCheckedChangeListener(radioGroupListener);

        editUserInfoButton = findViewById(R.id.button_edit);
        sendButton = findViewById(R.id.send_application_button);
        communityInfoTextView = (TextView) findViewById(R.id.committee_info_text);

        sendButton.setOnClickListener(sendListener);
    }

    protected void setupToolbar() {
        getToolbarHelper().setTitleText(getString(R.string.text_committee_application_form));
        getToolbarHelper().getTitleView().setTextColor(getResources().getColor(R.color.text_gray_500));
        getToolbarHelper().getToolbar().setNavigationIcon(R.drawable.ic_nav_back_ffffff_40_40);
        getToolbarHelper().getToolbar().setNavigationOnClickListener(v-> {
            onBackClick(v);
        });
    }

    @Override
    public void showErrorMessage() {
        showMessage(R.string.error_failed_to_load_city_list);
    }

    protected void onBeforeInit() {

    }

    /**
     * Reads and parses the asset synchronously on the calling thread during onCreate.
     */
    protected void initData() {
        loadCityDistrict();
    }

    /**
     * Only RESULT_OK results carrying the selection list's request code are handled. A cancelled
     * selection leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 22: request code of the selection list, -1: RESULT_OK
        if (requestCode == 22 && resultCode == -1) {
            handleSelectionResult(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are looked up before listeners are attached, and cityDistrict
        // is loaded before any city click can read it. The presenter is created before start,
        // which fills the form through showFormData. EventBus registration comes last.
        super.onCreate(savedInstanceState);
        onBeforeInit();
        initViews();
        setupToolbar();
        initData();
        bindListeners();
        presenter = new CommitteeFillPresenterImpl(this, LoginUser.getInstance(), DeliveryLocationCacheHelper.getInstance());
        presenter.start();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Mirrors the register call in onCreate. Without it, EventBus would keep delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserChangedEvent event) {
        presenter.reload();
    }

    private void onBackClick(View v) {
        closeScreen();
    }

    private void openUserProfile() {
        openScreen(new Intent(CommitteeFillDataActivity.this, UserProfileActivity.class));
    }

    private void loadCityDistrict() {
        // If the JSON is malformed, the exception is swallowed and the earlier cityDistrict stays
        // in place.
        String fileString = TempImageFiles.readAssetFile(this, CITY_DISTRICT_FILE);
        try {
            cityDistrict = new CityDistrict(new JSONObject(fileString));
        } catch (JSONException ex) {
        }
    }

    private void bindListeners() {
        nameInfoRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNameEditable();
            }
        });


        cityInfoRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CityDistrict.City> cityList = cityDistrict.getCityArray();
                ArrayList<ListItemData> listItems = new ArrayList<>();
                for (CityDistrict.City city : cityList) {
                    listItems.add(new ListItemData(city.getName()));
                }
                // The city shown now is passed as the selected title so the list can mark it.
                String cityString = cityTextView.getText().toString();
                openSelectList(getString(2131820735), FROM_CITY, listItems, cityString, false);
            }
        });


        areaInfoRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = cityTextView.getText().toString();
                // Area needs a city first. The displayed city name is used as the key into
                // getCityDict. If the name is no key there, for example when the asset failed to
                // parse, cityObject is null and the no-area message shows.
                if (city.equals("")) {
                    showMessage(R.string.prompt_choose_city);
                    return;
                }
                CityDistrict.City cityObject = (CityDistrict.City) cityDistrict.getCityDict().get(city);
                if (cityObject == null) {
                    showMessage(R.string.error_no_area_to_select);
                    return;
                }
                ArrayList<ListItemData> listItems = new ArrayList<>();
                for (String district : cityObject.getDistricts()) {
                    listItems.add(new ListItemData(district));
                }
                String areaString = areaTextView.getText().toString();
                openSelectList(getString(2131820655), FROM_AREA, listItems, areaString, false);
            }
        });

        norvalioStoreInfoRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = cityTextView.getText().toString();
                String area = areaTextView.getText().toString();

                // The store list requires city and area. The current store name goes to the
                // presenter, which later passes it back to showNorvalioStores as the preselected
                // title.
                if (city.equals("")) {
                    showMessage(R.string.prompt_choose_city);
                    return;
                }
                if (area.equals("")) {
                    showMessage(R.string.prompt_choose_area);
                    return;
                }
                presenter.loadNorvalioStores(norvalioStoreTextView.getText().toString());
            }
        });

        communityInfoRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String city = cityTextView.getText().toString();
                String area = areaTextView.getText().toString();
                String norvalioStore = norvalioStoreTextView.getText().toString();
                // The checks run in form order, so only the first missing field, city then area
                // then store, is reported.
                if (city.equals("")) {
                    showMessage(R.string.prompt_choose_city);
                    return;
                }
                if (area.equals("")) {
                    showMessage(R.string.prompt_choose_area);
                    return;
                }
                if (norvalioStore.equals("")) {
                    showMessage(R.string.error_choose_community_store);
                    return;
                }
                presenter.loadCommunities(communityTextView.getText().toString());

            }
        });

        editUserInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserProfile();
            }
        });
    }

    /**
     * Every list uses request code 22. Only the EXTRA_FROM tag, echoed back by the selection
     * screen, tells the results apart.
     */
    private void openSelectList(String title, String from, ArrayList<ListItemData> list, String selectedTitle, boolean showDescription) {
        Intent intent = new Intent(this, SelectDataListActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_FROM", from);
        intent.putExtra("EXTRA_DATA_LIST", list);
        intent.putExtra("EXTRA_SELECTED_Title", selectedTitle);
        intent.putExtra("EXTRA_SHOW_DESCRIPTION", showDescription);
        openScreenForResult(intent, 22);
    }

    private void handleSelectionResult(Intent data) {
        String from = data.getStringExtra("EXTRA_FROM");
        ListItemData selectedItem = (ListItemData) data.getSerializableExtra("EXTRA_SELECTED_DATA");
        // A missing index defaults to 0.
        int index = data.getIntExtra("EXTRA_INDEX", 0);
        switch (from) {
            case FROM_CITY:
                String city = cityTextView.getText().toString();
                // Choosing the title already shown returns early, and the presenter is not called.
                if (selectedItem.getTitle().equals(city)) return;
                presenter.selectCity(selectedItem.getTitle());
                break;
            case FROM_AREA:
                String area = areaTextView.getText().toString();
                if (selectedItem.getTitle().equals(area)) return;
                presenter.selectArea(selectedItem.getTitle());
                break;
            case FROM_SINYISTORE:
                String store = norvalioStoreTextView.getText().toString();
                if (selectedItem.getTitle().equals(store)) return;
                // Guards against an index outside the list cached by showNorvalioStores().
                if (index >= norvalioStores.size() || index < 0) return;
                presenter.selectNorvalioStore(norvalioStores.get(index));
                break;
            case FROM_COMMUNITY:
                String community = communityTextView.getText().toString();
                if (selectedItem.getTitle().equals(community)) return;
                if (index >= communities.size() || index < 0) return;
                presenter.selectCommunity(communities.get(index));
                break;
        }
    }

    @Override
    public void showFormData(CommitteeFillPresenterImpl.CommitteeFillState formData) {
        // Every field is rewritten from the state on each call. A null store or community shows as
        // an empty string.
        nameTextView.setText(formData.getName());
        cityTextView.setText(formData.getCity());
        areaTextView.setText(formData.getArea());
        String norvalioStoreText = "";
        if (formData.getNorvalioStore() != null) {
            norvalioStoreText = formData.getNorvalioStore().getName();
        }
        norvalioStoreTextView.setText(norvalioStoreText);

        String communityText = "";
        if (formData.getCommunity() != null) {
            communityText = formData.getCommunity().getTitle();
        }
        communityTextView.setText(communityText);

        // The community title is inserted into an HTML-formatted label with String.format and
        // rendered through Html.fromHtml.
        String communityHintText = String.format(getString(R.string.committee_application_community_label), communityText);
        communityInfoTextView.setText(Html.fromHtml(communityHintText));

        String position = formData.getPosition();
        // An empty position clears the radio group. A position with no matching tag leaves the
        // current check as it is.
        if (!position.equals("")) {
            RadioButton positionRadioButton = positionRadioGroup.findViewWithTag(position);
            if (positionRadioButton != null) positionRadioButton.setChecked(true);
        } else {
            positionRadioGroup.clearCheck();
        }
        // The send button simply mirrors canSubmit, so submission rules live in the presenter's
        // state.
        if (formData.canSubmit()) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }
}
