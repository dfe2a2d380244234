/*
 * The calls the device-information screen answers: setup steps, a refresh of the shown device
 * details, and the test notification's outcome.
 */
package contract

import com.norladex.cloudCommunity.model.ServiceConstants

/**
 * The device-information screen, which also runs the test notification.
 */
interface AppInfoView {
    fun setupViews()
    fun setupPresenter()
    fun setupToolbar4()
    fun refreshDeviceInfo()
    fun showTestSuccess()
    fun onTestNotificationReceived()
    fun handleError(errorHandler: ServiceConstants.ErrorHandler)
}
