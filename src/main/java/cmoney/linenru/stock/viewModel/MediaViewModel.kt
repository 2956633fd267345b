/*
 * Serves three video playlists (live school, week report, favorites), plus loading, click and
 * error state, to the UI as LiveData backed by private mutable fields. Each fetch sets loading on,
 * launches in viewModelScope, passes the use-case Flow through handleError, then publishes the
 * result and turns loading off. Paging calls read the held playlist's nextPageToken, fetch that
 * page and merge it into the items already shown with update. Failures inside a fetch are
 * published to liveMediaException and also end loading.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.usecase.LectureUseCase
import cmoney.linenru.stock.usecase.MediaUseCase
import cmoney.linenru.stock.view.content.DynamicLinkVideoDetail
import cmoney.linenru.stock.view.content.media.MediaClickState
import cmoney.linenru.stock.view.content.media.MediaLoadingEvent
import cmoney.linenru.stock.view.content.media.YoutubeViewData
import cmoney.linenru.stock.view.content.media.YoutubeViewData.Item

import com.google.gson.internal.bind.util.ISO8601Utils

import java.text.ParsePosition

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MediaViewModel(
    private val youtubeMediaUseCase: MediaUseCase,
    private val lectureUseCase: LectureUseCase
) : ViewModel() {

    companion object {
        private const val TAG = "MediaLiveSchoolViewModel"
    }

    private val _liveLiveSchoolPlaylist =
        MutableLiveData<YoutubeViewData>()
    val liveLiveSchoolPlaylist: LiveData<YoutubeViewData> = _liveLiveSchoolPlaylist

    private val _liveWeekReportPlaylist =
        MutableLiveData<YoutubeViewData>()
    val liveWeekReportPlaylist: LiveData<YoutubeViewData> = _liveWeekReportPlaylist

    private val _liveFavoritePlaylist =
        MutableLiveData<YoutubeViewData>()
    val liveFavoritePlaylist: LiveData<YoutubeViewData> = _liveFavoritePlaylist

    private val _liveMediaClickState = MutableLiveData<MediaClickState>()
    val liveMediaClickState: LiveData<MediaClickState> = _liveMediaClickState

    /**
     * Starts as EndLoading so observers see a non-loading state before any fetch runs.
     */
    private val _liveMediaLoadingEvent = MutableLiveData<MediaLoadingEvent>(MediaLoadingEvent.EndLoading)
    val liveMediaLoadingEvent: LiveData<MediaLoadingEvent> = _liveMediaLoadingEvent

    /**
     * Written only by handleError and holds the latest failure from any wrapped playlist fetch.
     */
    private val _liveMediaException = MutableLiveData<Exception>()
    val liveMediaException: LiveData<Exception> = _liveMediaException

    fun fetchLiveSchoolPlayList() {
        setLoading(true)
        viewModelScope.launch {
            youtubeMediaUseCase.fetchLiveSchoolPlayList()
                .handleError()
                .collect {
                    _liveLiveSchoolPlaylist.value = it
                    setLoading(false)
                }

        }
    }

    fun fetchMoreLiveSchoolPlayList() {
        setLoading(true)
        // The launch returns a non-null Job, so the elvis branch runs only when no playlist is
        // held yet or nextPageToken is null. That is the last page, and loading is then turned off
        // without a request.
        _liveLiveSchoolPlaylist.value?.run {
            nextPageToken?.let { pageToken ->
                //已取得的Item，用來與新資料合併
                val originItemList = _liveLiveSchoolPlaylist.value?.itemList ?: arrayListOf()

                viewModelScope.launch {

                    youtubeMediaUseCase.fetchLiveSchoolPlayList(pageToken)
                        .handleError()
                        .collect {

                            val updatedList = originItemList.update(it.itemList)

                            // copy keeps the new page's other fields, such as nextPageToken, so
                            // the next call continues from this page. itemList becomes the merged
                            // list.
                            _liveLiveSchoolPlaylist.value = it.copy(itemList = updatedList)
                            setLoading(false)
                        }
                }
            }
        } ?: setLoading(false)

    }

    private fun setLoading(isLoading: Boolean) {
        _liveMediaLoadingEvent.value =
            if (isLoading) MediaLoadingEvent.IsLoading else MediaLoadingEvent.EndLoading
    }

    /** - 將新頁面資料與原始資料合併
     *  - 由於有些media會於中途追加，會造成取回新頁面資料時會與前頁重疊，因此在合併前會先過濾掉原始資料中已存在的。
     *  @return 排除掉重複的影片後會返回加入新資料且按照日期排序後的影片清單
     * */
    private fun List<Item>.update(list: List<Item>): MutableList<Item> {
        //已取得的Item，用來與新資料合併
        val originItemList = this

        //過濾掉新資料中Item已存於過濾好重複的原始清單
        val filterList = list.filterNot { newItem ->
            originItemList.any { it.videoId == newItem.videoId }
        }

        //將過濾好的新資料合併
        val updatedList = originItemList.toMutableList().apply {
            // Example: held [A(date 3), B(date 2)] and new [B, C(date 5)] filter to [C], giving
            // [A, B, C]. Sorting below turns this into [C, A, B].
            addAll(filterList)
        }

        //如果有2筆以上才需要排序
        if (updatedList.size > 1) {
            //按照發布日期排序(降序排列)
            updatedList.sortByDescending {
                // publishDate is parsed as ISO 8601 from index 0. Its epoch milliseconds are the
                // sort key.
                ISO8601Utils.parse(it.publishDate, ParsePosition(0)).time
            }
        }

        return updatedList
    }


    fun fetchWeekReportPlaylist() {
        setLoading(true)
        viewModelScope.launch {
            youtubeMediaUseCase.fetchWeekReportPlayList()
                .handleError()
                .collect {
                    _liveWeekReportPlaylist.value = it
                    setLoading(false)
                }

        }
    }

    /**
     * Same paging flow as fetchMoreLiveSchoolPlayList, applied to the week report list.
     */
    fun fetchMoreWeekReportPlaylist() {
        setLoading(true)
        _liveWeekReportPlaylist.value?.run {
            nextPageToken?.let { pageToken ->
                //已取得的Item，用來與新資料合併
                val originItemList = _liveWeekReportPlaylist.value?.itemList ?: arrayListOf()

                viewModelScope.launch {

                    youtubeMediaUseCase.fetchWeekReportPlayList(pageToken)
                        .handleError()
                        .collect {

                            val updatedList = originItemList.update(it.itemList)

                            _liveWeekReportPlaylist.value = it.copy(itemList = updatedList)
                            setLoading(false)
                        }
                }
            }
        } ?: setLoading(false)
    }

    /**
     * Sets no loading or error state and does not refresh liveFavoritePlaylist. Call fetchFavorite
     * to see the change.
     */
    fun addFavorite(videoId: String) {
        viewModelScope.launch {
            youtubeMediaUseCase.addFavorite(videoId)
        }
    }

    fun removeFavorite(videoId: String) {
        viewModelScope.launch {
            youtubeMediaUseCase.removeFavorite(videoId)
        }
    }

    /**
     * Not wrapped by handleError and does not touch the loading state, so failures here are not
     * published to liveMediaException.
     */
    fun fetchFavorite() {
        viewModelScope.launch {
            youtubeMediaUseCase.getFavoriteListByVideoIds().collect {
                _liveFavoritePlaylist.value = it
            }
        }
    }

    fun setOnMediaClickState(value: MediaClickState) {
        _liveMediaClickState.value = value
    }

    /**
     * Re-emits every upstream value. On failure it records the error, ends loading and completes
     * normally, so the caller's collect returns instead of throwing. Throwables that are not
     * Exceptions are wrapped so they fit the LiveData type.
     */
    private fun Flow<YoutubeViewData>.handleError(): Flow<YoutubeViewData> {
        return flow {
            try {
                this@handleError.collect { value ->
                    emit(value)
                }
            } catch (exception: Exception) {
                _liveMediaException.value = exception
                setLoading(false)
            } catch (throwable: Throwable) {
                _liveMediaException.value = Exception(throwable)
                setLoading(false)
            }
        }
    }

    /**
     * Runs in viewModelScope's context, so the caller suspends until the lecture lookup returns.
     * The work is also cancelled when the ViewModel is cleared.
     */
    suspend fun getDynamicLinkVideo(mediaId:Long):DynamicLinkVideoDetail?{
        return withContext(viewModelScope.coroutineContext) {
            lectureUseCase.getDynamicLinkVideo(mediaId)
        }
    }
}
