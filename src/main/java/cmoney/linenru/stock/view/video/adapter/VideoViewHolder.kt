/*
 * Fills one list row from a media item: the thumbnail through Glide, the title, a prefixed view
 * count and the release date. The description text is always hidden. The stored model is read by
 * the adapter to decide the viewed label, and hasWatched toggles that label. disposables holds the
 * subscriptions the adapter adds while the row is attached.
 */
package cmoney.linenru.stock.view.video.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ListitemMediaByIdBinding
import cmoney.linenru.stock.utility.getResString
import com.bumptech.glide.Glide
import com.lorvono.android.cmoney.client.model.MediaByAppId
import com.lorvono.android.extension.thousandFormat
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 會員中心/影音 ViewHolder
 */
class VideoViewHolder(private val binding: ListitemMediaByIdBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * 影片資訊
     */
    var model: MediaByAppId? = null

    private val dateFormatter = SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN)

    /**
     * True makes the viewed label visible. False sets it to GONE, so it takes no space in the
     * layout.
     */
    var hasWatched = false
        set(value) {
            binding.viewedLabel.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * [CompositeDisposable]
     */
    val disposables = CompositeDisposable()

    /**
     * 影片資訊設定於介面
     * @param video [MediaByAppId]
     */
    fun setVideoView(video: MediaByAppId) {
        Glide.with(itemView.context)
            .load(video.thumbnailUrls)
            .into(binding.imageViewLivingRoom)

        binding.textViewRoomTitle.text = video.title
        binding.textViewRoomDescription.visibility = View.GONE
        binding.textViewRoomViewCount.text =
            "${getResString(R.string.title_watch_count)}${String.thousandFormat(video.viewCount)}"
        // 發布時間以秒為單位，轉為毫秒
        binding.textViewLivingDate.text = dateFormatter
            .format(Date(video.releaseTimeMills * 1000))

        // The model is assigned only after every view is filled, and it stays null until the first
        // bind. The adapter's watched check reads it.
        model = video
    }
}
