/*
 * The gift box actions: loading the list, and checking or deleting expired boxes.
 */
package contract

interface GiftBoxPresenterContract {
    fun loadGiftBoxList()
    fun checkExpiredGiftBoxes()
    fun deleteExpiredGiftBoxes()
}
