/*
 * Binds one headline media item. It loads the cover with Glide and fills in the title, channel,
 * view count and date. Taps become MediaClickState events sent through the parent holder's
 * callback. The favorite icon's activated state mirrors the item's isAddFavorite flag.
 */
package cmoney.linenru.stock.view.content.media

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ItemMediaHeadlineViewBinding
import com.bumptech.glide.Glide
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MediaHeadlineViewHolder(
    val binding: ItemMediaHeadlineViewBinding,
    mediaStateClick: (mediaClickState: MediaClickState) -> Unit
) : YoutubeItemViewHolder(binding.root, mediaStateClick = mediaStateClick) {


    override fun bind(data: YoutubeViewData.Item) {

        // The grey placeholder fills the cover until the image loads.
        Glide.with(itemView.context).load(data.imageUrl)
            .placeholder(ColorDrawable(ContextCompat.getColor(itemView.context, R.color.grey_date)))
            .into(binding.hugeCoverImageView)

        binding.addFavoriteImageView.isActivated = data.isAddFavorite
        // The click reads isActivated rather than toggling it, so the icon changes only when the
        // owner rebinds with updated data.
        binding.addFavoriteImageView.setOnClickListener {
            onSendClickState(
                if (binding.addFavoriteImageView.isActivated) {
                    MediaClickState.RemoveFavorite(data)
                } else {
                    MediaClickState.AddFavorite(data)
                }
            )

        }
        // 點選封面圖片
        binding.hugeCoverImageView.setOnClickListener {
            onSendClickState(
                MediaClickState.EnterDetail(data)
            )
        }

        // 點選影片標題
        binding.titleTextView.text = data.title
        binding.titleTextView.setOnClickListener {
            onSendClickState(
                MediaClickState.EnterDetail(data)
            )
        }

        // 頻道
        binding.channelNameTextView3.text = data.channelTitle

        binding.viewCountTextView.text = data.viewCount.toString()

        try {
            val date = ISO8601Utils.parse(data.publishDate, ParsePosition(0))
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
            // Parsed instants are shown in GMT+8, so a timestamp at 20:00 UTC appears under the
            // following day.
            formatter.timeZone = TimeZone.getTimeZone("GMT+8")

            binding.dateTextView.text = formatter.format(date)
        } catch (e: ParseException) {
            // A publishDate that ISO8601Utils cannot parse shows a dash instead of a date.
            binding.dateTextView.text = "-"
        }

    }

}
