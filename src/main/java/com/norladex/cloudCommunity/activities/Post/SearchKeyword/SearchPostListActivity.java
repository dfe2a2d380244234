/*
 * Shows post search results for one keyword. onCreate builds a SearchPostPresenterImpl with this
 * activity as its view, lets the presenter find the views and attach its adapter, reads the
 * keyword and starts with the popular filter. Each filter choice goes through updateCategoryState,
 * which stores a RefreshAction lambda; pull-to-refresh, refreshList and returned results that ask
 * for a reload all rerun that stored action. The presenter reports back through setAdapter,
 * showCount and hideRefreshing, and the search box and back button end the screen with the keyword
 * or a cancel result.
 */
package com.norladex.cloudCommunity.activities.Post.SearchKeyword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.GaTrackHelper;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Achievement.AchievementActivity;
import com.norladex.cloudCommunity.activities.PersonalTimelineActivity;
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity;
import com.norladex.cloudCommunity.model.Post.PostCategory;
import com.norladex.cloudCommunity.model.news.News;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog;
import com.norladex.cloudCommunity.view.PostCategoryView;
import com.norladex.cloudCommunity.view.TitleSelectView;
import com.norladex.communityPlus.R;

public class SearchPostListActivity extends InjectableActivity implements SearchPostView {

    private SearchPostPresenter presenter;

    private HorizontalScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView itemsRecyclerView;
    private RelativeLayout noDataContainer;
    private TextView searchTextView;

    private LinearLayout categoryLayout;

    private String keyword;

    /**
     * Starts as a no-op, so a refresh before any filter is chosen does nothing;
     * updateCategoryState replaces it.
     */
    private RefreshAction refreshAction = () -> {
    };

    /**
     * The category row to keep in view in the filter strip; selectCategoryView sets it and the
     * list's scroll listener reads it.
     */
    private PostCategoryView postCategoryRow;

    private void reloadList() {
        refreshAction.refresh();
    }

    private void loadPopularPosts() {
        presenter.loadPopular(keyword);
    }

    private void loadLatestPosts() {
        presenter.loadLatestPosts(keyword);
    }

    /**
     * The community id is read from LoginUser each time this runs, so a refresh uses the community
     * current at that moment, not the one current when the filter was chosen.
     */
    private void loadCommunityPosts() {
        presenter.loadCommunityPosts(keyword,LoginUser.getInstance().getCurrentCommunityId());
    }

    private void loadCategoryPosts(PostCategory postCategory) {
        presenter.loadCategoryPosts(keyword, postCategory.getCategoryObjectId());
    }

    private void loadSystemPosts() {
        presenter.loadSystemAnnouncements(keyword);
    }

    private void loadOfficialEventPosts() {
        presenter.loadOfficialEvents(keyword);
    }

    @Override
    public void selectCategoryView(PostCategoryView categoryRow) {
        postCategoryRow = categoryRow;
    }

    @Override
    public void openTab(String tab) {
        this.startActivity(AchievementActivity.newIntent(this, tab));
    }

    @Override
    public void showLoadingAnimation() {

    }

