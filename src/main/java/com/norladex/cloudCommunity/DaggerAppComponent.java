/*
 * Builds the app's dependency graph with Dagger and Hilt. One application-wide component creates
 * long-lived network clients, repositories and helpers, and the child components for retained
 * activities, activities, fragments, ViewModels and services draw on it. Each builder must receive
 * its seed object before build(). Each component resolves bindings through a SwitchingProvider,
 * which maps an int id to one construction expression. Ids wrapped in DoubleCheck are created once
 * per component, and the rest are created on every get(). ViewModels are looked up by string
 * class-name keys in the ViewModel component's map and in the activity's key set.
 */
package com.norladex.cloudCommunity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.moshi.Moshi;
import com.norladex.cloudCommunity.account.data.UserService2;
import com.norladex.cloudCommunity.activities.Achievement.AchievementActivity;
import com.norladex.cloudCommunity.activities.Achievement.AchievementActivityMembersInjector;
import com.norladex.cloudCommunity.activities.AppInfoActivity;
import com.norladex.cloudCommunity.activities.AppInfoActivityMembersInjector;
import com.norladex.cloudCommunity.activities.CommunityListActivity;
import com.norladex.cloudCommunity.activities.CommunityListMembersInjector;
import com.norladex.cloudCommunity.activities.CommunityRepairActivity;
import com.norladex.cloudCommunity.activities.ContactAddressActivity;
import com.norladex.cloudCommunity.activities.ItemBorrowingListActivity;
import com.norladex.cloudCommunity.activities.JoinCommunityAndRegisterActivity;
import com.norladex.cloudCommunity.activities.JoinCommunityMembersInjector;
import com.norladex.cloudCommunity.activities.MainActivity;
import com.norladex.cloudCommunity.activities.MainActivityMembersInjector;
import com.norladex.cloudCommunity.activities.NotifySettingActivity;
import com.norladex.cloudCommunity.activities.NotifySettingMembersInjector;
import com.norladex.cloudCommunity.activities.OpenAccountActivity;
import com.norladex.cloudCommunity.activities.OpenAccountActivityMembersInjector;
import com.norladex.cloudCommunity.activities.PersonalTimelineActivity;
import com.norladex.cloudCommunity.activities.PersonalTimelineActivityMembersInjector;
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivity;
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivityInjector;
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginPresenter;
import com.norladex.cloudCommunity.activities.Phone.PhoneVerifyApi;
import com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhoneActivity;
import com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhoneActivityInjector;
import com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhonePresenter;
import com.norladex.cloudCommunity.activities.Phone.VerifyCode.VerifyCodeActivity;
import com.norladex.cloudCommunity.activities.Phone.VerifyCode.VerifyCodeActivityInjector;
import com.norladex.cloudCommunity.activities.PhotoCropActivity;
import com.norladex.cloudCommunity.activities.PhotoCropActivityMembersInjector;
import com.norladex.cloudCommunity.activities.Post.CreatePost.CreatePostActivity;
import com.norladex.cloudCommunity.activities.Post.CreatePost.CreatePostMembersInjector;
import com.norladex.cloudCommunity.activities.Post.MineTimelineList.MineTimelineViewModel;
import com.norladex.cloudCommunity.activities.Post.PostCommentReply.PostReplyMembersInjector;
import com.norladex.cloudCommunity.activities.Post.PostCommentReply.PostReplyParentCommentActivity;
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivity;
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailMembersInjector;
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchPostListActivity;
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchPostListMembersInjector;
import com.norladex.cloudCommunity.activities.PrivateMessageActivity;
import com.norladex.cloudCommunity.activities.RegisterCommunityActivity;
import com.norladex.cloudCommunity.activities.RegisterCommunityMembersInjector;
import com.norladex.cloudCommunity.activities.RegisterNameActivity;
import com.norladex.cloudCommunity.activities.RegisterNameActivityMembersInjector;
import com.norladex.cloudCommunity.activities.ReportActivity;
import com.norladex.cloudCommunity.activities.ReportActivityMembersInjector;
import com.norladex.cloudCommunity.activities.SelectDefaultIconActivity;
import com.norladex.cloudCommunity.activities.SelectDefaultIconActivityMembersInjector;
import com.norladex.cloudCommunity.activities.StartActivity;
import com.norladex.cloudCommunity.activities.StartActivityMembersInjector;
import com.norladex.cloudCommunity.activities.UserProfileActivity;
import com.norladex.cloudCommunity.activities.UserProfileMembersInjector;
import com.norladex.cloudCommunity.activities.UserSettingActivity;
import com.norladex.cloudCommunity.activities.UserSettingActivityMembersInjector;
import com.norladex.cloudCommunity.activities.VillagePostActivity;
import com.norladex.cloudCommunity.activities.VillagePostActivityMembersInjector;
import com.norladex.cloudCommunity.activities.ctbTuition.CtbPayWebActivity;
import com.norladex.cloudCommunity.activities.ctbTuition.CtbTuitionActivity;
import com.norladex.cloudCommunity.activities.ctbTuition.CtbTuitionActivityMembersInjector;
import com.norladex.cloudCommunity.activities.facilityReservation.FacilityRepository;
import com.norladex.cloudCommunity.activities.facilityReservation.ReservationRecordActivity;
import com.norladex.cloudCommunity.activities.facilityReservation.ReservationRecordViewModel;
import com.norladex.cloudCommunity.activities.facilityReservation.ui.FacilityListViewModel;
import com.norladex.cloudCommunity.activities.groupBuying.BannerClickUseCaseInjector;
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingListActivity;
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductDetailActivity;
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductDetailViewModel;
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductsViewModel;
import com.norladex.cloudCommunity.activities.updateAppDialogActivity.UpdateAppDialogActivity;
import com.norladex.cloudCommunity.activities.villagePost.AddEditVillagePostActivity;
import com.norladex.cloudCommunity.activities.villagePost.VillageListActivity;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostDetailActivity;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostListActivity;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostSearchResultActivity;
import com.norladex.cloudCommunity.api.base.AuthInterceptor;
import com.norladex.cloudCommunity.api.base.LogoutInterceptor;
import com.norladex.cloudCommunity.communityPost.ApiServiceFactory;
import com.norladex.cloudCommunity.communityPost.CommunityPostActivity;
import com.norladex.cloudCommunity.communityPost.CommunityPostRepository;
import com.norladex.cloudCommunity.communityPost.CommunityPostViewModel;
import com.norladex.cloudCommunity.communityPost.ContextServiceFactory;
import com.norladex.cloudCommunity.communityPost.LoginUserInjector;
import com.norladex.cloudCommunity.communityPost.PostService;
import com.norladex.cloudCommunity.communityPost.ServiceModule;
import com.norladex.cloudCommunity.enableCommunityServices.phone.RegisterNameVerifyPhoneViewModel;
import com.norladex.cloudCommunity.enableCommunityServices.ui.JoinCommunityAndRegisterViewModel;
import com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyCodeViewModel;
import com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyPhoneViewModel;
import com.norladex.cloudCommunity.fcm.FCMListenerService;
import com.norladex.cloudCommunity.fcm.FcmServiceMembersInjector;
import com.norladex.cloudCommunity.fragment.EditAddressFragment;
import com.norladex.cloudCommunity.fragment.GasMeterFragment;
import com.norladex.cloudCommunity.fragment.GasMeterFragmentMembersInjector;
import com.norladex.cloudCommunity.fragment.MainMineFragment;
import com.norladex.cloudCommunity.fragment.MainMineFragmentMembersInjector;
import com.norladex.cloudCommunity.fragment.MainTimelineFragment;
import com.norladex.cloudCommunity.fragment.PostFragmentMembersInjector;
import com.norladex.cloudCommunity.fragment.PrivateMessagesFragment;
import com.norladex.cloudCommunity.fragment.PrivateMessagesFragmentMembersInjector;
import com.norladex.cloudCommunity.fragment.PushContentFragment;
import com.norladex.cloudCommunity.fragment.PushContentFragmentMembersInjector;
import com.norladex.cloudCommunity.fragment.VillagePostListFragment;
import com.norladex.cloudCommunity.fragment.VillagePostListFragmentMembersInjector;
import com.norladex.cloudCommunity.fragment.communityRepair.CommunityRepairFragment;
import com.norladex.cloudCommunity.fragment.communityRepair.CommunityRepairRecordFragment;
import com.norladex.cloudCommunity.home.data.HomeApiService;
import com.norladex.cloudCommunity.home.data.HomeRepository;
import com.norladex.cloudCommunity.home.ui.HomeViewModel;
import com.norladex.cloudCommunity.household.HouseholdDetailViewModel;
import com.norladex.cloudCommunity.household.HouseholdListViewModel;
import com.norladex.cloudCommunity.mail.MailActivity;
import com.norladex.cloudCommunity.mail.MailActivityMembersInjector;
import com.norladex.cloudCommunity.mail.MailFragment;
import com.norladex.cloudCommunity.mail.MailPager;
import com.norladex.cloudCommunity.mail.MailSenderFragment;
import com.norladex.cloudCommunity.mail.MailSenderRepository;
import com.norladex.cloudCommunity.mail.MailSenderViewModel;
import com.norladex.cloudCommunity.mail.MailService;
import com.norladex.cloudCommunity.mail.ApiServiceModuleProvideFactory;
import com.norladex.cloudCommunity.mail.MailServiceProvider;
import com.norladex.cloudCommunity.main.MainComposeActivity;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper;
import com.norladex.cloudCommunity.model.facility.FacilityModule;
import com.norladex.cloudCommunity.model.facility.FacilityModule_ProvideFacilityServiceFactory;
import com.norladex.cloudCommunity.model.facility.FacilityServiceK;
import com.norladex.cloudCommunity.model.groupbuying.GroupBuyingRepository;
import com.norladex.cloudCommunity.model.groupbuying.GroupBuyingService;
import com.norladex.cloudCommunity.model.household.HouseholdRepository;
import com.norladex.cloudCommunity.model.household.HouseholdService;
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassificationRepository;
import com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassificationService;
import com.norladex.cloudCommunity.model.systemsetting.SystemSettingRepository;
import com.norladex.cloudCommunity.model.systemsetting.SystemSettingService;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.model.villagePost.VillagePostService;
import com.norladex.cloudCommunity.mvpPresenter.AddressPresenter;
import com.norladex.cloudCommunity.mvpPresenter.NotificationSettingPresenter;
import com.norladex.cloudCommunity.mvpPresenter.TuitionPresenter;
import com.norladex.cloudCommunity.payment.ui.MaintenanceFeeFragment;
import com.norladex.cloudCommunity.payment.ui.MaintenanceFeeMembersInjector;
import com.norladex.cloudCommunity.payment.ui.PaymentActionHandler;
import com.norladex.cloudCommunity.payment.ui.PaymentDetailActivity;
import com.norladex.cloudCommunity.payment.ui.PaymentDetailMembersInjector;
import com.norladex.cloudCommunity.payment.ui.PaymentDetailViewModel;
import com.norladex.cloudCommunity.payment.ui.PaymentListActivity;
import com.norladex.cloudCommunity.payment.ui.PaymentListViewModel;
import com.norladex.cloudCommunity.payment.ui.PaymentProcessViewModel;
import com.norladex.cloudCommunity.payment.ui.PaymentRecordActivity;
import com.norladex.cloudCommunity.portal.domain.AddressConverter;
import com.norladex.cloudCommunity.portal.domain.PortalItemsRepo;
import com.norladex.cloudCommunity.portal.ui.MainPortalFragment;
import com.norladex.cloudCommunity.portal.ui.MainPortalFragmentMembersInjector;
import com.norladex.cloudCommunity.portal.ui.MainPortalViewModel;
import com.norladex.cloudCommunity.post.data.PostViewLogRecorder;
import com.norladex.cloudCommunity.pushContent.PushContentRepository;
import com.norladex.cloudCommunity.pushContent.PushContentService;
import com.norladex.cloudCommunity.pushContent.PushContentServiceFactory;
import com.norladex.cloudCommunity.pushContent.InterceptorProviderFactory;
import com.norladex.cloudCommunity.pushContent.PushContentViewModel;
import com.norladex.cloudCommunity.registerCommunity.ui.RegisterCommunityViewModel;
import com.norladex.cloudCommunity.repository.CommunityRepairRepository;
import com.norladex.cloudCommunity.repository.VillagePostRepository;
import com.norladex.cloudCommunity.residentCommittee.data.ResidentCommitteeApiService;
import com.norladex.cloudCommunity.residentCommittee.data.ResidentCommitteeRepository;
import com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeDetailViewModel;
import com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeListViewModel;
import com.norladex.cloudCommunity.reward.data.PaymentRewardApi;
import com.norladex.cloudCommunity.reward.domain.PaymentRewardBrandRepository;
import com.norladex.cloudCommunity.reward.ui.RewardBrandBenefitListViewModel;
import com.norladex.cloudCommunity.reward.ui.RewardBrandDetailActivity;
import com.norladex.cloudCommunity.reward.ui.RewardBrandDetailViewModel;
import com.norladex.cloudCommunity.reward.ui.RewardBrandHelpActivity;
import com.norladex.cloudCommunity.reward.ui.RewardBrandHelpMembersInjector;
import com.norladex.cloudCommunity.reward.ui.RewardBrandHelpViewModel;
import com.norladex.cloudCommunity.reward.ui.RewardListViewModel;
import com.norladex.cloudCommunity.signUpEvent.data.EventRegisterApi;
import com.norladex.cloudCommunity.signUpEvent.data.EventRegisterRepository;
import com.norladex.cloudCommunity.signUpEvent.ui.EventRegisterViewModel;
import com.norladex.cloudCommunity.norvalioEvent.EventAddressFragment;
import com.norladex.cloudCommunity.norvalioEvent.EventAddressFragmentMembersInjector;
import com.norladex.cloudCommunity.norvalioEvent.SingleEventFragment;
import com.norladex.cloudCommunity.norvalioEvent.SingleEventFragmentMembersInjector;
import com.norladex.cloudCommunity.norvalioEvent.NorvalioEventActivity;
import com.norladex.cloudCommunity.utils.LocalCacheHelper;
import com.norladex.cloudCommunity.utils.LocationHelper;
import com.norladex.cloudCommunity.utils.SystemSettingManager;
import com.norladex.cloudCommunity.utils.VersionManager;
import com.norladex.cloudCommunity.videoBanner.data.VideoBannerApiService;
import com.norladex.cloudCommunity.videoBanner.data.VideoBannerRepository;
import com.norladex.cloudCommunity.viewModel.CommunityRepairViewModel;
import com.norladex.cloudCommunity.viewModel.EditVillagePostViewModel;
import com.norladex.cloudCommunity.viewModel.ItemBorrowingViewModel;
import com.norladex.cloudCommunity.viewModel.VillageListViewModel;
import com.norladex.cloudCommunity.viewModel.VillagePostDetailViewModel;
import com.norladex.cloudCommunity.viewModel.VillagePostViewModel;
import com.norladex.cloudCommunity.vote.data.VoteApiService;
import com.norladex.cloudCommunity.vote.data.VoteRepository;
import com.norladex.cloudCommunity.vote.ui.VoteDetailViewModel;
import com.norladex.cloudCommunity.vote.ui.VoteListViewModel;

