/*
 * Loads the user's gift boxes into the view and keeps the last successfully loaded list, which
 * decides whether expired boxes exist. Service callbacks go to companion handlers. After a
 * successful delete of expired boxes, the list is loaded again, which refreshes both the view and
 * the cached list.
 */
package com.norladex.cloudCommunity.mvpPresenter

import com.norladex.cloudCommunity.model.ServiceConstants.ErrorHandler
import com.norladex.cloudCommunity.model.giftbox.GiftBox
import com.norladex.cloudCommunity.model.giftbox.GiftBoxService
import com.norladex.communityPlus.R
import contract.GiftBoxPresenterContract
import contract.GiftBoxView

class GiftBoxPresenter(private val view: GiftBoxView) : GiftBoxPresenterContract {

    /**
     * Null until the first successful load. A failed load shows an empty list but keeps the
     * previous value here.
     */
    private var list: List<GiftBox>? = null

    override fun loadGiftBoxList() {
        view.hideLoading()
        GiftBoxService.getGiftBoxList { isSuccess, result, errorHandler ->
            onGiftBoxListLoaded(
                this,
                isSuccess,
                result as List<GiftBox>?,
                errorHandler
            )
        }
    }

    /**
     * Works only on the cached list. Before any successful load, or when no box has expired, it
     * shows the no-expired-data message. The scan stops at the first expired box.
     */
    override fun checkExpiredGiftBoxes() {
        var hasExpired = false

        if (list != null) {
            // 判斷是否有已過期的禮品卡
            for (giftBox in list!!) {
                if (giftBox.isExpired) {
                    hasExpired = true
                    break
                }
            }
        }
        if (hasExpired) {
            view.showExpiredBoxes()
        } else {
            view.showMessageRes(R.string.no_expired_data)
        }
    }

    override fun deleteExpiredGiftBoxes() {
        view.hideLoading()
        GiftBoxService.deleteAllGiftBoxByExpired(
            "expiry"
        ) { isSuccess, result, errorHandler ->
            onExpiredGiftBoxesDeleted(this, isSuccess, result, errorHandler)
        }
    }

    companion object {

        private fun onGiftBoxListLoaded(
            presenter: GiftBoxPresenter,
            isSuccess: Boolean,
            result: List<GiftBox>?,
            errorHandler: ErrorHandler?
        ) {
            if (isSuccess) {
                presenter.list = result
                presenter.view.showGiftBoxes(result!!)
            } else {
                presenter.view.showGiftBoxes(emptyList())
                presenter.view.handleError(errorHandler)
            }
            presenter.view.dismissLoading()
        }

        private fun onExpiredGiftBoxesDeleted(
            presenter: GiftBoxPresenter,
            isSuccess: Boolean,
            result: Any?,
            errorHandler: ErrorHandler?
        ) {
            if (isSuccess) {
                presenter.view.showMessageRes(R.string.delete_expired_goft_box)
                // The reload's handler dismisses loading, so only the failure path dismisses it
                // here.
                presenter.loadGiftBoxList()
            } else {
                presenter.view.handleError(errorHandler)
                presenter.view.dismissLoading()
            }
        }
    }
}
