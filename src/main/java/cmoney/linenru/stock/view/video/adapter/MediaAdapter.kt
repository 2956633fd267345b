/*
 * Shows a list of media items and turns each row click into one of three subject events: play the
 * item, buy the app, or buy the single item. The watched state moves through a relay. Setting
 * watchId pushes a set into it, and each attached holder subscribes to update its viewed label,
 * then drops that subscription on detach. Replacing playList does not notify the adapter by
 * itself.
 */
package cmoney.linenru.stock.view.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.databinding.ListitemMediaByIdBinding
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.MediaByAppId
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

/**
 * 會員中心/影音 Adapter
 */
class MediaAdapter : RecyclerView.Adapter<VideoViewHolder>() {
    /**
     * 已點擊的影片
     */
    val clickedVideo = BehaviorSubject.create<MediaByAppId>()

    /**
     * 會員中心/影音 列表
     */
    var playList = emptyList<MediaByAppId>()

    /**
     * 會員中心/影音點選(非 VIP 影片，需單獨購買)
     */
    val clickPurchaseMedia = BehaviorSubject.create<MediaByAppId>()

    /**
     * 會員中心/影音點選(VIP 影片，需購買 App)
     */
    val clickPurchaseApp = BehaviorSubject.create<MediaByAppId>()

    /**
     * Holds the latest watched-id set. Because it is a BehaviorRelay, a holder that subscribes
     * later still gets the current set at once.
     */
    private val relayWatchedList = BehaviorRelay.create<Set<Long>>()

    /**
     * 已看過清單
     */
    var watchId: Set<Long>? = null
        set(value) {
            // Null is pushed as an empty set, so subscribers never receive null. The relay is fed
            // before the field is stored.
            relayWatchedList.accept(value ?: emptySet())
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return VideoViewHolder(
            ListitemMediaByIdBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return playList.size
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = playList[position]
        holder.setVideoView(video)

        holder.itemView.setOnClickListener {
            // The item is captured at bind time. For example, with hasAuth false and price 50, a
            // VIP item for a PAID user goes to clickedVideo, a VIP item for any other user goes to
            // clickPurchaseApp, and a non-VIP item goes to clickPurchaseMedia. Items already
            // authorized, or priced 0 or less, go straight to clickedVideo.
            if (!video.hasAuth && video.price > 0) {
                if (video.isVIP && UserService.getInstance().authState == UserAuthState.PAID) {
                    clickedVideo.onNext(video)
                } else if (video.isVIP) {
                    clickPurchaseApp.onNext(video)
                } else {
                    clickPurchaseMedia.onNext(video)
                }
            } else {
                clickedVideo.onNext(video)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: VideoViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Each attach adds a subscription to the holder's disposables, and detach clears them, so
        // a holder keeps only one live subscription while attached. The check matches against
        // holder.model, which is set during bind.
        relayWatchedList
            .subscribe { watches ->
                holder.hasWatched = watches.contains(holder.model?.id)
            }
            .addTo(holder.disposables)
    }

    override fun onViewDetachedFromWindow(holder: VideoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.disposables.clear()
    }

}
