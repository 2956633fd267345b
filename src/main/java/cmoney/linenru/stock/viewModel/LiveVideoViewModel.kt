/*
 * Pages live videos from MobileService 20 at a time, adds them to videoStorage and publishes a
 * sorted copy through relayLiveVideo. fetchData is gated by relayIsLoading and hasFetchAll: an
 * empty page marks the end, and a refresh clears both storage and that mark. isEmpty follows
 * storage on success and is set true on failure, and loading is reset in both cases. Subscriptions
 * go into disposables, which onCleared clears.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel

import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.LiveVideo
import com.lorvono.android.cmoney.client.service.MobileService

import cmoney.linenru.stock.service.LiveUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class LiveVideoViewModel : ViewModel() {

    /**
     * Once true, every later fetchData returns at once until a refresh resets it.
     */
    private var hasFetchAll = false

    // 是否正在加載
    val relayIsLoading = BehaviorRelay.createDefault(false)
    // 直播影片
    val relayLiveVideo = BehaviorRelay.create<List<LiveVideo>>()
    // 是否無資料
    val isEmpty: BehaviorRelay<Boolean> = BehaviorRelay.create()
    // 直播影片資料儲存列表
    private val videoStorage: MutableList<LiveVideo> = mutableListOf()

    private val disposables = CompositeDisposable()

    fun fetchData(isReFresh: Boolean = false) {
        // While a request is running, any new call returns here, including a refresh, which then
        // clears nothing.
        if(relayIsLoading.value == true) {
            return
        }

        if (isReFresh) {
            videoStorage.clear()
            hasFetchAll = false
        }

        if (hasFetchAll) {
            return
        }

        // The request offset is the stored count, so after two full pages the next request starts
        // at 40; a refresh resets it to 0.
        relayIsLoading.accept(true)

        //打mobile service api取得回應result
        MobileService.getInstance()
            .fetchLiveVideoList(20, videoStorage.size)
            .subscribe { newVideos ->
                //判斷result，取得成功錯誤
                newVideos.success {
                    //將資料存起來
                    videoStorage.addAll(it)

                    //更新是否無資料
                    isEmpty.accept(videoStorage.isEmpty())

                    //判斷有無取得資料，若否則判定已取得所有資料
                    hasFetchAll = it.isEmpty()

                    //將資料依照LiveVideo#state排序
                    val sortedStorage = videoStorage.toMutableList().apply {
                        sortWith(Comparator { video1, video2 ->
                            //依照狀態權重由大到小排序，同狀態時依開始時間由新到舊排序
                            val state1 = LiveUtil.getState(video1)
                            val state2 = LiveUtil.getState(video2)

                            if (state1 != state2) {
                                // Higher weight sorts first: if video1 weighs 3 and video2 weighs
                                // 1, the result is -2 and video1 comes first. Within one state, a
                                // later start time comes first.
                                state2.weigh - state1.weigh
                            } else {
                                (video2.startTimeSec - video1.startTimeSec).toInt()
                            }
                        })
                    }

                    //更新資料
                    relayLiveVideo.accept(sortedStorage)
                }

                //判斷result，取得失敗時視為無資料
                newVideos.failure {
                    // On failure, storage and hasFetchAll stay unchanged, so the next fetchData
                    // retries the same offset.
                    isEmpty.accept(true)
                }

                //結束加載
                relayIsLoading.accept(false)
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing a pending request here stops its callback from touching the relays after the
        // ViewModel is cleared.
        disposables.clear()
    }
}
