/*
 * Exposes lecture lists and main-screen events to observers through LiveData, filling them from
 * LectureUseCase flows collected in viewModelScope. fetchAllLectures and fetchPaidLectures each
 * start a collector that pushes every emitted list into its LiveData. Purchase URLs from
 * setPurchaseEvent go through setMainLectureEvent, so they share one event LiveData with events
 * set directly.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.usecase.LectureUseCase
import cmoney.linenru.stock.view.content.DynamicLinkVideoDetail
import cmoney.linenru.stock.view.content.lecture.LectureMainEvent
import cmoney.linenru.stock.view.content.lecture.LectureViewData
import cmoney.linenru.stock.view.content.lecture.PaidMediaLecture

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class LectureViewModel(private val useCase: LectureUseCase) : ViewModel() {
    private val _liveAllLectures = MutableLiveData<List<LectureViewData>>()
    val liveAllLectures: LiveData<List<LectureViewData>> = _liveAllLectures

    private val _livePaidLectures = MutableLiveData<List<PaidMediaLecture>>()
    val livePaidLectures: LiveData<List<PaidMediaLecture>> = _livePaidLectures

    private val _liveLectureMainEvent = MutableLiveData<LectureMainEvent>()
    val liveLectureMainEvent: LiveData<LectureMainEvent> = _liveLectureMainEvent

    fun fetchAllLectures() {
        // Each call starts another collector that runs until the flow completes or the ViewModel
        // is cleared, so repeated calls stack collectors.
        viewModelScope.launch {
            useCase.fetchAllLectures().collect {
                _liveAllLectures.value = it
            }
        }
    }

    fun fetchPaidLectures() {
        viewModelScope.launch {
            useCase.fetchPaidLectures().collect {
                _livePaidLectures.value = it
            }
        }
    }

    /**
     * Running the lookup in viewModelScope ties it to the ViewModel's lifetime; once that scope is
     * cancelled, await throws instead of returning a value.
     */
    suspend fun getDynamicLinkVideo(mediaId: Long): DynamicLinkVideoDetail? {
        return viewModelScope.async {
            useCase.getDynamicLinkVideo(mediaId)
        }.await()
    }

    fun setMainLectureEvent(event: LectureMainEvent) {
        _liveLectureMainEvent.value = event
    }

    fun setPurchaseEvent(mediaId: Long) {
        viewModelScope.launch {
            // Null URLs are dropped, so they produce no event at all.
            useCase.getPurchaseUrl(mediaId)
                .filterNotNull()
                .collect {
                    setMainLectureEvent(LectureMainEvent.PurchaseUrlMainEvent(it))
                }
        }
    }
}
