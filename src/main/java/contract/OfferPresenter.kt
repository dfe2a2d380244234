/*
 * Sends the title and content of a store offer on the editor's behalf.
 */
package contract

interface OfferPresenter {
    fun submitOffer(title: String, content: String)
}
