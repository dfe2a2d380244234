/*
 * CtbTuitionView, GiftBoxView, OfferView and ReceiptView extend it, so their presenters end
 * requests through these two calls.
 */
package contract

import com.norladex.cloudCommunity.model.ServiceConstants

/**
 * What every presenter here asks of its view once a request ends. The base activities and
 * BaseFragment2 supply both, so a screen only declares the view interface.
 */
interface BaseView {
    fun handleError(errorHandler: ServiceConstants.ErrorHandler?)
    fun dismissLoading()
}
