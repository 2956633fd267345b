/*
 * Binds one YoutubeViewData.Item into a standard media row. The cover is loaded with Glide over a
 * solid background-colour placeholder, and the title, channel, view count and formatted publish
 * date are filled in. Every tap goes through onSendClickState. The cover and the title both open
 * the detail view, and the heart sends an add or remove request.
 */
package cmoney.linenru.stock.view.content.media

import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ItemMediaNormalViewBinding
import com.bumptech.glide.Glide
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MediaNormalViewHolder(
    val binding: ItemMediaNormalViewBinding,
    mediaStateClick: (MediaClickState) -> Unit
) : YoutubeItemViewHolder(binding.root, mediaStateClick)  {

    override fun bind(data: YoutubeViewData.Item) {

        Glide.with(itemView.context)
            .load(data.imageUrl)
            .placeholder(
                ColorDrawable(ContextCompat.getColor(itemView.context, R.color.enru_background_2))
            )
            .into(binding.hugeCoverImageView)

        binding.addFavoriteImageView.apply {
            // The activated state mirrors isAddFavorite. The click reads it to choose
            // RemoveFavorite or AddFavorite, and it is not flipped here, so it only changes when
            // the row is bound again.
            isActivated = data.isAddFavorite
            setOnClickListener {
                onSendClickState(if (isActivated) MediaClickState.RemoveFavorite(data) else MediaClickState.AddFavorite(data))
            }
        }

        binding.hugeCoverImageView.setOnClickListener {
            onSendClickState(MediaClickState.EnterDetail(data))
        }

        binding.titleTextView.apply {
            text = data.title
            setOnClickListener {
                onSendClickState(
                    MediaClickState.EnterDetail(data)
                )
            }
        }

        binding.channelNameTextView3.text = data.channelTitle

        binding.viewCountTextView.text = data.viewCount.toString()

        // Parses the ISO 8601 string from position 0 and prints only the date in GMT+8. For
        // example, "2021-03-01T20:00:00Z" becomes 2021-03-02, because 20:00 UTC is 04:00 the next
        // day. If the parse throws ParseException, "-" is shown instead.
        try {
            val parsePosition = ParsePosition(0)
            val toISO = ISO8601Utils.parse(data.publishDate, parsePosition)
            val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
            mSimpleDateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
            binding.dateTextView.text = mSimpleDateFormat.format(toISO)
        }catch (parseException: ParseException){
            binding.dateTextView.text = "-"
        }
    }
}