import banner.BannerClickHandler;
import app.tuition.CtbTuitionService;
import app.di.AppHelperFactory;
import app.di.AppScopeFactory;
import app.di.BaseUrlOverrideInterceptorFactory;
import app.di.ContextHelperFactory;
import app.di.DeliveryLocationCacheHelperFactory;
import app.di.DispatcherFactory;
import app.di.DispatcherModule;
import app.di.FirebaseAnalyticsFactory;
import app.di.GroupBuyingServiceFactory;
import app.di.HomeRepositoryFactory;
import app.di.HouseholdServiceClassificationServiceFactory;
import app.di.HouseholdServiceFactory;
import app.di.HttpLoggingInterceptorFactory;
import app.di.LoginUserFactory;
import app.di.MoshiFactory;
import app.di.NetworkModule;
import app.di.OkHttpClientFactory;
import app.di.RequestInterceptorFactory;
import app.di.ResponseInterceptorFactory;
import app.di.ResidentCommitteeRepositoryFactory;
import app.di.RetrofitFactory;
import app.di.RewardRepositoryFactory;
import app.di.SignUpEventRepositoryFactory;
import app.di.SystemSettingServiceFactory;
import app.di.VideoBannerRepositoryFactory;
import app.di.VillagePostServiceFactory;
import app.di.VoteRepositoryFactory;
import app.di.WbServiceFactory;
import app.payment.PaymentListRepository;
import usecase.LogoutUseCase;
import app.util.PrefsStore;
import app.util.DeviceInfo;
import wb.FacilityRepository2;
import wb.WbService;
import com.norladex.cloudCommunity.api.CommunityRepairApi;
import com.norladex.cloudCommunity.api.ImageApi;
import app.portal.badge.HomeScreenBadgeManager;
import app.portal.badge.PortalBadgeCoordinator;
import app.portal.badge.PortalBadgeManager;
import app.portal.badge.TabBadgeManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

import java.util.Map;
import java.util.Set;

/**
 * Raw Map and Set return types and the (T) casts in every SwitchingProvider would otherwise raise
 * warnings. A cast is sound only because each id is paired with the matching type parameter where
 * its provider is created, so changing an id without changing that type parameter fails at runtime
 * with ClassCastException, not at compile time.
 */
