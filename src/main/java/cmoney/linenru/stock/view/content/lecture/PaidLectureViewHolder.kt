/*
 * Fills one paid lecture row with the title, a cleared subtitle, and the start time shown as a
 * date with weekday plus an hour:minute text. Tapping the enter image reports that row's lecture
 * to the listener.
 */
package cmoney.linenru.stock.view.content.lecture

import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.ItemLecturePurchaseViewBinding
import cmoney.linenru.stock.extension.DateFormatStyle
import cmoney.linenru.stock.extension.getWeekDay
import cmoney.linenru.stock.extension.toStringFormat

import java.util.Date

class PaidLectureViewHolder(
    val binding: ItemLecturePurchaseViewBinding,
    val clickListener: PaidLectureClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: PaidMediaLecture) {
        binding.lectureTitleTextView.text = data.title
        binding.lectureSubNameTextView.text = ""
        // startTime is read as epoch milliseconds by java.util.Date, and the date text is the
        // formatted day followed by the weekday in parentheses.
        val startDate = Date(data.startTime)
        val dateString = startDate.toStringFormat(DateFormatStyle.YEAR_SLASH_MONTH_DASH_DAY_FORMATTER) +
                "(${startDate.getWeekDay()})"
        binding.lectureDateTextView.text = dateString
        binding.lectureTimeTextView.text = Date(data.startTime).toStringFormat(DateFormatStyle.HOUR_COLON_MINUTE_FORMATTER)
        // The listener is set again on each bind, so a recycled view reports the lecture it now
        // shows.
        binding.enterLectureImageView.setOnClickListener {
            clickListener.onPaidLectureCLick(data)
        }
    }

    /**
     * Yields an empty string when there is no end time.
     */
    private fun PaidMediaLecture.getEndTimeText(): String {
        if (this.endTime != null) {
            return Date(this.endTime).toStringFormat(DateFormatStyle.HOUR_COLON_MINUTE_FORMATTER)
        }
        return ""
    }

    private fun PaidMediaLecture.getStartTime(): String {
        return Date(startTime).toStringFormat(DateFormatStyle.HOUR_COLON_MINUTE_FORMATTER)
    }
}
