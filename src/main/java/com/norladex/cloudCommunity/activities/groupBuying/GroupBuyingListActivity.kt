package com.norladex.cloudCommunity.activities.groupBuying

import analytics.GaTrackHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.res.stringResource
import com.norladex.cloudCommunity.activities.finishWithSlide
import com.norladex.cloudCommunity.activities.showError
import com.norladex.cloudCommunity.composeTheme.AppScreen
import com.norladex.cloudCommunity.model.banner.Banner
import com.norladex.cloudCommunity.model.notification.NotificationDataEnums
import com.norladex.cloudCommunity.utils.subscribeInLifecycle
import com.norladex.communityPlus.R
import javax.inject.Inject
import banner.BannerClickHandler

class GroupBuyingListActivity : GroupBuyingListActivityBase() {
    companion object {
        const val PRODUCT_ID = "PRODUCT_ID"
        fun createIntent(context: Context, productID: String?) =
            Intent(context, GroupBuyingListActivity::class.java).apply {
                if (productID != null) putExtra(PRODUCT_ID, productID)
                // Reuses an instance already on top of the task instead of stacking a second one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
    }

    @Inject
    lateinit var bannerClickUseCase: BannerClickHandler


    private val viewModel by viewModels<GroupBuyingProductsViewModel>()
    /**
     * Registered as a property initializer because registration has to happen before the activity
     * starts. Its callback reads bannerClickInterceptor, which is assigned by the time a result
     * can arrive.
     */
    private val launcher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> onActivityResult(activityResult.resultCode) }

    private fun onActivityResult(resultCode: Int) {
        bannerClickUseCase.onActivityResult(
            this,
            "groupBuying",
            resultCode,
            bannerClickInterceptor,
            launcher
        )
    }

    private val bannerClickInterceptor = object : BannerClickHandler.BannerInterceptor {
        override fun shouldIntercept(banner: Banner): Boolean {
            // Any banner for the groupBuying page is consumed, even one with an empty productId,
            // which then goes nowhere. Returning false leaves the banner to bannerClickUseCase.
            return if (banner.notificationData.page == NotificationDataEnums.Page.groupBuying) {
                //正常的團購商品Banner點擊
                if (banner.notificationData.productId.isNotEmpty()) {
                    viewModel.goToDetailPage(banner.notificationData.productId)
                }
                true
            } else {
                false
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeInLifecycle(viewModel.errorChannel) {
            showError(it)
        }

        // onResume sets this flag to true. Resetting it after logging means each resume logs the
        // vendor list view once, even if the flag is emitted again.
        subscribeInLifecycle(viewModel.logViewList) {
            if (it) {
                GaTrackHelper.logGroupBuyingViewVenderList(this)
                viewModel.setPageResumed(false)
            }
        }

        val finishActivity = {
            finishWithSlide()
        }
        val onBannerClick = { banner: Banner ->
            GaTrackHelper.logGroupBuyingBannerClick(
                this, banner, "商品列表頁"
            )
            bannerClickUseCase.handleBanner(this, banner, bannerClickInterceptor, launcher)
        }

        setContent {
            AppScreen(
                title = stringResource(id = R.string.groupBuying),
                onBackClick = finishActivity
            ) {
                GroupBuyingListScreen(
                    onBannerClick = onBannerClick
                )
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The click handler's state is restored alongside the activity's, so a banner flow in
        // progress survives recreation.
        bannerClickUseCase.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bannerClickUseCase.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setPageResumed(true)
    }

}