@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class DaggerAppComponent {
  // The constructor is private, so the graph can only be created through builder() followed by
  // build().
  private DaggerAppComponent() {
  }

  // Each call returns a new builder, and each build() creates a separate SingletonCImpl with its
  // own DoubleCheck caches. Building twice therefore gives two independent sets of app-wide
  // objects, for example two LoginUser instances and two OkHttpClients.
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Collects the one required input of the app-wide component, an ApplicationContextModule, which
  // every binding that needs a Context reads later through
  // ApplicationContextModule_ProvideContextFactory.
  public static final class AppComponentBuilder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks it.
     */
    private ApplicationContextModule applicationContextModule;

    private AppComponentBuilder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a missing module fails
     * here rather than later at the first Context lookup. A second call replaces the earlier
     * module.
     */
    public AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if the module was never set. The
     * returned SingletonCImpl is typed as CommunityActivityComponent, the type it extends.
     */
    public CommunityActivityComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Created by SingletonCImpl.retainedComponentBuilder(). It carries the app-wide component so
  // that the retained component it builds shares all singleton providers.
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Required before build(), which throws IllegalStateException if it is still null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with NullPointerException; a later call overwrites the earlier
      // value.
      this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public CommunityEntryPoint build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Every build() makes a new ActivityRetainedCImpl, so each one has its own cached
      // ActivityRetainedLifecycle.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Collects the two per-ViewModel inputs, a SavedStateHandle and a ViewModelLifecycle.
  // ActivityCImpl creates one of these each time getViewModelComponentBuilder() or
  // getHiltInternalFactoryFactory() is called.
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected with NullPointerException, so every ViewModel built by the resulting
      // component that takes a SavedStateHandle gets a non-null one.
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public CommunityViewModelComponent build() {
      // Both inputs are mandatory: omitting either makes build() throw IllegalStateException
      // before any ViewModel is built.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // New ServiceModule, NetworkModule, DispatcherModule, FacilityModule, MailServiceProvider
      // and PushContentServiceFactory objects are made for each ViewModel component. Any state
      // those module objects hold is therefore never shared between two ViewModel components,
      // unlike the singleton providers passed in through singletonCImpl.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new ServiceModule(), new NetworkModule(), new DispatcherModule(), new FacilityModule(), new MailServiceProvider(), new PushContentServiceFactory(), savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds the per-activity component from the retained component's activityComponentBuilder(), so
  // each activity component can reach both the app-wide and the retained component.
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity fails with NullPointerException; build() then requires that this was
      // called.
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CommunityAppComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The Activity passed here is the one ActivityCImpl's SwitchingProvider later hands to
      // PaymentActionHandler.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Holds the parent ActivityCImpl so that fragments built from it share the activity's
  // DoubleCheck-cached PaymentActionHandler instead of getting their own.
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected here. FragmentCImpl receives the fragment but does not store it, so no
      // fragment binding reads it later.
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CommunityFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // A new FragmentCImpl is made per build(). It has no providers of its own, so everything it
      // injects comes from the activity or app-wide component.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds the service component with only the app-wide component as parent. Services therefore
  // cannot reach activity-scoped objects such as PaymentActionHandler.
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = (Service) Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public FcmServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Requires the Service to have been set, then creates a ServiceCImpl. ServiceCImpl receives
      // the Service but keeps only singletonCImpl.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // One instance per ViewModel component. It holds that component's SavedStateHandle, module
  // objects and one provider field per ViewModel. Its package-private helper methods build the
  // repositories and services that the ViewModel cases in SwitchingProvider need, creating new
  // ones on each call.
  private static final class ViewModelCImpl extends CommunityViewModelComponent {
    /**
     * The single handle given to ViewModelCBuilder. Cases 8, 9, 10, 11, 12, 26, 27, 28, 31 and 38
     * all read this same field, so ViewModels from one component share one handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final SingletonCImpl singletonCImpl;

    /**
     * Passed into every SwitchingProvider so their get() can call this component's helper methods
     * such as villageRepository() and phoneHelper().
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Passed to ApiServiceModuleProvideFactory.provideApiService each time mailService() runs.
     */
    private final MailServiceProvider mailModule;

    /**
     * Passed to InterceptorProviderFactory.provideInterceptor each time pushContentService() runs.
     */
    private final PushContentServiceFactory pushContentModule;

    /**
     * Used both by postService() through ApiServiceFactory and by contextService() through
     * ContextServiceFactory.
     */
    private final ServiceModule communityPostModule;

    /**
     * Feeds both apiService() and legacyApiService(), which together back
     * CommunityRepairRepository.
     */
    private final NetworkModule communityRepairModule;

    /**
     * Read only by case 2, which passes it to DispatcherFactory.dispatcher for
     * CommunityRepairViewModel.
     */
    private final DispatcherModule dispatcher;

    /**
     * Used only by facilityServiceK(), which backs the FacilityRepository given to
     * ReservationRecordViewModel.
     */
    private final FacilityModule facilityModule;

    /**
     * None of the 40 ViewModel provider fields is wrapped in DoubleCheck. Each get() on any of
     * them runs its switch case again and constructs a new ViewModel with new per-call helpers.
     */
    Provider<AddressPresenter> addressPresenterProvider;

    Provider<CommunityPostViewModel> communityPostViewModelProvider;

    Provider<CommunityRepairViewModel> communityRepairViewModelProvider;

    Provider<TuitionPresenter> ctbTuitionPresenterProvider;

    Provider<EditVillagePostViewModel> editVillagePostViewModelProvider;

    Provider<EventRegisterViewModel> eventRegisterViewModelProvider;

    Provider<FacilityListViewModel> facilityListViewModelProvider;

    Provider<ReservationRecordViewModel> facilityReservationViewModelProvider;

    Provider<GroupBuyingProductDetailViewModel> groupBuyingProductDetailViewModelProvider;

    Provider<GroupBuyingProductsViewModel> groupBuyingProductsViewModelProvider;

    Provider<HomeViewModel> homeViewModelProvider;

    Provider<HouseholdDetailViewModel> householdDetailViewModelProvider;

    Provider<HouseholdListViewModel> householdListViewModelProvider;

    Provider<ItemBorrowingViewModel> itemBorrowingViewModelProvider;

    Provider<JoinCommunityAndRegisterViewModel> joinCommunityAndRegisterViewModelProvider;

    Provider<MailSenderViewModel> mailViewModelProvider;

    Provider<MainPortalViewModel> mainPortalViewModelProvider;

    Provider<MineTimelineViewModel> mineTimelineListPresenterProvider;

    Provider<NotificationSettingPresenter> notifySettingViewModelProvider;

    Provider<PaymentDetailViewModel> paymentDetailViewModelProvider;

    Provider<PaymentListViewModel> paymentListViewModelProvider;

    Provider<PaymentProcessViewModel> paymentProcessViewModelProvider;

    Provider<PhoneLoginPresenter> phoneLoginPresenterProvider;

    Provider<PushContentViewModel> pushContentViewModelProvider;

    Provider<RegisterCommunityViewModel> registerCommunityViewModelProvider;

    Provider<RegisterNameVerifyPhoneViewModel> registerNameVerifyPhoneViewModelProvider;

    Provider<ResidentCommitteeDetailViewModel> residentCommitteeDetailViewModelProvider;

    Provider<ResidentCommitteeListViewModel> residentCommitteeListViewModelProvider;

    Provider<RewardBrandBenefitListViewModel> rewardBrandBenefitListViewModelProvider;

    Provider<RewardBrandDetailViewModel> rewardBrandDetailViewModelProvider;

    Provider<RewardBrandHelpViewModel> rewardBrandHelpViewModelProvider;

    Provider<RewardListViewModel> rewardListViewModelProvider;

    Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;

    Provider<VerifyPhonePresenter> verifyPhonePresenterProvider;

    Provider<VerifyPhoneViewModel> verifyPhoneViewModelProvider;

    Provider<VillageListViewModel> villageListViewModelProvider;

    Provider<VillagePostDetailViewModel> villagePostDetailViewModelProvider;

    Provider<VillagePostViewModel> villagePostViewModelProvider;

    Provider<VoteDetailViewModel> voteDetailViewModelProvider;

    Provider<VoteListViewModel> voteListViewModelProvider;

    /**
     * The module objects and the handle are stored before initialize runs. The SwitchingProviders
     * created there read them only when get() is called, which happens after construction, so no
     * provider ever sees a null module.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ServiceModule communityPostModule,
        NetworkModule communityRepairModule, DispatcherModule dispatcher,
        FacilityModule facilityModule, MailServiceProvider mailModule,
        PushContentServiceFactory pushContentModule, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.communityPostModule = communityPostModule;
      this.communityRepairModule = communityRepairModule;
      this.dispatcher = dispatcher;
      this.facilityModule = facilityModule;
      this.savedStateHandle = savedStateHandleParam;
      this.mailModule = mailModule;
      this.pushContentModule = pushContentModule;
      // The two halves together fill all 40 provider fields. Both must run before
      // getHiltViewModelMap() is called, or the map would hold null values for the missing ids.
      initialize(communityPostModule, communityRepairModule, dispatcher, facilityModule, mailModule, pushContentModule, savedStateHandleParam, viewModelLifecycleParam);
      initialize2(communityPostModule, communityRepairModule, dispatcher, facilityModule, mailModule, pushContentModule, savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Only creates SwitchingProvider objects and calls no get(), so no ViewModel or repository is
     * built while the component is being constructed. The parameters are passed in but not read.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ServiceModule communityPostModule,
        final NetworkModule communityRepairModule, final DispatcherModule dispatcher,
        final FacilityModule facilityModule, final MailServiceProvider mailModule,
        final PushContentServiceFactory pushContentModule, final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0–24 are assigned here and 25–39 in initialize2, giving 40 ViewModel bindings. That
      // matches the 40 cases in SwitchingProvider.get() and the 40 entries in getHiltViewModelMap(). A
      // new ViewModel needs the next free id, 40. It also needs a matching case, a field, and an
      // entry in this component's getHiltViewModelMap() and in ActivityCImpl.getViewModelKeys().
      this.addressPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.communityPostViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.communityRepairViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.ctbTuitionPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.editVillagePostViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.eventRegisterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.facilityListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.facilityReservationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.groupBuyingProductDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.groupBuyingProductsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.householdDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.householdListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.itemBorrowingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.joinCommunityAndRegisterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.mailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.mainPortalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.mineTimelineListPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.notifySettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.paymentDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.paymentListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.paymentProcessViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.phoneLoginPresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.pushContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.registerCommunityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Completes the ViewModel provider fields with ids 25 through 39, which match switch cases 25
     * to 39. Like initialize, it builds nothing eagerly.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ServiceModule communityPostModule,
        final NetworkModule communityRepairModule, final DispatcherModule dispatcher,
        final FacilityModule facilityModule, final MailServiceProvider mailModule,
        final PushContentServiceFactory pushContentModule, final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.registerNameVerifyPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.residentCommitteeDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.residentCommitteeListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.rewardBrandBenefitListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.rewardBrandDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.rewardBrandHelpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.rewardListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.verifyCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.verifyPhonePresenterProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.verifyPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.villageListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.villagePostDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.villagePostViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.voteDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.voteListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
    }

    /**
     * Rebuilt on every call. Keys are the String lazyClassKeyName constants from the key-holder
     * classes, so the ViewModel classes themselves need not be loaded to build the map. Values are
     * the uncached providers, so each lookup that calls get() creates a new ViewModel.
     */
    @Override
    public Map getHiltViewModelMap() {
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(40)
          .put(com.norladex.cloudCommunity.mvpPresenter.AddressPresenterKeyHolder.lazyClassKeyName, addressPresenterProvider)
          .put(com.norladex.cloudCommunity.communityPost.CommunityPostViewModelKeyHolder.lazyClassKeyName, communityPostViewModelProvider)
          .put(com.norladex.cloudCommunity.viewModel.CommunityRepairViewModelKeyHolder.lazyClassKeyName, communityRepairViewModelProvider)
          .put(com.norladex.cloudCommunity.mvpPresenter.PPresenterKeyHolder.lazyClassKeyName, ctbTuitionPresenterProvider)
          .put(com.norladex.cloudCommunity.viewModel.EditVillagePostKeyHolder.lazyClassKeyName, editVillagePostViewModelProvider)
          .put(com.norladex.cloudCommunity.signUpEvent.ui.EventRegisterViewModelKeyHolder.lazyClassKeyName, eventRegisterViewModelProvider)
          .put(com.norladex.cloudCommunity.activities.facilityReservation.ui.FacilityListViewModelKeeperA.lazyClassKeyName, facilityListViewModelProvider)
          .put(com.norladex.cloudCommunity.activities.facilityReservation.ZTypeKeeperA.lazyClassKeyName, facilityReservationViewModelProvider)
          .put(com.norladex.cloudCommunity.activities.groupBuying.ProductDetailViewModelKeeper.lazyClassKeyName, groupBuyingProductDetailViewModelProvider)
          .put(com.norladex.cloudCommunity.activities.groupBuying.ProductsViewModelKeeper.lazyClassKeyName, groupBuyingProductsViewModelProvider)
          .put(com.norladex.cloudCommunity.home.ui.HomeViewModelKeyHolder.lazyClassKeyName, homeViewModelProvider)
          .put(com.norladex.cloudCommunity.household.HouseholdDetailViewModelKeyHolder.lazyClassKeyName, householdDetailViewModelProvider)
          .put(com.norladex.cloudCommunity.household.HouseholdListViewModelKeyHolder.lazyClassKeyName, householdListViewModelProvider)
          .put(com.norladex.cloudCommunity.viewModel.ViewModelKeyHolder.lazyClassKeyName, itemBorrowingViewModelProvider)
          .put(com.norladex.cloudCommunity.enableCommunityServices.ui.JoinCommunityViewModelKeeperA.lazyClassKeyName, joinCommunityAndRegisterViewModelProvider)
          .put(com.norladex.cloudCommunity.mail.MailViewModelKeyHolder.lazyClassKeyName, mailViewModelProvider)
          .put(com.norladex.cloudCommunity.portal.ui.MainPortalViewModelKeys.lazyClassKeyName, mainPortalViewModelProvider)
          .put(com.norladex.cloudCommunity.activities.Post.MineTimelineList.MineTimelineKeepAliveA.lazyClassKeyName, mineTimelineListPresenterProvider)
          .put(com.norladex.cloudCommunity.mvpPresenter.GPresenterKeyHolder.lazyClassKeyName, notifySettingViewModelProvider)
          .put(com.norladex.cloudCommunity.payment.ui.F0LazyKeyHolder.lazyClassKeyName, paymentDetailViewModelProvider)
          .put(com.norladex.cloudCommunity.payment.ui.PaymentListViewModelKeyHolder.lazyClassKeyName, paymentListViewModelProvider)
          .put(com.norladex.cloudCommunity.payment.ui.PaymentProcessViewModelKeyHolder.lazyClassKeyName, paymentProcessViewModelProvider)
          .put(com.norladex.cloudCommunity.activities.Phone.Login.LoginClassKeyHolder.lazyClassKeyName, phoneLoginPresenterProvider)
          .put(com.norladex.cloudCommunity.pushContent.PushContentKeyHolder.lazyClassKeyName, pushContentViewModelProvider)
          .put(com.norladex.cloudCommunity.registerCommunity.ui.RegisterCommunityViewModelKeyHolder.lazyClassKeyName, registerCommunityViewModelProvider)
          .put(com.norladex.cloudCommunity.enableCommunityServices.phone.RegisterNameVerifyPhoneViewModelHolder1.lazyClassKeyName, registerNameVerifyPhoneViewModelProvider)
          .put(com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeDetailKeyHolder.lazyClassKeyName, residentCommitteeDetailViewModelProvider)
          .put(com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeListKeyHolder.lazyClassKeyName, residentCommitteeListViewModelProvider)
          .put(com.norladex.cloudCommunity.reward.ui.RewardBrandBenefitListKeyHolder.lazyClassKeyName, rewardBrandBenefitListViewModelProvider)
          .put(com.norladex.cloudCommunity.reward.ui.RewardBrandDetailKeyHolder.lazyClassKeyName, rewardBrandDetailViewModelProvider)
          .put(com.norladex.cloudCommunity.reward.ui.RewardBrandHelpKeyHolder.lazyClassKeyName, rewardBrandHelpViewModelProvider)
          .put(com.norladex.cloudCommunity.reward.ui.RewardListKeyHolder.lazyClassKeyName, rewardListViewModelProvider)
          .put(com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyCodeViewModelKeeperA.lazyClassKeyName, verifyCodeViewModelProvider)
          .put(com.norladex.cloudCommunity.activities.Phone.Verify.VerifyClassKeyHolder.lazyClassKeyName, verifyPhonePresenterProvider)
          .put(com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyPhoneViewModelKeeperA.lazyClassKeyName, verifyPhoneViewModelProvider)
          .put(com.norladex.cloudCommunity.viewModel.VillageListKeyHolder.lazyClassKeyName, villageListViewModelProvider)
          .put(com.norladex.cloudCommunity.viewModel.VillagePostDetailKeyHolder.lazyClassKeyName, villagePostDetailViewModelProvider)
          .put(com.norladex.cloudCommunity.viewModel.VillagePostKeyHolder.lazyClassKeyName, villagePostViewModelProvider)
          .put(com.norladex.cloudCommunity.vote.ui.VoteDetailKeyHolder.lazyClassKeyName, voteDetailViewModelProvider)
          .put(com.norladex.cloudCommunity.vote.ui.VoteListKeyHolder.lazyClassKeyName, voteListViewModelProvider)
          .build());
    }

    /**
     * Returns an empty map, so no ViewModel here is resolved through assisted injection; any
     * lookup in it finds nothing.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Creates a new BannerClickHandler on each call, with the app-wide LoginUser. Cases 10, 12,
     * 27, 28 and 31 each get their own handler while sharing that one LoginUser.
     */
    BannerClickHandler addressHelper() {
      return new BannerClickHandler(singletonCImpl.provideLoginUserProvider.get());
    }

    /**
     * Combines a new PostService and a new PrefsStore. Both helpers run again for every
     * CommunityPostViewModel built by case 1.
     */
    CommunityPostRepository communityPostRepository() {
      return new CommunityPostRepository(postService(), contextService());
    }

    /**
     * Passes this component's ServiceModule and the two DoubleCheck-cached interceptors to
     * ApiServiceFactory.provideApi. The factory is called on every use, and nothing in this class
     * caches its result.
     */
    PostService postService() {
      return ApiServiceFactory.provideApi(communityPostModule, singletonCImpl.tokenInterceptorProvider.get(), singletonCImpl.yWResultInterceptorProvider.get());
    }

    /**
     * Pairs the CommunityRepairApi from apiService() with the ImageApi from legacyApiService().
     * Both are built from the same NetworkModule and the same two cached interceptors.
     */
    CommunityRepairRepository communityRepairRepository() {
      return new CommunityRepairRepository(apiService(), legacyApiService());
    }

    /**
     * Builds CommunityRepairApi through RequestInterceptorFactory.requestInterceptor, passing this
     * component's NetworkModule and the two singleton interceptors; a fresh call happens per
     * repository.
     */
    CommunityRepairApi apiService() {
      return RequestInterceptorFactory.requestInterceptor(communityRepairModule, singletonCImpl.tokenInterceptorProvider.get(), singletonCImpl.yWResultInterceptorProvider.get());
    }

    /**
     * Wraps the app-wide LocalCacheHelper in a new CtbTuitionService, which case 3 hands to
     * TuitionPresenter.
     */
    CtbTuitionService cacheHelper() {
      return new CtbTuitionService(singletonCImpl.localCacheHelper2Provider.get());
    }

    /**
     * Creates a new EventRegisterRepository around the one cached EventRegisterApi. Cases 5, 10
     * and 24 each get their own repository but the same API object.
     */
    EventRegisterRepository eventRegisterRepository() {
      return new EventRegisterRepository(singletonCImpl.provideEventRegisterServiceProvider.get());
    }

    /**
     * Backed by facilityServiceK(), which uses this component's FacilityModule. Case 7 uses it,
     * while case 6 uses facilityRepository2() over the app-wide WbService instead.
     */
    FacilityRepository facilityRepository() {
      return new FacilityRepository(facilityServiceK());
    }

    FacilityRepository2 facilityRepository2() {
      // Its WbService comes from the app-wide Retrofit through case 26, so it shares the
      // OkHttpClient and interceptors of all other Retrofit-based services.
      return new FacilityRepository2(singletonCImpl.provideFacilityApiServiceProvider.get());
    }

    /**
     * Built through FacilityModule_ProvideFacilityServiceFactory with the two cached interceptors;
     * it is called once per facilityRepository() call.
     */
    FacilityServiceK facilityServiceK() {
      return FacilityModule_ProvideFacilityServiceFactory.provideFacilityService(facilityModule, singletonCImpl.tokenInterceptorProvider.get(), singletonCImpl.yWResultInterceptorProvider.get());
    }

    /**
     * Supplies the ImageApi half of CommunityRepairRepository through
     * ResponseInterceptorFactory.responseInterceptor with the same module and interceptors as
     * apiService().
     */
    ImageApi legacyApiService() {
      return ResponseInterceptorFactory.responseInterceptor(communityRepairModule, singletonCImpl.tokenInterceptorProvider.get(), singletonCImpl.yWResultInterceptorProvider.get());
    }

    /**
     * Resolves the application Context from the app-wide ApplicationContextModule and passes it
     * with ServiceModule to ContextServiceFactory to get a PrefsStore.
     */
    PrefsStore contextService() {
      return ContextServiceFactory.provideContextService(communityPostModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Calls mailService() separately from mailSenderRepository(), so case 15 asks the factory for
     * a MailService twice for one MailSenderViewModel.
     */
    MailPager mailRepository() {
      return new MailPager(mailService());
    }

    MailSenderRepository mailSenderRepository() {
      return new MailSenderRepository(mailService());
    }

    /**
     * Uses this component's MailServiceProvider module with the two cached interceptors; MailPager
     * and MailSenderRepository each trigger their own call.
     */
    MailService mailService() {
      return ApiServiceModuleProvideFactory.provideApiService(mailModule, singletonCImpl.tokenInterceptorProvider.get(), singletonCImpl.yWResultInterceptorProvider.get());
    }

    PushContentRepository pushContentRepository() {
      return new PushContentRepository(pushContentService());
    }

    /**
     * Goes through InterceptorProviderFactory.provideInterceptor with PushContentServiceFactory as
     * the module, returning the PushContentService behind PushContentRepository.
     */
    PushContentService pushContentService() {
      return InterceptorProviderFactory.provideInterceptor(pushContentModule, singletonCImpl.tokenInterceptorProvider.get(), singletonCImpl.yWResultInterceptorProvider.get());
    }

    /**
     * Builds a new PhoneVerifyApi from a new UserService2 and the app-wide LoginUser. Cases 22,
     * 25, 32, 33 and 34 each get their own instance.
     */
    PhoneVerifyApi phoneHelper() {
      return new PhoneVerifyApi(singletonCImpl.userService2(), singletonCImpl.provideLoginUserProvider.get());
    }

    /**
     * Wraps the one cached VideoBannerApiService; each call returns a new VideoBannerRepository.
     */
    VideoBannerRepository videoBannerRepository() {
      return new VideoBannerRepository(singletonCImpl.provideVideoBannerApiServiceProvider.get());
    }

    /**
     * A new VillagePostRepository per call over the cached VillagePostService and LoginUser, used
     * by cases 4, 35, 36 and 37.
     */
    VillagePostRepository villageRepository() {
      return new VillagePostRepository(singletonCImpl.provideVillagePostServiceProvider.get(), singletonCImpl.provideLoginUserProvider.get());
    }

    /**
     * One class serves all 40 ViewModel bindings: the id chosen at creation picks the switch case
     * run by get(). This avoids one provider class per ViewModel, at the price of the unchecked
     * cast.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; it must match both a switch case below and the field it was stored
       * in. For example, id 10 stored in homeViewModelProvider yields a HomeViewModel.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each case reads its dependencies at call time. Singleton ones come from DoubleCheck
        // providers and are shared, while helper calls on viewModelCImpl create new objects on
        // every get().
        switch (id) {
          case 0: // com.norladex.cloudCommunity.mvpPresenter.AddressPresenter
          return (T) new AddressPresenter(singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.userService2());

          case 1: // com.norladex.cloudCommunity.communityPost.CommunityPostViewModel
          // CommunityPostRepository is rebuilt here, so each CommunityPostViewModel gets its own
          // PostService and PrefsStore.
          return (T) new CommunityPostViewModel(viewModelCImpl.communityPostRepository());

          case 2: // com.norladex.cloudCommunity.viewModel.CommunityRepairViewModel
          // The dispatcher comes from DispatcherFactory using this component's DispatcherModule
          // object, not from an app-wide provider.
          return (T) new CommunityRepairViewModel(viewModelCImpl.communityRepairRepository(), DispatcherFactory.dispatcher(viewModelCImpl.dispatcher));

          case 3: // com.norladex.cloudCommunity.mvpPresenter.TuitionPresenter
          return (T) new TuitionPresenter(viewModelCImpl.cacheHelper());

          case 4: // com.norladex.cloudCommunity.viewModel.EditVillagePostViewModel
          return (T) new EditVillagePostViewModel(viewModelCImpl.villageRepository(), singletonCImpl.provideLoginUserProvider.get());

          case 5: // com.norladex.cloudCommunity.signUpEvent.ui.EventRegisterViewModel
          // Needs six inputs. The analytics, LogoutUseCase and Moshi lookups go through singleton
          // providers, but logoutUseCaseProvider is uncached, so each EventRegisterViewModel gets
          // a new LogoutUseCase with a new UserService2 inside it.
          return (T) new EventRegisterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFirebaseAnalyticsProvider.get(), viewModelCImpl.eventRegisterRepository(), singletonCImpl.logoutUseCaseProvider.get(), singletonCImpl.userService2(), singletonCImpl.provideMoshiProvider.get());

          case 6: // com.norladex.cloudCommunity.activities.facilityReservation.ui.FacilityListViewModel
          // Takes the WbService-based FacilityRepository2 plus the shared LoginUser and
          // FirebaseAnalytics.
          return (T) new FacilityListViewModel(viewModelCImpl.facilityRepository2(), singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.provideFirebaseAnalyticsProvider.get());

          case 7: // com.norladex.cloudCommunity.activities.facilityReservation.ReservationRecordViewModel
          return (T) new ReservationRecordViewModel(viewModelCImpl.facilityRepository());

          case 8: // com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductDetailViewModel
          // Reads the component's SavedStateHandle along with the app-wide GroupBuyingRepository,
          // which is created once and shared by cases 8, 9 and 10.
          return (T) new GroupBuyingProductDetailViewModel(singletonCImpl.groupBuyingRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 9: // com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductsViewModel
          return (T) new GroupBuyingProductsViewModel(singletonCImpl.groupBuyingRepositoryProvider.get(), singletonCImpl.provideLoginUserProvider.get(), viewModelCImpl.savedStateHandle);

          case 10: // com.norladex.cloudCommunity.home.ui.HomeViewModel
          // Resolves the most dependencies of any case. The first get() of badgeRepositoryProvider
          // builds the TabBadgeManager, PortalBadgeManager and HomeScreenBadgeManager.
          // videoBannerRepository() is called twice, so the two arguments are distinct objects
          // over one VideoBannerApiService.
          return (T) new HomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFirebaseAnalyticsProvider.get(), viewModelCImpl.eventRegisterRepository(), singletonCImpl.badgeRepositoryProvider.get(), viewModelCImpl.addressHelper(), viewModelCImpl.savedStateHandle, singletonCImpl.paymentRewardBrandRepositoryProvider.get(), singletonCImpl.portalItemsRepoProvider.get(), singletonCImpl.householdRepositoryProvider.get(), singletonCImpl.residentCommitteeRepositoryProvider.get(), singletonCImpl.provideLocationHelperProvider.get(), singletonCImpl.groupBuyingRepositoryProvider.get(), singletonCImpl.homeRepositoryProvider.get(), singletonCImpl.provideHomeApiServiceProvider.get(), singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.userService2(), viewModelCImpl.videoBannerRepository(), viewModelCImpl.videoBannerRepository());

          case 11: // com.norladex.cloudCommunity.household.HouseholdDetailViewModel
          return (T) new HouseholdDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.householdRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 12: // com.norladex.cloudCommunity.household.HouseholdListViewModel
          // Combines two app-wide repositories with this component's SavedStateHandle and a new
          // BannerClickHandler from addressHelper().
          return (T) new HouseholdListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.householdRepositoryProvider.get(), singletonCImpl.householdServiceClassificationRepositoryProvider.get(), viewModelCImpl.savedStateHandle, viewModelCImpl.addressHelper());

          case 13: // com.norladex.cloudCommunity.viewModel.ItemBorrowingViewModel
          // Has no dependencies, so every get() simply constructs a new ItemBorrowingViewModel.
          return (T) new ItemBorrowingViewModel();

          case 14: // com.norladex.cloudCommunity.enableCommunityServices.ui.JoinCommunityAndRegisterViewModel
          return (T) new JoinCommunityAndRegisterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.userService2());

          case 15: // com.norladex.cloudCommunity.mail.MailSenderViewModel
          // Both repositories come from separate mailService() calls made in argument order,
          // mailRepository() first.
          return (T) new MailSenderViewModel(viewModelCImpl.mailRepository(), viewModelCImpl.mailSenderRepository());

          case 16: // com.norladex.cloudCommunity.portal.ui.MainPortalViewModel
          // AddressConverter is created directly here, so each MainPortalViewModel gets its own
          // converter.
          return (T) new MainPortalViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new AddressConverter(), singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.userService2());

          case 17: // com.norladex.cloudCommunity.activities.Post.MineTimelineList.MineTimelineViewModel
          return (T) new MineTimelineViewModel(singletonCImpl.userService2(), singletonCImpl.provideLoginUserProvider.get());

          case 18: // com.norladex.cloudCommunity.mvpPresenter.NotificationSettingPresenter
          return (T) new NotificationSettingPresenter(singletonCImpl.userService2(), singletonCImpl.provideLoginUserProvider.get());

          case 19: // com.norladex.cloudCommunity.payment.ui.PaymentDetailViewModel
          return (T) new PaymentDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.norladex.cloudCommunity.payment.ui.PaymentListViewModel
          // PaymentListRepository is constructed directly. Two PaymentListViewModels get two
          // repositories but share one PaymentRewardBrandRepository.
          return (T) new PaymentListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new PaymentListRepository(), singletonCImpl.paymentRewardBrandRepositoryProvider.get());

          case 21: // com.norladex.cloudCommunity.payment.ui.PaymentProcessViewModel
          // Also constructs its own PaymentListRepository, separate from the one given to
          // PaymentListViewModel.
          return (T) new PaymentProcessViewModel(new PaymentListRepository(), singletonCImpl.provideLoginUserProvider.get());

          case 22: // com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginPresenter
          // The presenter and its PhoneVerifyApi each receive a UserService2, and these are two
          // separate instances because userService2() is called twice.
          return (T) new PhoneLoginPresenter(singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.userService2(), singletonCImpl.localCacheHelper2Provider.get(), viewModelCImpl.phoneHelper());

          case 23: // com.norladex.cloudCommunity.pushContent.PushContentViewModel
          return (T) new PushContentViewModel(viewModelCImpl.pushContentRepository());

          case 24: // com.norladex.cloudCommunity.registerCommunity.ui.RegisterCommunityViewModel
          return (T) new RegisterCommunityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideFirebaseAnalyticsProvider.get(), viewModelCImpl.eventRegisterRepository(), singletonCImpl.provideLoginUserProvider.get());

          case 25: // com.norladex.cloudCommunity.enableCommunityServices.phone.RegisterNameVerifyPhoneViewModel
          // Like case 34, but it also takes a UserService2. Its LogoutUseCase is new per get()
          // because that provider is uncached.
          return (T) new RegisterNameVerifyPhoneViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.logoutUseCaseProvider.get(), singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.userService2(), singletonCImpl.localCacheHelper2Provider.get(), viewModelCImpl.phoneHelper());

          case 26: // com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeDetailViewModel
          return (T) new ResidentCommitteeDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.residentCommitteeRepositoryProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.provideFirebaseAnalyticsProvider.get());

          case 27: // com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeListViewModel
          return (T) new ResidentCommitteeListViewModel(singletonCImpl.residentCommitteeRepositoryProvider.get(), viewModelCImpl.addressHelper(), viewModelCImpl.savedStateHandle, singletonCImpl.provideFirebaseAnalyticsProvider.get(), singletonCImpl.provideLoginUserProvider.get());

          case 28: // com.norladex.cloudCommunity.reward.ui.RewardBrandBenefitListViewModel
          // Combines PaymentRewardApi, the shared PaymentRewardBrandRepository, a new
          // BannerClickHandler and the handle, matching case 31 in argument order.
          return (T) new RewardBrandBenefitListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePaymentRewardServiceProvider.get(), singletonCImpl.paymentRewardBrandRepositoryProvider.get(), viewModelCImpl.addressHelper(), viewModelCImpl.savedStateHandle, singletonCImpl.provideLoginUserProvider.get());

          case 29: // com.norladex.cloudCommunity.reward.ui.RewardBrandDetailViewModel
          return (T) new RewardBrandDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePaymentRewardServiceProvider.get(), singletonCImpl.paymentRewardBrandRepositoryProvider.get(), singletonCImpl.provideLoginUserProvider.get());

          case 30: // com.norladex.cloudCommunity.reward.ui.RewardBrandHelpViewModel
          // Needs only the cached PaymentRewardApi, which RewardBrandHelpActivity also receives
          // through injection, so both hold the same object.
          return (T) new RewardBrandHelpViewModel(singletonCImpl.providePaymentRewardServiceProvider.get());

          case 31: // com.norladex.cloudCommunity.reward.ui.RewardListViewModel
          return (T) new RewardListViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePaymentRewardServiceProvider.get(), singletonCImpl.paymentRewardBrandRepositoryProvider.get(), viewModelCImpl.addressHelper(), viewModelCImpl.savedStateHandle, singletonCImpl.provideLoginUserProvider.get());

          case 32: // com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyCodeViewModel
          return (T) new VerifyCodeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.userService2(), viewModelCImpl.phoneHelper());

          case 33: // com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhonePresenter
          // Unlike case 34, it takes no Context and no LogoutUseCase, only the LoginUser,
          // LocalCacheHelper and a new PhoneVerifyApi.
          return (T) new VerifyPhonePresenter(singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.localCacheHelper2Provider.get(), viewModelCImpl.phoneHelper());

          case 34: // com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyPhoneViewModel
          return (T) new VerifyPhoneViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.logoutUseCaseProvider.get(), singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.localCacheHelper2Provider.get(), viewModelCImpl.phoneHelper());

          case 35: // com.norladex.cloudCommunity.viewModel.VillageListViewModel
          return (T) new VillageListViewModel(viewModelCImpl.villageRepository(), singletonCImpl.provideLoginUserProvider.get());

          case 36: // com.norladex.cloudCommunity.viewModel.VillagePostDetailViewModel
          return (T) new VillagePostDetailViewModel(viewModelCImpl.villageRepository(), singletonCImpl.userService2(), singletonCImpl.provideLoginUserProvider.get());

          case 37: // com.norladex.cloudCommunity.viewModel.VillagePostViewModel
          return (T) new VillagePostViewModel(singletonCImpl.provideLoginUserProvider.get(), viewModelCImpl.villageRepository(), singletonCImpl.userService2());

          case 38: // com.norladex.cloudCommunity.vote.ui.VoteDetailViewModel
          // The VoteRepository is DoubleCheck-cached, so detail and list ViewModels (case 39)
          // share it and its VoteApiService.
          return (T) new VoteDetailViewModel(singletonCImpl.voteRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 39: // com.norladex.cloudCommunity.vote.ui.VoteListViewModel
          return (T) new VoteListViewModel(singletonCImpl.voteRepositoryProvider.get(), singletonCImpl.provideLoginUserProvider.get());

          // Reached only when a provider was created with an id outside 0–39; the AssertionError
          // carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // One instance per activity. Its inject methods push singleton objects into activity fields
  // through static members-injector helpers. It owns the one activity-scoped binding,
  // PaymentActionHandler, and creates the builders for this activity's fragments and ViewModels.
  private static final class ActivityCImpl extends CommunityAppComponent {
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final Activity activity;

    /**
     * Set once in initialize. Because it is DoubleCheck-wrapped, PaymentDetailActivity and any
     * MaintenanceFeeFragment under the same activity component receive the same
     * PaymentActionHandler.
     */
    Provider<PaymentActionHandler> paymentProcessHandlerProvider;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      // Must run in the constructor so paymentProcessHandlerProvider is non-null before any inject
      // call or fragment component uses it.
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // DoubleCheck gives this id 0 provider one instance per ActivityCImpl; a new activity
      // component builds a new handler bound to its own Activity.
      this.paymentProcessHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PaymentActionHandler>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
    }

    /**
     * Intentionally has no body: this component sets no members on UpdateAppDialogActivity.
     */
    @Override
    public void injectUpdateAppDialogActivity(UpdateAppDialogActivity arg0) {
    }

    @Override
    public void inject(ItemBorrowingListActivity arg0) {
    }

    @Override
    public void inject(PostReplyParentCommentActivity arg0) {
      // Delegates to a helper that sets only the UserService2 member.
      injectPostReplyParentCommentActivity(arg0);
    }

    @Override
    public void injectNorvalioEventActivity(NorvalioEventActivity arg0) {
    }

    @Override
    public void inject(UserProfileActivity arg0) {
      injectUserProfileActivity(arg0);
    }

    @Override
    public void injectVillagePostSearchResultActivity(VillagePostSearchResultActivity arg0) {
    }

    @Override
    public void inject(CtbPayWebActivity arg0) {
    }

    @Override
    public void inject(VerifyCodeActivity arg0) {
      // VerifyCodeActivity receives four members, including a PhoneVerifyApi built by this
      // component's own phoneHelper().
      injectVerifyCodeActivity(arg0);
    }

    @Override
    public void inject(MainComposeActivity arg0) {
    }

    @Override
    public void injectVillagePostListActivity(VillagePostListActivity arg0) {
    }

    @Override
    public void injectStartActivity(StartActivity arg0) {
      // Triggers the longest creation chain in this component, starting from VersionManager; see
      // injectStartActivity2.
      injectStartActivity2(arg0);
    }

    @Override
    public void inject(CtbTuitionActivity arg0) {
      injectCtbTuitionActivity(arg0);
    }

    @Override
    public void inject(ReservationRecordActivity arg0) {
    }

    @Override
    public void inject(CommunityPostActivity arg0) {
      injectCommunityPostActivity(arg0);
    }

    @Override
    public void inject(MailActivity arg0) {
      injectMailActivity(arg0);
    }

    @Override
    public void injectActivity(AchievementActivity arg0) {
      injectAchievementActivity(arg0);
    }

    @Override
    public void inject(PaymentDetailActivity arg0) {
      injectPaymentDetailActivity(arg0);
    }

    @Override
    public void inject(PhotoCropActivity arg0) {
      injectPhotoCropActivity(arg0);
    }

    @Override
    public void inject(RegisterCommunityActivity arg0) {
      injectRegisterCommunityActivity(arg0);
    }

    @Override
    public void inject(GroupBuyingProductDetailActivity arg0) {
    }

    @Override
    public void inject(GroupBuyingListActivity arg0) {
      injectGroupBuyingListActivity(arg0);
    }

    @Override
    public void inject(PaymentRecordActivity arg0) {
    }

    @Override
    public void injectDebugViewActivity(DebugViewActivity arg0) {
      // Delegates to injectDebugViewActivity2, which sets only the LoginUser.
      injectDebugViewActivity2(arg0);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on every call. Each one becomes a separate ViewModel component once
      // given its handle and lifecycle.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this ActivityCImpl so fragment components reach the same activity-scoped providers.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void inject(RewardBrandDetailActivity arg0) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs this activity's key map with a new ViewModelCBuilder. The keys decide which
      // ViewModel classes can be resolved, and the builder creates the component whose map
      // supplies the providers.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public void injectAppInfoActivity(AppInfoActivity arg0) {
      injectAppInfoActivity2(arg0);
    }

    @Override
    public void inject(CreatePostActivity arg0) {
      injectCreatePostActivity(arg0);
    }

    @Override
    public void inject(NotifySettingActivity arg0) {
      injectNotifySettingActivity(arg0);
    }

    /**
     * Builds the same kind of object as ViewModelCImpl.addressHelper() but as a separate instance
     * per call, here used only for GroupBuyingListActivity.
     */
    BannerClickHandler createBannerClickHandler() {
      return new BannerClickHandler(singletonCImpl.provideLoginUserProvider.get());
    }

    @Override
    public void injectContactAddressActivity(ContactAddressActivity arg0) {
    }

    @Override
    public void injectAddEditVillagePostActivity(AddEditVillagePostActivity arg0) {
    }

    @Override
    public void inject(PrivateMessageActivity arg0) {
    }

    @Override
    public void inject(CommunityListActivity arg0) {
      injectCommunityListActivity(arg0);
    }

    @Override
    public void injectVillagePostDetailActivity(VillagePostDetailActivity arg0) {
    }

    @Override
    public void injectOpenAccountActivity(OpenAccountActivity arg0) {
      injectOpenAccountActivity2(arg0);
    }

    @Override
    public void inject(VerifyPhoneActivity arg0) {
      injectVerifyPhoneActivity(arg0);
    }

    @Override
    public void injectReportActivity(ReportActivity arg0) {
      injectReportActivity2(arg0);
    }

    @Override
    public void inject(PaymentListActivity arg0) {
    }

    @Override
    public void inject(CommunityRepairActivity arg0) {
    }

    @Override
    public void inject(VillagePostActivity arg0) {
      injectVillagePostActivity(arg0);
    }

    @Override
    public void injectVillageListActivity(VillageListActivity arg0) {
    }

    @Override
    public void inject(PhoneLoginActivity arg0) {
      injectPhoneLoginActivity(arg0);
    }

    @Override
    public void injectRegisterNameActivity(RegisterNameActivity arg0) {
      injectRegisterNameActivity2(arg0);
    }

    @Override
    public void inject(JoinCommunityAndRegisterActivity arg0) {
      injectJoinCommunityActivity(arg0);
    }

    @Override
    public void inject(RewardBrandHelpActivity arg0) {
      injectRewardBrandHelpActivity(arg0);
    }

    @Override
    public void inject(UserSettingActivity arg0) {
      injectUserSettingActivity(arg0);
    }

    @Override
    public void inject(SelectDefaultIconActivity arg0) {
      injectSelectDefaultIconActivity(arg0);
    }

    @Override
    public Map getViewModelKeys() {
      // This activity-level map is rebuilt on every call and keyed by the same kind of String
      // lazyClassKeyName as the ViewModel component's map. Its values are all true, not
      // providers. getHiltInternalFactoryFactory() passes this map on, so
      // it decides which ViewModel classes this activity can resolve.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(40)
          .put(com.norladex.cloudCommunity.mvpPresenter.AddressPresenterKeyHolderB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.communityPost.CommunityPostViewModelKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.viewModel.CommunityRepairViewModelKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.mvpPresenter.PPresenterKeyHolderB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.viewModel.EditVillagePostKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.signUpEvent.ui.EventRegisterViewModelKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.activities.facilityReservation.ui.FacilityListViewModelKeeperB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.activities.facilityReservation.ZTypeKeeperB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.activities.groupBuying.ProductDetailViewModelKeeperAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.activities.groupBuying.ProductsViewModelKeeperAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.home.ui.HomeViewModelKeyRegistry.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.household.HouseholdDetailViewModelKeyRegistry.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.household.HouseholdListViewModelKeyRegistry.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.viewModel.ViewModelKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.enableCommunityServices.ui.JoinCommunityViewModelKeeperB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.mail.MailViewModelKeyRegistry.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.portal.ui.MainPortalViewModelKeysAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.activities.Post.MineTimelineList.MineTimelineKeepAliveB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.mvpPresenter.GPresenterKeyHolderB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.payment.ui.F0LazyKeyHolderB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.payment.ui.PaymentListViewModelKeyHolderB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.payment.ui.PaymentProcessViewModelKeyHolderB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.activities.Phone.Login.LoginClassKeyHolderCopy.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.pushContent.PushContentKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.registerCommunity.ui.RegisterCommunityViewModelKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.enableCommunityServices.phone.RegisterNameVerifyPhoneViewModelHolder2.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeDetailKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.residentCommittee.ui.ResidentCommitteeListKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.reward.ui.RewardBrandBenefitListKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.reward.ui.RewardBrandDetailKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.reward.ui.RewardBrandHelpKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.reward.ui.RewardListKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyCodeViewModelKeeperB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.activities.Phone.Verify.VerifyClassKeyHolderCopy.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.enableCommunityServices.ui.VerifyPhoneViewModelKeeperB.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.viewModel.VillageListKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.viewModel.VillagePostDetailKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.viewModel.VillagePostKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.vote.ui.VoteDetailKeyHolderAlt.lazyClassKeyName, true)
          .put(com.norladex.cloudCommunity.vote.ui.VoteListKeyHolderAlt.lazyClassKeyName, true)
          .build());
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    @Override
    public void injectPersonalTimelineActivity(PersonalTimelineActivity arg0) {
      injectPersonalTimelineActivity2(arg0);
    }

    @Override
    public void injectPostDetailActivity(PostDetailActivity arg0) {
      injectPostDetailActivity2(arg0);
    }

    @Override
    public void injectActivity(SearchPostListActivity arg0) {
      injectSearchPostListActivity(arg0);
    }

    /**
     * Each inject helper calls static setters in a fixed order and returns the instance; the
     * public inject methods ignore the return value.
     */
    private AchievementActivity injectAchievementActivity(AchievementActivity instance) {
      AchievementActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      // provideDeviceUtilsProvider is DoubleCheck-cached, so every activity and fragment that
      // takes a DeviceInfo shares one instance.
      AchievementActivityMembersInjector.injectDeviceUtils(instance, singletonCImpl.provideDeviceUtilsProvider.get());
      return instance;
    }

    private AppInfoActivity injectAppInfoActivity2(AppInfoActivity instance) {
      AppInfoActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private CommunityListActivity injectCommunityListActivity(CommunityListActivity instance) {
      CommunityListMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      CommunityListMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private CommunityPostActivity injectCommunityPostActivity(CommunityPostActivity instance) {
      LoginUserInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private CreatePostActivity injectCreatePostActivity(CreatePostActivity instance) {
      CreatePostMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private CtbTuitionActivity injectCtbTuitionActivity(CtbTuitionActivity instance) {
      CtbTuitionActivityMembersInjector.injectLocalCacheHelper(instance, singletonCImpl.localCacheHelper2Provider.get());
      return instance;
    }

    private DebugViewActivity injectDebugViewActivity2(DebugViewActivity instance) {
      DebugViewActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private GroupBuyingListActivity injectGroupBuyingListActivity(GroupBuyingListActivity instance) {
      // Each GroupBuyingListActivity injection creates a new BannerClickHandler; no handler is
      // shared between activities.
      BannerClickUseCaseInjector.injectBannerClickUseCase(instance, createBannerClickHandler());
      return instance;
    }

    private JoinCommunityAndRegisterActivity injectJoinCommunityActivity(
        JoinCommunityAndRegisterActivity instance) {
      // The LogoutUseCase here is new per injection because logoutUseCaseProvider has no
      // DoubleCheck wrapper.
      JoinCommunityMembersInjector.injectLogoutUseCase(instance, singletonCImpl.logoutUseCaseProvider.get());
      JoinCommunityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      JoinCommunityMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }

    private MailActivity injectMailActivity(MailActivity instance) {
      MailActivityMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }

    /**
     * Sets six members. Its badge repository, LoginUser, LocalCacheHelper and PostViewLogRecorder
     * are the same app-wide objects the FCM service and fragments receive.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityMembersInjector.injectBadgeRepository(instance, singletonCImpl.badgeRepositoryProvider.get());
      MainActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      MainActivityMembersInjector.injectLogoutUseCase(instance, singletonCImpl.logoutUseCaseProvider.get());
      MainActivityMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      MainActivityMembersInjector.injectLocalCacheHelper2(instance, singletonCImpl.localCacheHelper2Provider.get());
      MainActivityMembersInjector.injectPostViewLogsRepository(instance, singletonCImpl.postViewLogsRepositoryProvider.get());
      return instance;
    }

    private NotifySettingActivity injectNotifySettingActivity(NotifySettingActivity instance) {
      NotifySettingMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private OpenAccountActivity injectOpenAccountActivity2(OpenAccountActivity instance) {
      OpenAccountActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private PaymentDetailActivity injectPaymentDetailActivity(PaymentDetailActivity instance) {
      // Calls get() on the activity-scoped provider, so the first caller in this activity creates
      // the PaymentActionHandler and later callers reuse it.
      PaymentDetailMembersInjector.injectPaymentProcessHandler(instance, paymentProcessHandlerProvider.get());
      return instance;
    }

    private PersonalTimelineActivity injectPersonalTimelineActivity2(
        PersonalTimelineActivity instance) {
      PersonalTimelineActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private PhoneLoginActivity injectPhoneLoginActivity(PhoneLoginActivity instance) {
      // Here userService2() is called once per injection, producing a UserService2 separate from
      // any other activity's.
      PhoneLoginActivityInjector.injectUserService2(instance, singletonCImpl.userService2());
      PhoneLoginActivityInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      PhoneLoginActivityInjector.injectLocalCacheHelper2(instance, singletonCImpl.localCacheHelper2Provider.get());
      return instance;
    }

    private PhotoCropActivity injectPhotoCropActivity(PhotoCropActivity instance) {
      PhotoCropActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      PhotoCropActivityMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }

    private PostDetailActivity injectPostDetailActivity2(PostDetailActivity instance) {
      PostDetailMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      PostDetailMembersInjector.injectPostViewLogsRepository(instance, singletonCImpl.postViewLogsRepositoryProvider.get());
      return instance;
    }

    private PostReplyParentCommentActivity injectPostReplyParentCommentActivity(
        PostReplyParentCommentActivity instance) {
      PostReplyMembersInjector.injectUserService(instance, singletonCImpl.userService2());
      return instance;
    }

    private RegisterCommunityActivity injectRegisterCommunityActivity(
        RegisterCommunityActivity instance) {
      RegisterCommunityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private RegisterNameActivity injectRegisterNameActivity2(RegisterNameActivity instance) {
      RegisterNameActivityMembersInjector.injectLogoutUseCase(instance, singletonCImpl.logoutUseCaseProvider.get());
      RegisterNameActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      RegisterNameActivityMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }

    private ReportActivity injectReportActivity2(ReportActivity instance) {
      ReportActivityMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      ReportActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private RewardBrandHelpActivity injectRewardBrandHelpActivity(RewardBrandHelpActivity instance) {
      RewardBrandHelpMembersInjector.injectPaymentRewardService(instance, singletonCImpl.providePaymentRewardServiceProvider.get());
      return instance;
    }

    private SearchPostListActivity injectSearchPostListActivity(SearchPostListActivity instance) {
      SearchPostListMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }

    private SelectDefaultIconActivity injectSelectDefaultIconActivity(
        SelectDefaultIconActivity instance) {
      SelectDefaultIconActivityMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }

    /**
     * The first VersionManager get() builds, in order, SystemSettingManager,
     * SystemSettingRepository, SystemSettingService, Retrofit, and then OkHttpClient with its
     * interceptors and Moshi. Later injections reuse all of these cached objects.
     */
    private StartActivity injectStartActivity2(StartActivity instance) {
      StartActivityMembersInjector.injectSystemSettingManager(instance, singletonCImpl.systemSettingManagerProvider.get());
      StartActivityMembersInjector.injectVersionManager(instance, singletonCImpl.versionManagerProvider.get());
      // LoginUser is usually created before this line, because the VersionManager chain above
      // already resolved it through the AuthInterceptor.
      StartActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      StartActivityMembersInjector.injectLogoutUseCase(instance, singletonCImpl.logoutUseCaseProvider.get());
      StartActivityMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }

    private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
      UserProfileMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      UserProfileMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      UserProfileMembersInjector.injectDeviceUtils(instance, singletonCImpl.provideDeviceUtilsProvider.get());
      return instance;
    }

    private UserSettingActivity injectUserSettingActivity(UserSettingActivity instance) {
      UserSettingActivityMembersInjector.injectLogoutUseCase(instance, singletonCImpl.logoutUseCaseProvider.get());
      UserSettingActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      UserSettingActivityMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }

    private VerifyCodeActivity injectVerifyCodeActivity(VerifyCodeActivity instance) {
      VerifyCodeActivityInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      VerifyCodeActivityInjector.injectLocalCacheHelper2(instance, singletonCImpl.localCacheHelper2Provider.get());
      VerifyCodeActivityInjector.injectUserService2(instance, singletonCImpl.userService2());
      // Unlike the other members, this PhoneVerifyApi comes from ActivityCImpl.phoneHelper()
      // rather than from a ViewModel component.
      VerifyCodeActivityInjector.injectModel(instance, phoneHelper());
      return instance;
    }

    private VerifyPhoneActivity injectVerifyPhoneActivity(VerifyPhoneActivity instance) {
      VerifyPhoneActivityInjector.injectLogoutUseCase(instance, singletonCImpl.logoutUseCaseProvider.get());
      VerifyPhoneActivityInjector.injectLocalCacheHelper2(instance, singletonCImpl.localCacheHelper2Provider.get());
      return instance;
    }

    private VillagePostActivity injectVillagePostActivity(VillagePostActivity instance) {
      VillagePostActivityMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    /**
     * Same construction as ViewModelCImpl.phoneHelper(), but kept on the activity component so
     * activity injection can build it without a ViewModel component.
     */
    PhoneVerifyApi phoneHelper() {
      return new PhoneVerifyApi(singletonCImpl.userService2(), singletonCImpl.provideLoginUserProvider.get());
    }

    /**
     * Handles only id 0. Any other id reaching get() throws AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // com.norladex.cloudCommunity.payment.ui.PaymentActionHandler
          // Reads the Activity given to ActivityCBuilder, so each handler is bound to the activity
          // whose component created it.
          return (T) new PaymentActionHandler(activityCImpl.activity);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds no providers or fragment-scoped bindings of its own. Every member it injects comes
  // either from the app-wide component or from the parent activity's cached PaymentActionHandler.
  private static final class FragmentCImpl extends CommunityFragmentComponent {
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      // The Fragment parameter is accepted but not stored, so no binding here depends on the
      // fragment instance.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so fragments resolve ViewModels with the same key set and a new
      // ViewModelCBuilder per call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(MaintenanceFeeFragment arg0) {
      // The fragment receives the activity component's PaymentActionHandler, the same one injected
      // into PaymentDetailActivity under that activity.
      injectMaintenanceFeeFragment(arg0);
    }

    @Override
    public void injectFragment(PrivateMessagesFragment arg0) {
      injectPrivateMessagesFragment(arg0);
    }

    /**
     * Has an empty body, so EditAddressFragment receives no members from this component.
     */
    @Override
    public void inject(EditAddressFragment arg0) {
    }

    @Override
    public void injectSingleEventFragment(SingleEventFragment arg0) {
      injectSingleEventFragment2(arg0);
    }

    @Override
    public void inject(MainTimelineFragment arg0) {
      injectTimelineFragment(arg0);
    }

    @Override
    public void onAddressSelected(EventAddressFragment arg0) {
      // Despite its name, this override performs member injection and sets the LoginUser on
      // EventAddressFragment.
      injectEventAddressFragment(arg0);
    }

    @Override
    public void inject(MainPortalFragment arg0) {
      injectMainPortalFragment(arg0);
    }

    @Override
    public void inject(CommunityRepairRecordFragment arg0) {
    }

    @Override
    public void injectFragment(MainMineFragment arg0) {
      injectMainMineFragment(arg0);
    }

    @Override
    public void injectFragment(VillagePostListFragment arg0) {
      injectVillagePostListFragment(arg0);
    }

    @Override
    public void inject(GasMeterFragment arg0) {
      // GasMeterFragment is injected through the helper named injectBaseFragment, which sets only
      // its LoginUser.
      injectBaseFragment(arg0);
    }

    @Override
    public void inject(MailSenderFragment arg0) {
    }

    @Override
    public void inject(PushContentFragment arg0) {
      injectPushContentFragment(arg0);
    }

    @Override
    public void inject(CommunityRepairFragment arg0) {
    }

    @Override
    public void inject(MailFragment arg0) {
    }

    private GasMeterFragment injectBaseFragment(GasMeterFragment instance) {
      GasMeterFragmentMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private EventAddressFragment injectEventAddressFragment(EventAddressFragment instance) {
      EventAddressFragmentMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private MainMineFragment injectMainMineFragment(MainMineFragment instance) {
      MainMineFragmentMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      MainMineFragmentMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private MainPortalFragment injectMainPortalFragment(MainPortalFragment instance) {
      // Sets seven members, all from the app-wide component. The VillagePostService here is the
      // same cached instance that every UserService2 is built with.
      MainPortalFragmentMembersInjector.injectPortalItemsRepo(instance, singletonCImpl.portalItemsRepoProvider.get());
      MainPortalFragmentMembersInjector.injectDeviceUtils(instance, singletonCImpl.provideDeviceUtilsProvider.get());
      MainPortalFragmentMembersInjector.injectBadgeRepository(instance, singletonCImpl.badgeRepositoryProvider.get());
      MainPortalFragmentMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      MainPortalFragmentMembersInjector.injectUserService(instance, singletonCImpl.userService2());
      MainPortalFragmentMembersInjector.injectVillagePostService(instance, singletonCImpl.provideVillagePostServiceProvider.get());
      MainPortalFragmentMembersInjector.injectLocalCacheHelper(instance, singletonCImpl.localCacheHelper2Provider.get());
      return instance;
    }

    private MainTimelineFragment injectTimelineFragment(MainTimelineFragment instance) {
      PostFragmentMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      PostFragmentMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      PostFragmentMembersInjector.injectPostViewLogsRepository(instance, singletonCImpl.postViewLogsRepositoryProvider.get());
      return instance;
    }

    private MaintenanceFeeFragment injectMaintenanceFeeFragment(MaintenanceFeeFragment instance) {
      // get() on the activity-level DoubleCheck provider creates the handler on first use, whether
      // the fragment or PaymentDetailActivity asks first.
      MaintenanceFeeMembersInjector.injectPaymentProcessHandler(instance, activityCImpl.paymentProcessHandlerProvider.get());
      return instance;
    }

    private PrivateMessagesFragment injectPrivateMessagesFragment(PrivateMessagesFragment instance) {
      PrivateMessagesFragmentMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }

    private PushContentFragment injectPushContentFragment(PushContentFragment instance) {
      // The SystemSettingRepository is the same cached object that SystemSettingManager holds, so
      // the fragment and the manager share it.
      PushContentFragmentMembersInjector.injectSystemSettingRepository(instance, singletonCImpl.systemSettingRepositoryProvider.get());
      return instance;
    }

    private SingleEventFragment injectSingleEventFragment2(SingleEventFragment instance) {
      SingleEventFragmentMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }

    private VillagePostListFragment injectVillagePostListFragment(VillagePostListFragment instance) {
      VillagePostListFragmentMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      return instance;
    }
  }

  // Component for Android services. It keeps only the app-wide component, so every member it
  // injects is app-scoped.
  private static final class ServiceCImpl extends FcmServiceComponent {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void inject(FCMListenerService arg0) {
      injectFCMListenerService(arg0);
    }

    /**
     * Gives FCMListenerService the same cached badge coordinator, LoginUser and LocalCacheHelper
     * as MainActivity, plus a new UserService2.
     */
    private FCMListenerService injectFCMListenerService(FCMListenerService instance) {
      FcmServiceMembersInjector.injectBadgeRepository(instance, singletonCImpl.badgeRepositoryProvider.get());
      FcmServiceMembersInjector.injectLoginUser(instance, singletonCImpl.provideLoginUserProvider.get());
      FcmServiceMembersInjector.injectLocalCacheHelper2(instance, singletonCImpl.localCacheHelper2Provider.get());
      FcmServiceMembersInjector.injectUserService2(instance, singletonCImpl.userService2());
      return instance;
    }
  }

  // One per retained activity scope. It only exposes an ActivityRetainedLifecycle and creates
  // activity builders that link back to it.
  private static final class ActivityRetainedCImpl extends CommunityEntryPoint {
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    /**
     * DoubleCheck-wrapped, so every getActivityRetainedLifecycle() call on one retained component
     * returns the same lifecycle object.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // The SavedStateHandleHolder is passed in here but not kept as a field.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built from here shares this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // ActivityRetainedLifecycle
          // Gets the lifecycle from Hilt's ActivityRetainedComponentManager lifecycle module
          // factory; DoubleCheck ensures this runs once per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // The app-wide component. It owns every DoubleCheck-cached singleton, such as LoginUser, the
  // interceptors, OkHttpClient, Retrofit and the Retrofit-created APIs, and the repositories built
  // on them. Child components read these provider fields directly, so each object here is created
  // at most once per SingletonCImpl and shared across all activities, ViewModels, fragments and
  // services.
  private static final class SingletonCImpl extends CommunityActivityComponent {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    Provider<PortalBadgeCoordinator> badgeRepositoryProvider;

    Provider<GroupBuyingRepository> groupBuyingRepositoryProvider;

    Provider<HomeRepository> homeRepositoryProvider;

    Provider<HomeScreenBadgeManager> homeScreenBadgeManagerProvider;

    Provider<HouseholdRepository> householdRepositoryProvider;

    Provider<HouseholdServiceClassificationRepository> householdServiceClassificationRepositoryProvider;

    /**
     * Backs every LocalCacheHelper request. It is also a dependency of LoginUser (case 10),
     * LogoutUseCase and PostViewLogRecorder.
     */
    Provider<LocalCacheHelper> localCacheHelper2Provider;

    /**
     * The only singleton-level field that is not DoubleCheck-wrapped. Each get() builds a new
     * LogoutUseCase, and LogoutInterceptor holds this provider rather than one instance.
     */
    Provider<LogoutUseCase> logoutUseCaseProvider;

    Provider<PaymentRewardBrandRepository> paymentRewardBrandRepositoryProvider;

    Provider<PortalBadgeManager> portalBadgeManagerProvider;

    Provider<PortalItemsRepo> portalItemsRepoProvider;

    /**
     * PostViewLogRecorder is cached, so MainActivity, PostDetailActivity, MainTimelineFragment and
     * the application all receive the same recorder.
     */
    Provider<PostViewLogRecorder> postViewLogsRepositoryProvider;

    /**
     * Holds the interceptor from BaseUrlOverrideInterceptorFactory, one of the four passed to the
     * OkHttpClient.
     */
    Provider<Interceptor> provideBaseUrlOverrideInterceptor$app_prodReleaseProvider;

    Provider<DeliveryLocationCacheHelper> provideDeliveryLocationCacheHelperProvider;

    Provider<DeviceInfo> provideDeviceUtilsProvider;

    Provider<EventRegisterApi> provideEventRegisterServiceProvider;

    Provider<WbService> provideFacilityApiServiceProvider;

    Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    Provider<GroupBuyingService> provideGroupBuyingServiceProvider;

    Provider<HomeApiService> provideHomeApiServiceProvider;

    Provider<HouseholdServiceClassificationService> provideHouseholdServiceClassificationServiceProvider;

    Provider<HouseholdService> provideHouseholdServiceProvider;

    Provider<OkHttpClient> provideHttpClientProvider;

    Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$app_prodReleaseProvider;

    Provider<LocationHelper> provideLocationHelperProvider;

    Provider<LoginUser> provideLoginUserProvider;

    Provider<Moshi> provideMoshiProvider;

    Provider<PaymentRewardApi> providePaymentRewardServiceProvider;

    Provider<ResidentCommitteeApiService> provideResidentCommitteeServiceProvider;

    /**
     * Holds a DelegateFactory placeholder from the start of initialize until setDelegate installs
     * the real cached provider. Every Retrofit-based service reads this field.
     */
    Provider<Retrofit> provideRetrofitProvider;

    Provider<SystemSettingService> provideSystemSettingServiceProvider;

    Provider<VideoBannerApiService> provideVideoBannerApiServiceProvider;

    Provider<VillagePostService> provideVillagePostServiceProvider;

    Provider<VoteApiService> provideVoteApiServiceProvider;

    Provider<ResidentCommitteeRepository> residentCommitteeRepositoryProvider;

    Provider<SystemSettingManager> systemSettingManagerProvider;

    Provider<SystemSettingRepository> systemSettingRepositoryProvider;

    Provider<TabBadgeManager> tabBadgeManagerProvider;

    /**
     * The cached AuthInterceptor, built from LoginUser. It is passed both to OkHttpClient and to
     * each ViewModel-level service factory.
     */
    Provider<AuthInterceptor> tokenInterceptorProvider;

    Provider<VersionManager> versionManagerProvider;

    Provider<VoteRepository> voteRepositoryProvider;

    /**
     * The cached LogoutInterceptor. Like tokenInterceptorProvider, it goes to both OkHttpClient
     * and the ViewModel-level service factories.
     */
    Provider<LogoutInterceptor> yWResultInterceptorProvider;

    /**
     * The module is stored before initialize because SwitchingProvider cases read
     * singletonCImpl.applicationContextModule, and Context is needed by LocalCacheHelper,
     * FirebaseAnalytics and others.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Only wraps providers and calls no get(), so no singleton is built during construction.
      // Field order matters only in that all fields are set before the first get(), since cases
      // read the fields when they run.
      this.localCacheHelper2Provider = DoubleCheck.provider(new SwitchingProvider<LocalCacheHelper>(singletonCImpl, 8));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 9));
      this.provideLoginUserProvider = DoubleCheck.provider(new SwitchingProvider<LoginUser>(singletonCImpl, 10));
      // The DelegateFactory placeholder makes provideRetrofitProvider non-null before other
      // providers that reference it are created; its real delegate is set further down.
      this.provideRetrofitProvider = new DelegateFactory<>();
      this.provideVillagePostServiceProvider = DoubleCheck.provider(new SwitchingProvider<VillagePostService>(singletonCImpl, 11));
      // Left unwrapped so each LogoutUseCase request builds a new object. Injected activities and
      // ViewModels therefore never share one LogoutUseCase.
      this.logoutUseCaseProvider = new SwitchingProvider<LogoutUseCase>(singletonCImpl, 7);
      this.yWResultInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<LogoutInterceptor>(singletonCImpl, 6));
      this.tokenInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 12));
      this.provideBaseUrlOverrideInterceptor$app_prodReleaseProvider = DoubleCheck.provider(new SwitchingProvider<Interceptor>(singletonCImpl, 13));
      this.provideHttpLoggingInterceptor$app_prodReleaseProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 14));
      // DoubleCheck ensures every Retrofit build and every direct use shares one OkHttpClient, and
      // with it the same four interceptor instances.
      this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 15));
      // setDelegate installs the cached Retrofit provider into the placeholder. Dagger's
      // DelegateFactory allows this only once, so calling it again throws IllegalStateException.
      DelegateFactory.setDelegate(provideRetrofitProvider, DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4)));
      this.provideSystemSettingServiceProvider = DoubleCheck.provider(new SwitchingProvider<SystemSettingService>(singletonCImpl, 3));
      this.systemSettingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SystemSettingRepository>(singletonCImpl, 2));
      this.systemSettingManagerProvider = DoubleCheck.provider(new SwitchingProvider<SystemSettingManager>(singletonCImpl, 1));
      this.versionManagerProvider = DoubleCheck.provider(new SwitchingProvider<VersionManager>(singletonCImpl, 0));
      this.provideDeliveryLocationCacheHelperProvider = DoubleCheck.provider(new SwitchingProvider<DeliveryLocationCacheHelper>(singletonCImpl, 16));
      this.postViewLogsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PostViewLogRecorder>(singletonCImpl, 17));
      this.provideDeviceUtilsProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfo>(singletonCImpl, 18));
      this.homeScreenBadgeManagerProvider = DoubleCheck.provider(new SwitchingProvider<HomeScreenBadgeManager>(singletonCImpl, 21));
      this.tabBadgeManagerProvider = DoubleCheck.provider(new SwitchingProvider<TabBadgeManager>(singletonCImpl, 20));
      this.portalBadgeManagerProvider = DoubleCheck.provider(new SwitchingProvider<PortalBadgeManager>(singletonCImpl, 22));
      // The badge coordinator depends on the three badge managers wrapped just above; their cached
      // providers make TabBadgeManager and the coordinator share one HomeScreenBadgeManager.
      this.badgeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PortalBadgeCoordinator>(singletonCImpl, 19));
      this.providePaymentRewardServiceProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRewardApi>(singletonCImpl, 23));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      // Finishes wrapping ids 24 to 41. Each repository is paired with its service provider (for
      // example 28 with 27, 31 with 30) so both are cached.
      this.portalItemsRepoProvider = DoubleCheck.provider(new SwitchingProvider<PortalItemsRepo>(singletonCImpl, 24));
      this.provideEventRegisterServiceProvider = DoubleCheck.provider(new SwitchingProvider<EventRegisterApi>(singletonCImpl, 25));
      this.provideFacilityApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<WbService>(singletonCImpl, 26));
      this.provideGroupBuyingServiceProvider = DoubleCheck.provider(new SwitchingProvider<GroupBuyingService>(singletonCImpl, 28));
      this.groupBuyingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GroupBuyingRepository>(singletonCImpl, 27));
      this.paymentRewardBrandRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRewardBrandRepository>(singletonCImpl, 29));
      this.provideHouseholdServiceProvider = DoubleCheck.provider(new SwitchingProvider<HouseholdService>(singletonCImpl, 31));
      this.householdRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HouseholdRepository>(singletonCImpl, 30));
      this.provideResidentCommitteeServiceProvider = DoubleCheck.provider(new SwitchingProvider<ResidentCommitteeApiService>(singletonCImpl, 33));
      this.residentCommitteeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ResidentCommitteeRepository>(singletonCImpl, 32));
      this.provideLocationHelperProvider = DoubleCheck.provider(new SwitchingProvider<LocationHelper>(singletonCImpl, 34));
      this.provideHomeApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<HomeApiService>(singletonCImpl, 36));
      this.homeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeRepository>(singletonCImpl, 35));
      this.provideVideoBannerApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<VideoBannerApiService>(singletonCImpl, 37));
      this.provideHouseholdServiceClassificationServiceProvider = DoubleCheck.provider(new SwitchingProvider<HouseholdServiceClassificationService>(singletonCImpl, 39));
      this.householdServiceClassificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HouseholdServiceClassificationRepository>(singletonCImpl, 38));
      this.provideVoteApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<VoteApiService>(singletonCImpl, 41));
      this.voteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VoteRepository>(singletonCImpl, 40));
    }

    /**
     * Resolving VersionManager first builds the whole SystemSetting and network chain at
     * application injection. Then LoginUser, the delivery cache helper and PostViewLogRecorder are
     * taken from their caches.
     */
    private CommunityApplication injectCommunityApplication(CommunityApplication instance) {
      CommunityApplicationMembersInjector.injectVersionManager(instance, versionManagerProvider.get());
      CommunityApplicationMembersInjector.injectLoginUser(instance, provideLoginUserProvider.get());
      CommunityApplicationMembersInjector.injectDeliveryLocationCacheHelper(instance, provideDeliveryLocationCacheHelperProvider.get());
      CommunityApplicationMembersInjector.injectPostViewLogsRepository(instance, postViewLogsRepositoryProvider.get());
      return instance;
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new ServiceCBuilder bound to this component.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void injectApplication(CommunityApplication arg0) {
      injectCommunityApplication(arg0);
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      // Returns an empty set, so no entries are listed for Hilt's fragment getContext() fix
      // setting.
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call starts a new retained-component builder that shares this component's singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Not cached. Each call creates a new UserService2 around the shared LoginUser and
     * VillagePostService, which is why activities, ViewModels and LogoutUseCase each hold a
     * distinct UserService2. The first call also triggers the Retrofit chain through
     * VillagePostService.
     */
    UserService2 userService2() {
      return new UserService2(provideLoginUserProvider.get(), provideVillagePostServiceProvider.get());
    }

    /**
     * Dispatches all 42 app-wide bindings (ids 0–41) by int id. Each case reads its dependencies
     * through the provider fields, so a case runs at most once for every id whose field is
     * DoubleCheck-wrapped.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // com.norladex.cloudCommunity.utils.VersionManager
          // VersionManager needs SystemSettingManager, whose first get() runs case 1, then 2, 3
          // and 4 in turn.
          return (T) new VersionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.systemSettingManagerProvider.get());

          case 1: // com.norladex.cloudCommunity.utils.SystemSettingManager
          return (T) new SystemSettingManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.systemSettingRepositoryProvider.get());

          case 2: // com.norladex.cloudCommunity.model.systemsetting.SystemSettingRepository
          return (T) new SystemSettingRepository(singletonCImpl.provideSystemSettingServiceProvider.get());

          case 3: // com.norladex.cloudCommunity.model.systemsetting.SystemSettingService
          // Reads provideRetrofitProvider, the DelegateFactory placeholder. By the time get()
          // runs, setDelegate has already installed the cached Retrofit provider.
          return (T) SystemSettingServiceFactory.systemSettingService(singletonCImpl.provideRetrofitProvider.get());

          case 4: // retrofit2.Retrofit
          // Retrofit combines the single OkHttpClient (case 5) and the single Moshi (case 15), so
          // all Retrofit-created services share them.
          return (T) RetrofitFactory.retrofit(singletonCImpl.provideHttpClientProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 5: // okhttp3.OkHttpClient
          // Passes the four interceptors to OkHttpClientFactory in this order: the yWResult
          // LogoutInterceptor, the AuthInterceptor, the base URL override and the logging
          // interceptor. What the factory does with that order is decided inside it.
          return (T) OkHttpClientFactory.okHttpClient(singletonCImpl.yWResultInterceptorProvider.get(), singletonCImpl.tokenInterceptorProvider.get(), singletonCImpl.provideBaseUrlOverrideInterceptor$app_prodReleaseProvider.get(), singletonCImpl.provideHttpLoggingInterceptor$app_prodReleaseProvider.get());

          case 6: // com.norladex.cloudCommunity.api.base.LogoutInterceptor
          // Receives the provider itself, not a LogoutUseCase. Building one needs userService2(),
          // then VillagePostService, then Retrofit, which itself needs this interceptor. Calling
          // get() here would re-enter Retrofit's creation before it finishes.
          return (T) new LogoutInterceptor(singletonCImpl.logoutUseCaseProvider);

          case 7: // vb.LogoutUseCase
          // Each get() builds a new LogoutUseCase from the cached LocalCacheHelper,
          // FirebaseAnalytics and LoginUser, plus a new UserService2.
          return (T) new LogoutUseCase(singletonCImpl.localCacheHelper2Provider.get(), singletonCImpl.provideFirebaseAnalyticsProvider.get(), singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.userService2());

          case 8: // com.norladex.cloudCommunity.utils.LocalCacheHelper
          return (T) new LocalCacheHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.google.firebase.analytics.FirebaseAnalytics
          return (T) FirebaseAnalyticsFactory.firebaseAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.norladex.cloudCommunity.model.user.LoginUser
          // The first LoginUser request first creates LocalCacheHelper (case 8) and
          // FirebaseAnalytics (case 9), then calls LoginUserFactory. Later requests return the
          // same LoginUser.
          return (T) LoginUserFactory.loginUser(singletonCImpl.localCacheHelper2Provider.get(), singletonCImpl.provideFirebaseAnalyticsProvider.get());

          case 11: // com.norladex.cloudCommunity.model.villagePost.VillagePostService
          return (T) VillagePostServiceFactory.villagePostService(singletonCImpl.provideRetrofitProvider.get());

          case 12: // com.norladex.cloudCommunity.api.base.AuthInterceptor
          // Depends on LoginUser, so the first OkHttpClient build also creates LoginUser,
          // LocalCacheHelper and FirebaseAnalytics.
          return (T) new AuthInterceptor(singletonCImpl.provideLoginUserProvider.get());

          case 13: // okhttp3.Interceptor
          return (T) BaseUrlOverrideInterceptorFactory.baseUrlOverrideInterceptor();

          case 14: // okhttp3.logging.HttpLoggingInterceptor
          return (T) HttpLoggingInterceptorFactory.httpLoggingInterceptor();

          case 15: // com.squareup.moshi.Moshi
          return (T) MoshiFactory.moshi();

          case 16: // com.norladex.cloudCommunity.model.delivery.DeliveryLocationCacheHelper
          return (T) DeliveryLocationCacheHelperFactory.deliveryLocationCacheHelper();

          case 17: // com.norladex.cloudCommunity.post.data.PostViewLogRecorder
          // Built from the cached LoginUser and LocalCacheHelper, then shared by every caller of
          // postViewLogsRepositoryProvider.
          return (T) new PostViewLogRecorder(singletonCImpl.provideLoginUserProvider.get(), singletonCImpl.localCacheHelper2Provider.get());

          case 18: // app.util.DeviceInfo
          return (T) ContextHelperFactory.contextHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // app.portal.badge.PortalBadgeCoordinator
          // Resolves TabBadgeManager (case 20), PortalBadgeManager (case 22) and
          // HomeScreenBadgeManager (case 21). TabBadgeManager itself needs HomeScreenBadgeManager,
          // so with caching both hold the same instance.
          return (T) new PortalBadgeCoordinator(singletonCImpl.tabBadgeManagerProvider.get(), singletonCImpl.portalBadgeManagerProvider.get(), singletonCImpl.homeScreenBadgeManagerProvider.get(), singletonCImpl.provideLoginUserProvider.get());

          case 20: // app.portal.badge.TabBadgeManager
          // Asks homeScreenBadgeManagerProvider before LoginUser, so case 21 may run here first
          // rather than in case 19.
          return (T) new TabBadgeManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.homeScreenBadgeManagerProvider.get(), singletonCImpl.provideLoginUserProvider.get());

          case 21: // app.portal.badge.HomeScreenBadgeManager
          return (T) new HomeScreenBadgeManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideLoginUserProvider.get());

          case 22: // app.portal.badge.PortalBadgeManager
          return (T) new PortalBadgeManager(singletonCImpl.provideLoginUserProvider.get());

          case 23: // com.norladex.cloudCommunity.reward.data.PaymentRewardApi
          // Despite the factory name, this yields the PaymentRewardApi service behind the reward
          // ViewModels and PaymentRewardBrandRepository.
          return (T) RewardRepositoryFactory.rewardRepository(singletonCImpl.provideRetrofitProvider.get());

          case 24: // com.norladex.cloudCommunity.portal.domain.PortalItemsRepo
          // AppScopeFactory.appScope() is called directly in each repository's case, here
          // and in cases 27, 30 and 32, not through a provider. Each repository gets the result of
          // its own call. Whether those results are one object depends on AppScopeFactory alone.
          return (T) new PortalItemsRepo(singletonCImpl.provideLoginUserProvider.get(), AppScopeFactory.appScope());

          case 25: // com.norladex.cloudCommunity.signUpEvent.data.EventRegisterApi
          return (T) SignUpEventRepositoryFactory.signUpEventRepository(singletonCImpl.provideRetrofitProvider.get());

          case 26: // wb.WbService
          return (T) WbServiceFactory.wbService(singletonCImpl.provideRetrofitProvider.get());

          case 27: // com.norladex.cloudCommunity.model.groupbuying.GroupBuyingRepository
          // Gets GroupBuyingService (case 28) first, then calls AppScopeFactory.appScope()
          // directly.
          return (T) new GroupBuyingRepository(singletonCImpl.provideGroupBuyingServiceProvider.get(), AppScopeFactory.appScope());

          case 28: // com.norladex.cloudCommunity.model.groupbuying.GroupBuyingService
          return (T) GroupBuyingServiceFactory.groupBuyingService(singletonCImpl.provideRetrofitProvider.get());

          case 29: // com.norladex.cloudCommunity.reward.domain.PaymentRewardBrandRepository
          // Depends on the cached PaymentRewardApi from case 23, so the brand repository and the
          // reward ViewModels share one API object.
          return (T) new PaymentRewardBrandRepository(singletonCImpl.providePaymentRewardServiceProvider.get());

          case 30: // com.norladex.cloudCommunity.model.household.HouseholdRepository
          // Reads HouseholdService (case 31) through its cached provider, so repeated repository
          // requests never rebuild the service.
          return (T) new HouseholdRepository(singletonCImpl.provideHouseholdServiceProvider.get(), AppScopeFactory.appScope());

          case 31: // com.norladex.cloudCommunity.model.household.HouseholdService
          return (T) HouseholdServiceFactory.householdService(singletonCImpl.provideRetrofitProvider.get());

          case 32: // com.norladex.cloudCommunity.residentCommittee.data.ResidentCommitteeRepository
          // The service comes from ResidentCommitteeRepositoryFactory (case 33), whose name
          // differs from the ResidentCommitteeApiService it returns.
          return (T) new ResidentCommitteeRepository(singletonCImpl.provideResidentCommitteeServiceProvider.get(), AppScopeFactory.appScope());

          case 33: // com.norladex.cloudCommunity.residentCommittee.data.ResidentCommitteeApiService
          return (T) ResidentCommitteeRepositoryFactory.residentCommitteeRepository(singletonCImpl.provideRetrofitProvider.get());

          case 34: // com.norladex.cloudCommunity.utils.LocationHelper
          // LocationHelper comes from AppHelperFactory.appHelper(), which takes no arguments;
          // DoubleCheck keeps the first result.
          return (T) AppHelperFactory.appHelper();

          case 35: // com.norladex.cloudCommunity.home.data.HomeRepository
          // Wraps the cached HomeApiService from case 36. HomeViewModel receives this repository
          // and that API service as separate arguments.
          return (T) new HomeRepository(singletonCImpl.provideHomeApiServiceProvider.get());

          case 36: // com.norladex.cloudCommunity.home.data.HomeApiService
          return (T) HomeRepositoryFactory.homeRepository(singletonCImpl.provideRetrofitProvider.get());

          case 37: // com.norladex.cloudCommunity.videoBanner.data.VideoBannerApiService
          return (T) VideoBannerRepositoryFactory.videoBannerRepository(singletonCImpl.provideRetrofitProvider.get());

          case 38: // com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassificationRepository
          // Built over the cached service from case 39; only HouseholdListViewModel uses it.
          return (T) new HouseholdServiceClassificationRepository(singletonCImpl.provideHouseholdServiceClassificationServiceProvider.get());

          case 39: // com.norladex.cloudCommunity.model.household.serviceClassifications.HouseholdServiceClassificationService
          return (T) HouseholdServiceClassificationServiceFactory.householdServiceClassificationService(singletonCImpl.provideRetrofitProvider.get());

          case 40: // com.norladex.cloudCommunity.vote.data.VoteRepository
          // Wraps VoteApiService (case 41). Both vote ViewModels reach this one cached repository.
          return (T) new VoteRepository(singletonCImpl.provideVoteApiServiceProvider.get());

          case 41: // com.norladex.cloudCommunity.vote.data.VoteApiService
          return (T) VoteRepositoryFactory.voteRepository(singletonCImpl.provideRetrofitProvider.get());

          // Thrown only if a provider was created with an id outside 0–41; the AssertionError
          // reports the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
