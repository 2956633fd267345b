/*
 * Exposes the dynamic-link target type from DynamicLinkUseCase as LiveData, as one general stream
 * and one stream per TargetType subtype. Writes go back to the use case from coroutines.
 * asLiveData collects each source only while its LiveData has active observers.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.model.dynamiclink.TargetType
import cmoney.linenru.stock.usecase.DynamicLinkUseCase

import kotlinx.coroutines.launch

class DynamicLinkTransferViewModel constructor(private val dynamicLinkUseCase: DynamicLinkUseCase) : ViewModel() {

    // region 取得DynamicLinkTargetType
    val liveTargetType: LiveData<TargetType?> = dynamicLinkUseCase
        .liveTargetType
        .asLiveData()

    /**
     * Each typed stream converts the use case's matching source, so a screen observes only the
     * subtype it handles.
     */
    val liveTargetTypeMain: LiveData<TargetType.Main?> = dynamicLinkUseCase
        .liveTargetTypeMain
        .asLiveData()

    val liveTargetTypeFuture: LiveData<TargetType.Futures?> = dynamicLinkUseCase
        .liveTargetTypeFuture
        .asLiveData()

    val liveTargetTypeMonitor: LiveData<TargetType.Monitor?> = dynamicLinkUseCase
        .liveTargetTypeMonitor
        .asLiveData()

    val liveTargetTypeNotice: LiveData<TargetType.Notice?> = dynamicLinkUseCase
        .liveTargetTypeNotice
        .asLiveData()

    val liveTargetTypeVideo: LiveData<TargetType.Video?> = dynamicLinkUseCase
        .liveTargetTypeVideo
        .asLiveData()

    val liveTargetTypeLecture: LiveData<TargetType.Lecture?> = dynamicLinkUseCase
        .liveTargetTypeLecture
        .asLiveData()

    val liveTargetTypeArticle: LiveData<TargetType.Article?> = dynamicLinkUseCase
        .liveTargetTypeArticle
        .asLiveData()

    val liveTargetTypeClub: LiveData<TargetType.Club?> = dynamicLinkUseCase
        .liveTargetTypeClub
        .asLiveData()

    val liveTargetTypeMore: LiveData<TargetType.More?> = dynamicLinkUseCase
        .liveTargetTypeMore
        .asLiveData()
    // endregion

    /**
     * 設定TargetType
     */
    fun setTargetType(targetType: TargetType) {
        // The call is fire-and-forget in viewModelScope: observers get the new value
        // asynchronously, and the write is cancelled if the ViewModel is cleared first.
        viewModelScope.launch { dynamicLinkUseCase.setTargetType(targetType) }
    }

    /**
     * 清空TargetType
     */
    fun clearTargetType() {
        // Clearing writes TargetType.NAN instead of null, so the general stream gets a value
        // rather than an empty one.
        viewModelScope.launch { dynamicLinkUseCase.setTargetType(TargetType.NAN) }
    }

    /**
     * get TargetType
     */
    fun <T : TargetType?> getTargetType(isKeep: Boolean = false): TargetType? = TargetType.NAN
}
