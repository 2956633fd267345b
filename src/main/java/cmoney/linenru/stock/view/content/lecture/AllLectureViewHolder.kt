/*
 * Fills one lecture row: a cover image loaded through Glide, the title and subtitle, the start
 * date with its weekday, the start time, the price, and an action button whose look and click
 * depend on the item's kind. For media items hasAuth picks the button text and icon. Livestream
 * items also disable the button while the start time is still ahead. Every bind first resets the
 * button state that a reused holder may carry. Taps go to the listener the adapter passed in.
 */
package cmoney.linenru.stock.view.content.lecture

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ItemLectureAllViewBinding
import cmoney.linenru.stock.extension.DateFormatStyle
import cmoney.linenru.stock.extension.getWeekDay
import cmoney.linenru.stock.extension.toNumberFormat
import cmoney.linenru.stock.extension.toStringFormat
import com.bumptech.glide.Glide
import java.util.Date

class AllLectureViewHolder(
    private val binding: ItemLectureAllViewBinding,
    private val clickListener: AllLectureClickListener
) : RecyclerView.ViewHolder(
    binding.root
) {
    // The button's padding as inflated, which rows without the play icon keep.
    private val buttonPadding = binding.applyLectureButton.run { Rect(paddingLeft, paddingTop, paddingRight, paddingBottom) }

    fun bind(data: LectureViewData) {
        with(binding) {
            // The background colour stands in while the cover image loads.
            Glide.with(itemView.context)
                .load(data.imageUrl)
                .placeholder(
                    ColorDrawable(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.enru_background_2
                        )
                    )
                )
                .into(lectureCoverImageView)
            lectureTitleTextView.text = data.title
            lectureSubNameTextView.text = data.subTitle
            // startTime is read as epoch milliseconds. The date text is the formatted date
            // followed by the weekday in parentheses.
            Date(data.startTime).apply {
                lectureDateTextView.text = "${
                    this.toStringFormat(
                        DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER
                    )
                }(${this.getWeekDay()})"
            }
            lectureTimeTextView.text = Date(data.startTime).toStringFormat(
                DateFormatStyle.HOUR_COLON_MINUTE_FORMATTER
            )
            // The number is formatted with thousands separators and then placed into the price
            // string resource as its argument.
            lecturePriceTextView.text = itemView.context.getString(
                R.string.price_with_dollar_sign,
                data.price.toNumberFormat(addThousandsSign = true)
            )
            applyLectureButton.apply {
                // The holder is reused, so the play icon and its padding from an earlier row are
                // cleared first, and a button disabled for an earlier row is enabled again.
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                setPadding(buttonPadding.left, buttonPadding.top, buttonPadding.right, buttonPadding.bottom)
                isEnabled = true
                // For media rows, hasAuth decides whether the button shows the play icon and which
                // text it shows. The button is never disabled.
                if (data is LectureMedia) {
                    val hasAuth = data.hasAuth
                    background = AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.selector_lecture_media_button_background
                    )
                    if (hasAuth) {
                        setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(
                                binding.root.context,
                                R.drawable.icon_play
                            ),
                            null,
                            null,
                            null
                        )
                        // This tight padding applies only while the icon is shown. The next bind
                        // restores buttonPadding.
                        setPadding(0, 0, 5, 0)
                        text = "立即觀看"
                    } else {
                        text = "報名講座"
                    }
                    // Activated state is set on every bind, so it needs no reset above. It tracks
                    // hasAuth for any state-dependent drawable.
                    isActivated = hasAuth
                    // The listener is replaced on each bind, so it always captures this row's data
                    // rather than a recycled row's.
                    setOnClickListener {
                        clickListener.onMediaCLick(data)
                    }
                } else if (data is LectureLiveStream) {
                    background = AppCompatResources.getDrawable(
                        binding.root.context,
                        R.drawable.selector_lecture_livestream_button_background
                    )
                    val hasAuth = data.hasAuth
                    // When hasAuth is false the button keeps the enabled state from the reset.
                    // Otherwise both the text and the enabled state depend on whether the start
                    // time is still in the future.
                    text = when (hasAuth) {
                        false -> {
                            "報名影音講座"
                        }
                        else -> {
                            // Until the start time has passed the button is disabled
                            val isRegistered = Date(data.startTime).after(Date())
                            // The time check runs only at bind time. For example, a startTime one
                            // minute in the future gives isRegistered true and disables the button,
                            // and the row stays disabled after the start until it is rebound.
                            isEnabled = !isRegistered
                            if (isRegistered) {
                                "已報名"
                            } else {
                                "立即觀看"
                            }
                        }
                    }
                    isActivated = hasAuth
                    // A disabled view does not deliver taps. So for an authorised livestream this
                    // listener fires only after the button was bound with the start time already
                    // past.
                    setOnClickListener {
                        clickListener.onLiveStreamCLick(data)
                    }
                }
            }
        }
    }
}
