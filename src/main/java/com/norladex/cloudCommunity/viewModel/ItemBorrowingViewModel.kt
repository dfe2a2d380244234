/*
 * Holds the borrowable-item list and two navigation signals for one screen: loadItemList fetches
 * items through ItemBorrowingService and publishes them to observers of getItemList, while the two
 * open methods emit an Event carrying the chosen item for the observing view to act on.
 */
package com.norladex.cloudCommunity.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norladex.cloudCommunity.model.Event
import com.norladex.cloudCommunity.model.itemBorrowing.ItemBorrowing
import com.norladex.cloudCommunity.model.itemBorrowing.ItemBorrowingService

class ItemBorrowingViewModel: ViewModel() {
    private val _itemList = MutableLiveData<List<ItemBorrowing>>()
    private val _itemBorrowingEvent = MutableLiveData<Event<ItemBorrowing>>()
    private val _itemBorrowingDetailEvent = MutableLiveData<Event<ItemBorrowing>>()

    fun getItemList(): LiveData<List<ItemBorrowing>> = _itemList
    fun getItemBorrowingEvent(): LiveData<Event<ItemBorrowing>> = _itemBorrowingEvent
    fun getItemBorrowingDetailEvent(): LiveData<Event<ItemBorrowing>> = _itemBorrowingDetailEvent

    fun openItemBorrowing(itemBorrowing: ItemBorrowing){
        _itemBorrowingEvent.value = Event(itemBorrowing)
    }

    fun openItemBorrowingDetail(itemBorrowing: ItemBorrowing){
        _itemBorrowingDetailEvent.value = Event(itemBorrowing)
    }

    fun loadItemList(){
        ItemBorrowingService.getItemList{ success, itemBorrowingList, errorHandler ->
            if (success){
                // Only a successful callback writes the list, and a null result becomes an empty
                // list. A failure leaves the previous value in place, and the error handler goes
                // unused.
                _itemList.value = (itemBorrowingList as List<ItemBorrowing>?) ?: listOf()
            }
        }
    }
}
