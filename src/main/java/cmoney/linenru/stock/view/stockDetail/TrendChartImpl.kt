/*
 * Wraps a MinuteChartView: the constructor styles it and seeds a placeholder, and setData turns a
 * list whose first entry is a reference point into a chart for one session. toChartData builds
 * such lists, putting a reference entry with the given price ahead of the mapped data, which
 * setData then removes and uses as the chart's reference price and session date.
 */
package cmoney.linenru.stock.view.stockDetail

import android.graphics.Color
import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResColor
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter
import com.lorvono.android.finance.component.model.MinuteLineEntity
import com.lorvono.android.finance.component.third_party.charts.MinuteChartView
import com.lorvono.android.finance.component.utils.Utility
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TrendChartImpl(private val minuteChartView: MinuteChartView) {

	companion object {
		/**
		 * For example, a refPrice of 100 and three items give four entries: first a price-100,
		 * zero-volume entry timed at the first mapped date (or now if data is empty), then the
		 * three mapped ones.
		 */
		fun <T> toChartData(refPrice: Double, data: Collection<T>, mapper: (T) -> MinuteLineEntity): ArrayList<MinuteLineEntity> {
			val refModel = MinuteLineEntity().apply {
				price = refPrice.toFloat()
				volume = 0f
			}

			val sequence = data.map(mapper)

			refModel.time = sequence.firstOrNull()?.date ?: Date()

			// Returned as a mutable ArrayList because setData removes its first element.
			return ArrayList(listOf(refModel) + sequence)
		}
	}

	init {
		minuteChartView.context.run {
			minuteChartView.setVolumeFormatter(ValueFormatter())
			// 成交量高度
			minuteChartView.setVolumeHeight(Utility.dp2px(this, 80f))
			// 背景色
			minuteChartView.setBackgroundColor(Color.TRANSPARENT)
			// 文字顏色
			minuteChartView.setTextColor(Color.WHITE)
			// 成交量上漲顏色
			minuteChartView.setVolumeUpColor(Color.parseColor("#8F60A0"))
			// 成交量下跌顏色
			minuteChartView.setVolumeDownColor(Color.parseColor("#8F60A0"))
			// 表格線顏色
			minuteChartView.setGridColor(Color.parseColor("#979797"))
			// 外框顏色
			minuteChartView.setBorderColor(Color.parseColor("#979797"))
			// 十字線顏色
			minuteChartView.setSelectorLineColor(Color.WHITE)
			// 十字線寬度
			minuteChartView.setSelectorLineWidth(Utility.dp2pxFloat(this, 1f))
			// 十字線背景色
			minuteChartView.setSelectorBackgroundColor(Color.parseColor("#CBCBCB"))
			// 十字線文字顏色
			minuteChartView.setSelectorTextColor(Color.parseColor("#505050"))
			// 文字大小
			minuteChartView.setTextSize(resources.getDimension(R.dimen.text_size_small).toInt())
		}

		// Called after the transparent setting above, so this resource colour is the one that
		// stays.
		minuteChartView.setBackgroundColor(getResColor(R.color.black_forum_background))

		// A single placeholder entry: setData removes it as the reference, leaving an empty series
		// with reference price 0 over today's session.
		val firstData = MinuteLineEntity().apply {
			time = Calendar.getInstance().time
			price = 0f
			volume = 0f
		}

		val list = mutableListOf(firstData)

		setData(list)

	}

	fun setData(data: MutableList<MinuteLineEntity>) {
		if (data.isNotEmpty()) {
			// The caller's list is changed in place; it loses this entry.
			val firstData = data.removeAt(0)// 第一筆自收盤 要略過

			try {
				val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))

				calendar.time = firstData.time

				// The session runs 9:00 to 13:30 Taiwan time (GMT+8, whatever the device zone) on
				// the first entry's date. Seconds and milliseconds stay as in firstData.time.
				calendar.set(Calendar.HOUR_OF_DAY, 9)

				calendar.set(Calendar.MINUTE, 0)


				// Shares the first entry's date and seconds, so the window is 9:00 to 13:30 on
				// that day.
				val calendarEnd = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).apply {
					time = firstData.time

					set(Calendar.HOUR_OF_DAY, 13)

					set(Calendar.MINUTE, 30)

				}


				minuteChartView.run {

					// The removed entry's price becomes the chart's reference price.
					initData(data, calendar.time, calendarEnd.time, firstData.price)

				}
			} catch (e: ParseException) {
				e.printStackTrace()
			}

		} else {
			// An empty list has no reference entry, so the chart is cleared instead.
			minuteChartView.clear()
		}
	}
}
