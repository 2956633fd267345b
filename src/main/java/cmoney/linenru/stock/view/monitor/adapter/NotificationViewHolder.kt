/*
 * Binds one monitor notification row. Title and description are copied straight from the row data,
 * and the check icon shows whether the row is checked. The time text is set only when an event
 * time exists. The check area is shown or hidden according to the list mode. setButtonCheck can
 * also be called on its own to switch the icon without rebinding the whole row.
 */
package cmoney.linenru.stock.view.monitor.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ViewRowMonitorNotificationBinding
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import cmoney.linenru.stock.utility.DateMsgHelper
import cmoney.linenru.stock.viewModel.MonitorNotificationMode

class NotificationViewHolder(val binding: ViewRowMonitorNotificationBinding) : RecyclerView.ViewHolder(binding.root) {
    private val textViewTargetName: TextView = binding.textViewTargetName
    private val textViewDescription: TextView = binding.textViewDescription
    private val labelCheck: LinearLayout = binding.labelCheck
    private val imageButtonCheck: ImageButton = binding.imageButtonCheck
    private val textViewTime: TextView = binding.textViewTime

    fun setView(data: MonitorTargetsManager.NotificationViewData, mode: MonitorNotificationMode) {
        textViewTargetName.text = data.targetTitle
        textViewDescription.text = data.description
        setButtonCheck(data.isChecked)
        // A null eventTime leaves textViewTime as it is; this method does not clear it.
        data.eventTime?.run {
            textViewTime.text = DateMsgHelper.convertByMinuteIntervalMethod(this)
        }
        // Modes other than NORMAL and DELETE fall into the empty branch and leave the check area's
        // visibility as it was.
        when (mode) {
            MonitorNotificationMode.NORMAL -> {
                labelCheck.visibility = View.GONE
            }
            MonitorNotificationMode.DELETE -> {
                labelCheck.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    fun setButtonCheck(isChecked: Boolean) {
        if (isChecked) {
            imageButtonCheck.setImageResource(R.drawable.btn_select_on_purple)
        } else {
            imageButtonCheck.setImageResource(R.drawable.btn_select_off_2)
        }
    }
}