    @Override
    public void hideLoadingAnimation() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_post_list;
    }

    private void onSearchClicked(View view) {
        Intent intent = new Intent();
        // Hands the current keyword back to the caller under the key "keyword", with RESULT_OK.
        intent.putExtra("keyword", keyword);
        setResult(RESULT_OK, intent);
        finishWithSlideOut();
    }

    private void onBackClicked(View view) {
        setResult(RESULT_CANCELED, new Intent());
        finishWithSlideOut();
    }

    /**
     * Receives results from PostDetailActivity launches made through goToPostDetailLauncher; only
     * RESULT_OK with SHOULD_RELOAD_LIST true reruns the current filter, and any other result is
     * ignored.
     */
    private void handleActivityResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        if (resultCode == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                boolean shouldReloadList = data.getBooleanExtra("SHOULD_RELOAD_LIST", false);
                if (shouldReloadList) {
                    refreshAction.refresh();
                }
            }
        }
    }

    UserService2 userService2;

    /**
     * Registered in a field initializer, so the registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> goToPostDetailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(result));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userService2 is read here, after super.onCreate has fired the context listener that
        // calls inject().
        presenter = new SearchPostPresenterImpl(this, this, "search_post", userService2);
        // This calls hideProgress, which finds the views. It must come before setAdapter, readKeywordFromIntent and
        // setupToolbar12's callers, which all touch the views.
        presenter.onContextAvailable(this);

        // Binds the presenter's adapter before the first load, so the list already has a layout
        // manager when results arrive.
        setAdapter(presenter.getAdapter());

        initDependencies();
        readKeywordFromIntent();
        setupToolbar12();
        initHooks();
        // resetList true skips the filter-click log, which reads the category name, so this
        // initial popular load can pass a null category.
        updateCategoryState("popular", null, true);
        presenter.loadCategories(this, "timeline");
        // searchTextView is set only in setupToolbar12, so this line must stay after that call.
        searchTextView.setText(keyword);
    }

    protected void initDependencies() {

    }

    private void initHooks() {

    }

    @Override
    public boolean isViewActive() {
        return checkLoginOrPrompt();
    }

    @Override
    public void onLikeUpdated() {

    }

    @Override
    public void onPostDeleted(String postId) {
    }

    @Override
    public void refreshPostDetail() {
        toggleKeyboard();
    }


    @Override
    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void openComments(News news, int position, boolean isShowKeyboard) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("nf_view_post"));

        // Position and post id let PostDetailActivity find the post; its result comes back to
        // handleActivityResult.
        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("FRAGMENT_ARG_NEWS_POSITION", position);
        intent.putExtra("FRAGMENT_ARG_NEWS_ID", news.getObjectId());
        intent.putExtra("IS_SHOW_KEYBOARD", isShowKeyboard);
        goToPostDetailLauncher.launch(intent);
    }

    @Override
    public void openPostDetailAtImage(News news, int position, int imagePosition, boolean isShowKeyboard) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("nf_view_post"));

        Intent intent = new Intent(this, PostDetailActivity.class);
        intent.putExtra("FRAGMENT_ARG_NEWS_POSITION", position);
        intent.putExtra("FRAGMENT_ARG_NEWS_ID", news.getObjectId());
        intent.putExtra("image_position", imagePosition);
        intent.putExtra("IS_SHOW_KEYBOARD", isShowKeyboard);
        goToPostDetailLauncher.launch(intent);
    }

    @Override
    public void showCount(int count) {
        // For example, count 0 shows the empty container and hides the list, and count 5 does the
        // reverse.
        noDataContainer.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void openAuthorTimeline(String creatorIds, boolean isResident) {
        Intent intent = new Intent(this, PersonalTimelineActivity.class);
        intent.putExtra("PERSONAL_TIMELINE_TYPE", "TIMELINE_TYPE_RESIDENT");
        // Here isAuthorityPost is always written, as the inverse of isResident. openCreatorTimeline
        // writes it only when true.
        intent.putExtra("isAuthorityPost", !isResident);
        intent.putExtra("creatorIds", creatorIds);
        // Request code 43 is shared with openCreatorTimeline and handled in onActivityResult.
        startActivityForResult(intent, 43);
    }

    @Override
    public void openCreatorTimeline(News news, String creatorIds) {
        GaTrackHelper.logUserAction(this, new UserActionLog().setFuncName("nf_author_click"));

        Intent intent = new Intent(this, PersonalTimelineActivity.class);
        intent.putExtra("PERSONAL_TIMELINE_TYPE", "TIMELINE_TYPE_RESIDENT");
        // Authors without the resident role are treated as authority posters
        if (!news.getCreatorRoles().contains("resident")) {
            intent.putExtra("isAuthorityPost", true);
        }
        intent.putExtra("creatorIds", creatorIds);
        startActivityForResult(intent, 43);
    }

    @Override
    public void updateCategoryState(String states, PostCategory postCategory, boolean resetList) {
        // The switch only replaces refreshAction; a state with no case keeps the previous action,
        // which the next line still runs.
        switch (states) {
            case "popular":
                refreshAction = () -> loadPopularPosts();
                break;
            case "latest":
                refreshAction = () -> loadLatestPosts();
                break;
            case "community":
                refreshAction = () -> loadCommunityPosts();
                break;
            case "categoryId":
                // The lambda captures postCategory, so later refreshes reload that same category.
                refreshAction = () -> loadCategoryPosts(postCategory);
                break;
            case "system_post":
                refreshAction = () -> loadSystemPosts();
                break;
            case "officail_event":
                refreshAction = () -> loadOfficialEventPosts();
                break;
        }

        refreshAction.refresh();
        // reloadList reads the field when the swipe happens, so a swipe always reloads whichever
        // filter was set last.
        swipeRefreshLayout.setOnRefreshListener(() -> reloadList());

        if (!resetList) {
            GaTrackHelper.logNewsFeedSearchFilterClick(this, keyword, postCategory.getCategoryName());
        }

    }

    @Override
    public void hideProgress() {
        // Looks up and caches the views and hides nothing; these fields stay null until the
        // presenter has called it.
        scrollView = findViewById(R.id.scrollView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        itemsRecyclerView = findViewById(R.id.itemsRecyclerView);
        noDataContainer = findViewById(R.id.noDataContainer);
        categoryLayout = findViewById(R.id.categoryLayout);
    }

    @Override
    public LinearLayout getCategoryContainer() {
        return categoryLayout;
    }

    @Override
    public void refreshList() {
        refreshAction.refresh();
    }

    interface RefreshAction {
        void refresh();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        itemsRecyclerView.setAdapter(adapter);
        itemsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On any list scroll, the category strip scrolls to the selected row's position;
                // nothing happens until a row has been selected.
                if (postCategoryRow != null) {
                    scrollView.scrollTo(postCategoryRow.getLeft(), postCategoryRow.getTop());
                }
            }
        });
    }

    protected void setupToolbar12() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TitleSelectView mTitleSelectView = findViewById(R.id.mTitleSelectView);
        mTitleSelectView.locationRelativeLayout.setVisibility(View.GONE);
        // The search box starts no search here; it finishes this screen and returns the keyword.
        mTitleSelectView.searchContainer.setOnClickListener(this::onSearchClicked);

        mTitleSelectView.backImageView.setVisibility(View.VISIBLE);
        mTitleSelectView.backImageView.setOnClickListener(this::onBackClicked);
        searchTextView = mTitleSelectView.searchTextView;
    }

    protected void readKeywordFromIntent() {
        // A missing bundle or key leaves keyword null; that null is passed to every load and shows
        // as empty search text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("keyword")) {
                keyword = bundle.getString("keyword");
            }
        }
        // Needs swipeRefreshLayout, so hideProgress must have run first.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles both author-timeline launches: a reload request refreshes the current filter and
        // forwards the same result data to this activity's own caller.
        if (requestCode == 43) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getBooleanExtra("SHOULD_RELOAD_LIST", false)) {
                    refreshAction.refresh();
                    setResult(RESULT_OK, data);
                }
            }
        }
    }
}
