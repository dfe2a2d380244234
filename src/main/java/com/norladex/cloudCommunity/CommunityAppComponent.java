package com.norladex.cloudCommunity;

import com.norladex.cloudCommunity.activities.Achievement.AchievementActivityInjector;
import com.norladex.cloudCommunity.activities.AccountActivityInjector;
import com.norladex.cloudCommunity.activities.BindingActivityInjector;
import com.norladex.cloudCommunity.activities.TermsActivityInjector;
import com.norladex.cloudCommunity.activities.JoinCommunityAndRegisterActivityInjector;
import com.norladex.cloudCommunity.activities.QrCodeActivityInjector;
import com.norladex.cloudCommunity.activities.NotifySettingActivityInjector;
import com.norladex.cloudCommunity.activities.Phone.Login.PhoneLoginActivityInjector;
import com.norladex.cloudCommunity.activities.Phone.Verify.PhoneVerifyActivityInjector;
import com.norladex.cloudCommunity.activities.Phone.VerifyCode.VerifyCodeActivityInjector;
import com.norladex.cloudCommunity.activities.Post.CreatePost.CreatePostActivityInjector;
import com.norladex.cloudCommunity.activities.Post.PostCommentReply.PostCommentReplyActivityInjector;
import com.norladex.cloudCommunity.activities.Post.PostDetail.PostDetailActivityInjector;
import com.norladex.cloudCommunity.activities.Post.SearchKeyword.SearchKeywordActivityInjector;
import com.norladex.cloudCommunity.activities.ctbTuition.CtbTuitionActivityInjector;
import com.norladex.cloudCommunity.activities.ctbTuition.CtbTuitionDetailActivityInjector;
import com.norladex.cloudCommunity.activities.facilityReservation.ReservationRecordInjector;
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingListActivityInjector;
import com.norladex.cloudCommunity.activities.groupBuying.GroupBuyingProductDetailActivityInjector;
import com.norladex.cloudCommunity.activities.CommunityListActivityInjector;
import com.norladex.cloudCommunity.activities.ContactAddressActivityInjector;
import com.norladex.cloudCommunity.activities.OpenAccountActivityInjector;
import com.norladex.cloudCommunity.activities.RegisterNameActivityInjector;
import com.norladex.cloudCommunity.activities.PersonalTimelineActivityInjector;
import com.norladex.cloudCommunity.activities.StartActivityInjector;
import com.norladex.cloudCommunity.activities.ReportActivityInjector;
import com.norladex.cloudCommunity.activities.ItemBorrowingListActivityInjector;
import com.norladex.cloudCommunity.activities.MainActivityInjector;
import com.norladex.cloudCommunity.activities.UserSettingActivityInjector;
import com.norladex.cloudCommunity.activities.PhotoCropActivityInjector;
import com.norladex.cloudCommunity.activities.updateAppDialogActivity.UpdateAppDialogActivityInjector;
import com.norladex.cloudCommunity.activities.villagePost.CreateVillagePostActivityInjector;
import com.norladex.cloudCommunity.activities.villagePost.EditVillagePostActivityInjector;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostDetailActivityInjector;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostListActivityComponent;
import com.norladex.cloudCommunity.activities.villagePost.VillagePostSearchResultActivityComponent;
import com.norladex.cloudCommunity.activities.SelectDefaultIconActivityInjector;
import com.norladex.cloudCommunity.activities.VillagePostActivityInjector;
import com.norladex.cloudCommunity.activities.PrivateMessageActivityInjector;
import com.norladex.cloudCommunity.communityPost.CommunityPostActivityInjector;
import com.norladex.cloudCommunity.mail.MailActivityInjector;
import com.norladex.cloudCommunity.main.MainTabActivityInjector;
import com.norladex.cloudCommunity.payment.ui.PaymentRecordActivityInjector;
import com.norladex.cloudCommunity.payment.ui.PaymentListActivityInjector;
import com.norladex.cloudCommunity.payment.ui.PaymentDetailActivityInjector;
import com.norladex.cloudCommunity.reward.ui.RewardBrandHelpComponent;
import com.norladex.cloudCommunity.reward.ui.RewardBrandDetailComponent;
import com.norladex.cloudCommunity.norvalioEvent.NorvalioEventActivityInjector;

import vd.a_2;

/**
 * Gathers every activity injector into one abstract type, so one component object can be cast to
 * whichever injector a base class needs. CommunityActivityBase, for example, casts the result of
 * t() to DebugViewActivityInjector. That cast throws ClassCastException unless the object
 * implements the interface, so an activity whose injector is missing from this list cannot be
 * injected this way. The class declares no methods, so a concrete subclass must implement every
 * injection method inherited from these interfaces. The order of the implements list has no
 * effect. The imported a_2 is vd.a_2; zd.a_2.a_3 and ce.a_2 are written fully qualified because
 * the import already takes the simple name a_2. A few entries end in Component rather than
 * Injector but are listed the same way.
 */
public abstract class CommunityAppComponent implements DebugViewActivityInjector,
AchievementActivityInjector,
AccountActivityInjector,
BindingActivityInjector,
CommunityListActivityInjector,
ContactAddressActivityInjector,
ItemBorrowingListActivityInjector,
JoinCommunityAndRegisterActivityInjector,
MainActivityInjector,
NotifySettingActivityInjector,
OpenAccountActivityInjector,
PersonalTimelineActivityInjector,
PhoneLoginActivityInjector,
PhoneVerifyActivityInjector,
VerifyCodeActivityInjector,
PhotoCropActivityInjector,
CreatePostActivityInjector,
PostCommentReplyActivityInjector,
PostDetailActivityInjector,
SearchKeywordActivityInjector,
PrivateMessageActivityInjector,
QrCodeActivityInjector,
RegisterNameActivityInjector,
ReportActivityInjector,
SelectDefaultIconActivityInjector,
StartActivityInjector,
TermsActivityInjector,
UserSettingActivityInjector,
VillagePostActivityInjector,
CtbTuitionActivityInjector,
CtbTuitionDetailActivityInjector,
ReservationRecordInjector,
GroupBuyingListActivityInjector,
GroupBuyingProductDetailActivityInjector,
UpdateAppDialogActivityInjector,
CreateVillagePostActivityInjector,
EditVillagePostActivityInjector,
VillagePostDetailActivityInjector,
VillagePostListActivityComponent,
VillagePostSearchResultActivityComponent,
CommunityPostActivityInjector,
MailActivityInjector,
MainTabActivityInjector,
PaymentDetailActivityInjector,
PaymentListActivityInjector,
PaymentRecordActivityInjector,
RewardBrandDetailComponent,
RewardBrandHelpComponent,
NorvalioEventActivityInjector,
a_2,
zd.a_2.a_3,
zd.e_2,
ae.f_2.a_2,
ce.a_2 {
}
