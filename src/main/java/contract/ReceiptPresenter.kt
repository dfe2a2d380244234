/*
 * Loads the receipt that belongs to one transaction, given by its id.
 */
package contract

interface ReceiptPresenter {
    fun loadReceipt(transactionId: String)
}
