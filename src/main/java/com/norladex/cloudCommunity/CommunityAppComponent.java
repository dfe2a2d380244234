package com.norladex.cloudCommunity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import com.norladex.cloudCommunity.activities.Achievement.AchievementActivityInjector;
import com.norladex.cloudCommunity.activities.CommunityListInjector;
import com.norladex.cloudCommunity.activities.CommunityRepairActivityInjector;
import com.norladex.cloudCommunity.activities.ContactAddressActivityInjector;
import com.norladex.cloudCommunity.activities.ItemBorrowingListActivityInjector;
import com.norladex.cloudCommunity.activities.JoinCommunityAndRegisterActivityInjector;
import com.norladex.cloudCommunity.activities.MainActivityInjector;
import com.norladex.cloudCommunity.activities.NotifySettingActivityInjector;
import com.norladex.cloudCommunity.activities.OpenAccountActivityInjector;
import com.norladex.cloudCommunity.activities.PersonalTimelineActivityInjector;
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginComponent;
import com.norladex.cloudCommunity.activities.Phone.Verify.VerifyPhoneComponent;
import com.norladex.cloudCommunity.activities.Phone.VerifyCode.VerifyCodeComponent;
import com.norladex.cloudCommunity.activities.PhotoCropActivityInjector;
import com.norladex.cloudCommunity.activities.Post.CreatePost.CreatePostInjector;
import com.norladex.cloudCommunity.activities.Post.PostCommentReply.PostReplyInjector;
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivityInjector;
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchPostListInjector;
import com.norladex.cloudCommunity.activities.PrivateMessageActivityInjector;
import com.norladex.cloudCommunity.activities.RegisterCommunityInjector;
import com.norladex.cloudCommunity.activities.RegisterNameActivityInjector;
import com.norladex.cloudCommunity.activities.ReportActivityInjector;
import com.norladex.cloudCommunity.activities.SelectDefaultIconActivityInjector;
import com.norladex.cloudCommunity.activities.StartActivityInjector;
import com.norladex.cloudCommunity.activities.UserProfileInjector;
import com.norladex.cloudCommunity.activities.AppInfoActivityInjector;
import com.norladex.cloudCommunity.activities.UserSettingActivityInjector;
import com.norladex.cloudCommunity.activities.VillagePostActivityInjector;
import com.norladex.cloudCommunity.activities.ctbTuition.CtbPayWebActivityInjector;
import com.norladex.cloudCommunity.activities.ctbTuition.CtbTuitionActivityInjector;
import com.norladex.cloudCommunity.activities.facilityReservation.ReservationRecordInjector;
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingListActivityInjector;
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductDetailActivityInjector;
import com.norladex.cloudCommunity.activities.updateAppDialogActivity.UpdateAppDialogActivityComponent;
import com.norladex.cloudCommunity.activities.villagePost.AddEditVillagePostActivityComponent;
import com.norladex.cloudCommunity.activities.villagePost.VillageListActivityComponent;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostDetailActivityComponent;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostListActivityComponent;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostSearchResultActivityComponent;
import com.norladex.cloudCommunity.communityPost.CommunityPostActivityInjector;
import com.norladex.cloudCommunity.mail.MailActivityComponent;
import com.norladex.cloudCommunity.main.ActivityInjector;
import com.norladex.cloudCommunity.payment.ui.PaymentDetailActivityInjector;
import com.norladex.cloudCommunity.payment.ui.PaymentListActivityInjector;
import com.norladex.cloudCommunity.payment.ui.PaymentRecordActivityInjector;
import com.norladex.cloudCommunity.reward.ui.RewardBrandDetailComponent;
import com.norladex.cloudCommunity.reward.ui.RewardBrandHelpComponent;
import com.norladex.cloudCommunity.norvalioEvent.NorvalioEventActivityInjector;


/**
 * Gathers every activity injector into one abstract type, so one component object can be cast to
 * whichever injector a base class needs. CommunityActivityBase, for example, casts the result of
 * generatedComponent() to DebugViewActivityInjector. That cast throws ClassCastException unless the object
 * implements the interface, so an activity whose injector is missing from this list cannot be
 * injected this way. The class declares no methods, so a concrete subclass must implement every
 * injection method inherited from these interfaces. The order of the implements list has no
 * effect. A few entries end in Component rather than Injector but are listed the same way.
 */
public abstract class CommunityAppComponent implements DebugViewActivityInjector,
AchievementActivityInjector,
CommunityListInjector,
CommunityRepairActivityInjector,
ContactAddressActivityInjector,
ItemBorrowingListActivityInjector,
JoinCommunityAndRegisterActivityInjector,
MainActivityInjector,
NotifySettingActivityInjector,
OpenAccountActivityInjector,
PersonalTimelineActivityInjector,
PhoneLoginComponent,
VerifyPhoneComponent,
VerifyCodeComponent,
PhotoCropActivityInjector,
CreatePostInjector,
PostReplyInjector,
PostDetailActivityInjector,
SearchPostListInjector,
PrivateMessageActivityInjector,
RegisterCommunityInjector,
RegisterNameActivityInjector,
ReportActivityInjector,
SelectDefaultIconActivityInjector,
StartActivityInjector,
UserProfileInjector,
AppInfoActivityInjector,
UserSettingActivityInjector,
VillagePostActivityInjector,
CtbPayWebActivityInjector,
CtbTuitionActivityInjector,
ReservationRecordInjector,
GroupBuyingListActivityInjector,
GroupBuyingProductDetailActivityInjector,
UpdateAppDialogActivityComponent,
AddEditVillagePostActivityComponent,
VillageListActivityComponent,
VillagePostDetailActivityComponent,
VillagePostListActivityComponent,
VillagePostSearchResultActivityComponent,
CommunityPostActivityInjector,
MailActivityComponent,
ActivityInjector,
PaymentDetailActivityInjector,
PaymentListActivityInjector,
PaymentRecordActivityInjector,
RewardBrandDetailComponent,
RewardBrandHelpComponent,
NorvalioEventActivityInjector,
ActivityComponent,
DefaultViewModelFactories.ActivityEntryPoint,
HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
FragmentComponentManager.FragmentComponentBuilderEntryPoint,
GeneratedComponent {
}
