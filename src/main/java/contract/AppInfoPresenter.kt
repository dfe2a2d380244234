/*
 * The single action the device-information screen asks of its presenter.
 */
package contract

interface AppInfoPresenter {
    fun sendTestNotification()
}
