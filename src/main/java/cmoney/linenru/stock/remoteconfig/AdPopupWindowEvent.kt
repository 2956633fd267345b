/*
 * Builds an analytics event for the ad popup. Its name comes from a string resource, and its
 * single "action" parameter carries the given value.
 */
package cmoney.linenru.stock.remoteconfig

import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResString

import com.privovio.android_analytics.Event

/**
 * 廣告彈跳視窗事件
 */
class AdPopupWindowEvent(value: String) : Event() {
    override fun getName(): String = getResString(R.string.event_name_popup_window)

    init {
        setParameters(KEY to value)
    }

    companion object {
        private const val KEY = "action"
    }
}
