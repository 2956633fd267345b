/*
 * Tracks live-video status and fetches playback data for media. updateLiveVideo publishes through
 * two BehaviorRelays whether any videos exist and whether one is live. It also starts a
 * CountDownTimer for each video id that flips the live flag when the video starts or ends.
 * getState classifies a video against the current Unix second, and the State weights pick which
 * item sets the initial flag. The media helpers pair a URL request with a MediaInfo request and
 * call back with both only when both succeed.
 */
package cmoney.linenru.stock.service

import android.os.CountDownTimer
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.LiveVideo
import com.lorvono.android.cmoney.client.model.MediaInfo
import com.lorvono.android.cmoney.client.service.MobileService
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.Date

object LiveUtil {

    val relayIsLiving = BehaviorRelay.createDefault<Boolean>(false)
    val relayHasLiveVideo = BehaviorRelay.createDefault<Boolean>(false)

    enum class State(val weigh: Int) {
        WILL(1),
        IS_LIVING(2),
        END(0)
    }

    /**
     * Times are compared in whole seconds, so a video whose start or end second equals the current
     * second counts as IS_LIVING.
     */
    fun getState(liveVideo: LiveVideo): State {
        val cur = Date().time / 1000
        return when {
            cur > liveVideo.endTimeSec -> State.END
            cur < liveVideo.startTimeSec -> State.WILL
            else -> State.IS_LIVING
        }
    }

    /**
     * Keyed by LiveVideo id so each video has at most one timer here; updateLiveVideo cancels the
     * old timer before replacing it.
     */
    private val countDownMap = hashMapOf<Long, CountDownTimer>()

    fun getUrlAndMediaInfo(
        mediaId: Long,
        successAction: (url: String, mediaInfo: MediaInfo) -> Unit,
        failureAction: (() -> Unit)? = null
    ): Observable<Unit> = Observables.combineLatest(
        MobileService.getInstance().getMediaPlayUrl(mediaId),
        MobileService.getInstance().getMediaInfo(mediaId)
        ) { getMediaPlayUrlResult, getMediaInfoResult ->
        val url = when (getMediaPlayUrlResult) {
            is Result.Success -> {
                getMediaPlayUrlResult.value
            }
            is Result.Failure -> null
        }
        val mediaInfo = when (getMediaInfoResult) {
            is Result.Success -> {
                getMediaInfoResult.value
            }
            is Result.Failure -> null
        }
        // Callbacks run inside the combiner, so they fire on every combined emission; a failure on
        // either request takes the failure path.
        if (url != null && mediaInfo != null) {
            successAction(url, mediaInfo)
        } else {
            failureAction?.invoke()
        }
    }

    fun getVideoUrl(mediaId: Long): Observable<Result<String, FuelError>> = MobileService.getInstance().getMediaPlayUrl(mediaId)

    fun getUrlPurchaseMedia(
        mediaId: Long,
        successAction: (url: String, mediaInfo: MediaInfo) -> Unit,
        failureAction: (() -> Unit)? = null
    ): Observable<Unit> = Observables.combineLatest(
            MobileService.getInstance().getMediaPurchaseUrl(mediaId),
            MobileService.getInstance().getMediaInfo(mediaId)
    ) { getMediaPlayUrlResult, getMediaInfoResult ->
        val url = when (getMediaPlayUrlResult) {
            is Result.Success -> {
                getMediaPlayUrlResult.value
            }
            is Result.Failure -> null
        }
        val mediaInfo = when (getMediaInfoResult) {
            is Result.Success -> {
                getMediaInfoResult.value
            }
            is Result.Failure -> null
        }
        if (url != null && mediaInfo != null) {
            successAction(url, mediaInfo)
        } else {
            failureAction?.invoke()
        }
    }

    // 由外部餵入LiveVideo
    fun updateLiveVideo(items: List<LiveVideo>) {
        // An empty list sets this false, and because maxByOrNull then returns null, relayIsLiving
        // and all timers stay as they were.
        relayHasLiveVideo.accept(items.isNotEmpty())
        // The highest-weight item decides the flag: for [END, WILL] the max is WILL, so
        // relayIsLiving gets false, while any IS_LIVING item makes it true.
        items.maxByOrNull { getState(it).weigh }?.also {
            relayIsLiving.accept(getState(it) == State.IS_LIVING)
            val cur = Date().time / 1000
            items.forEach { lve ->
                when(getState(lve)) {
                    State.WILL -> {
                        // 判斷是否有註冊過
                        // 有: 拿出來 cancel
                        // 沒有: 直接 put
                        // put完開始
                        countDownMap[lve.id]?.cancel()
                        // Duration is the seconds until start times 1000, e.g. a start 90 s away
                        // gives 90000 ms; ticks are ignored and only onFinish sets the flag.
                        countDownMap[lve.id] = object : CountDownTimer((lve.startTimeSec?.minus(cur))?.times(1000)!!, 1000) {
                            override fun onFinish() {
                                relayIsLiving.accept(true)
                            }

                            override fun onTick(millisUntilFinished: Long) {

                            }
                        }
                        countDownMap[lve.id]?.start()
                    }
                    State.IS_LIVING -> {
                        countDownMap[lve.id]?.cancel()
                        // Runs until the end second, then clears the live flag; END items take the
                        // else branch and keep any earlier timer.
                        countDownMap[lve.id] = object : CountDownTimer((lve.endTimeSec?.minus(cur))?.times(1000)!!, 1000) {
                            override fun onFinish() {
                                relayIsLiving.accept(false)
                            }

                            override fun onTick(millisUntilFinished: Long) {

                            }
                        }
                        countDownMap[lve.id]?.start()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Media priced zero or less is always allowed; otherwise access follows hasAuth.
     */
    fun checkAuth(mediaInfo: MediaInfo) =
        if (mediaInfo.price <= 0) {
            true
        } else {
            mediaInfo.hasAuth
        }
}
