/*
 * Loads one group-buying product by the id saved in the SavedStateHandle and publishes it, with a
 * loading flag, through StateFlows, while errors and refresh requests go out as one-shot channel
 * events. fetchProduct sets the loading flag, calls the repository and branches on the product
 * state. For upcoming and active products it also records the server time from the response Date
 * header, which currentTime then exposes.
 */
package com.norladex.cloudCommunity.activities.groupBuying

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norladex.cloudCommunity.api.base.ExceptionMapper
import com.norladex.cloudCommunity.api.base.HttpDateParser
import com.norladex.cloudCommunity.model.ServiceConstants
import com.norladex.cloudCommunity.model.groupbuying.GroupBuyingRepository
import com.norladex.cloudCommunity.model.groupbuying.Product
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Date

class GroupBuyingProductDetailViewModel(
    val groupBuyingRepository: GroupBuyingRepository,
    private val stateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Routes server-time updates to updateServerTime; until the first fetch, currentTime holds the
     * device time from construction.
     */
    private val onFetchServerTime: (Date) -> Unit = ::updateServerTime
    private fun updateServerTime(serverTime: Date) {
        _currentTime = serverTime
    }

    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    val productId = stateHandle.get<String>("PRODUCT_ID") ?: ""

    /**
     * Created with the default capacity, so each send suspends until a collector receives it, and
     * each event reaches only one collector.
     */
    private val _errorChannel = Channel<ServiceConstants.ErrorHandler>()
    val errorChannel = _errorChannel.receiveAsFlow()

    private val _dataShouldRefreshChannel = Channel<Unit>()
    val dataShouldRefreshChannel = _dataShouldRefreshChannel.receiveAsFlow()

    private val _product = MutableStateFlow<Product?>(null)
    val product = _product.asStateFlow()

    private var _currentTime: Date = Date()
    val currentTime get() = _currentTime

    private fun ignoreProduct(product: Product) = Unit

    /**
     * The default callback does nothing; callers pass one to act only when the product is active.
     */
    fun fetchProduct(actionAfterFetchedActiveProduct: (Product) -> Unit = ::ignoreProduct) {
        viewModelScope.launch {
            _loadingState.value = true
            try {
                val response = groupBuyingRepository.getOneProduct(productId)
                // A null body throws here, and the catch below turns it into an error event.
                val product: Product = response.body()!!
                when (product.state) {
                    // A NONE product leaves the published product unchanged and only signals that
                    // the page should refresh.
                    Product.State.NONE -> {
                        _dataShouldRefreshChannel.send(Unit)
                    }
                    Product.State.UPCOMING -> {
                        _product.value = product
                        onFetchServerTime(HttpDateParser.parseDateHeader(response.headers()))
                    }
                    Product.State.ACTIVE -> {
                        _product.value = product
                        onFetchServerTime(HttpDateParser.parseDateHeader(response.headers()))
                        // Runs after the product and server time are stored, so the callback sees
                        // both updated.
                        actionAfterFetchedActiveProduct(product)
                    }
                }
            } catch (e: Exception) {
                _errorChannel.send(ExceptionMapper.toErrorHandler(e))
            }
            // Reached after both success and a caught exception, so the loading flag is cleared
            // either way.
            _loadingState.value = false
        }
    }

    private val _pageResumed = MutableStateFlow(false)

    // Emits the current product only while the page is resumed and a product is loaded.
    val logProduct = combine(_pageResumed, _product) { pageResumed, product ->
        if (pageResumed && product != null) _product.value else null
    }

    /**
     * Changing this flag makes logProduct re-evaluate against the current product.
     */
    fun setPageResumed(resumed: Boolean) {
        _pageResumed.value = resumed
    }
}
