/*
 * Feeds market trend signs from the use case into LiveData. getIndexData runs subscribe and a flow
 * collector as two coroutines, both cancelled when the ViewModel is cleared.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.model.MarketTrendSign
import cmoney.linenru.stock.usecase.MarketTrendSignUseCase
import kotlinx.coroutines.launch

class IndexSignalViewModel(private val marketLightsUseCase: MarketTrendSignUseCase): ViewModel() {

    val liveMarketSignalTrend = MutableLiveData<MarketTrendSign>()

    fun getIndexData(){
        viewModelScope.launch {
            marketLightsUseCase.subscribe()
        }
        // A separate launch lets collection start without waiting for subscribe to return, and
        // each getIndexData call adds another collector.
        viewModelScope.launch {
            marketLightsUseCase.getMarketTrendSignFlow().collect{
                liveMarketSignalTrend.value = it
            }
        }
    }
}
