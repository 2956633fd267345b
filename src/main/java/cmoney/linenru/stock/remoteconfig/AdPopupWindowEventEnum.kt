/*
 * Lists the three ad popup actions, each holding a parameter value that is read from resources
 * when the enum is first initialized.
 */
package cmoney.linenru.stock.remoteconfig

import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResString

import com.privovio.android_analytics.Event

/**
 * 廣告彈跳視窗事件
 */
enum class AdPopupWindowEventEnum(val value: String) {
    TOTAL_COUNT(getResString(R.string.event_parameter_popup_window_open)),
    CONFIRM(getResString(R.string.event_parameter_popup_window_confirm)),
    CANCEL(getResString(R.string.event_parameter_popup_window_cancel));

    /**
     * Each read builds a new event object.
     */
    val event: Event get() = AdPopupWindowEvent(value)
}
