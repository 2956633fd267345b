/*
 * Fetches a live-chat URL from the CRM manager and exposes it as LiveData along with loading and
 * error state. Constructing it clears the stored CRM-message flag.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.model.SingleLiveEvent
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import com.privovio.application_crm.CRMManager
import kotlinx.coroutines.launch

class CrmContentViewModel(
    private val crmManager: CRMManager,
    private val appSP: SharedPreferenceManager
) : ViewModel() {

    /**
     * Read when getUrl runs, so set it before calling.
     */
    var isPro: Boolean = false

    private val _error = SingleLiveEvent<String>()
    val error: LiveData<String> = _error
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    private val _content = MutableLiveData<String>()
    val content: LiveData<String> = _content

    init {
        hasHandledCrmMessage()
    }

    fun getUrl() {
        viewModelScope.launch {
            // isLoading is cleared before the result is inspected, so it drops on both success and
            // failure.
            _isLoading.value = true
            val result = crmManager.createLiveChatUrl(isPro)
            _isLoading.value = false
            // Throwable.message can be null, so error observers may receive null.
            result.fold(
                onSuccess = {
                    _content.value = it
                },
                onFailure = {
                    _error.value = it.message
                }
            )
        }
    }

    private fun hasHandledCrmMessage() {
        appSP.hasCrmMessage = false
    }
}
