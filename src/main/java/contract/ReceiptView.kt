/*
 * Shows a receipt given as a URL, plus BaseView's error handling.
 */
package contract

interface ReceiptView : BaseView {
    fun showReceipt(url: String)
}
