/*
 * Shows NotificationViewData rows in the style chosen by notificationMode and handles two taps.
 * The check button flips the item's isChecked in place and redraws the button. A tap on the whole
 * row emits the item's targetId on clickedTargetId so that a subscriber can open the matching
 * page.
 */
package cmoney.linenru.stock.view.monitor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.databinding.ViewRowMonitorNotificationBinding
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import cmoney.linenru.stock.viewModel.MonitorNotificationMode
import io.reactivex.subjects.BehaviorSubject

class NotificationAdapter(var data: List<MonitorTargetsManager.NotificationViewData>, var notificationMode: MonitorNotificationMode) :
    RecyclerView.Adapter<NotificationViewHolder>() {

    //回傳使用者點選了哪一個targetId
    val clickedTargetId = BehaviorSubject.create<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = ViewRowMonitorNotificationBinding.inflate(LayoutInflater.from(parent.context))
        return NotificationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.setView(data[position], notificationMode)

        //按下確認按鈕
        holder.binding.imageButtonCheck.setOnClickListener {
            val notification = data[position]
            // The flag is stored on the data item rather than on the holder, and setButtonCheck
            // only redraws the button from the new value; for example, false becomes true and the
            // button is drawn as checked.
            notification.isChecked = !notification.isChecked
            holder.setButtonCheck(notification.isChecked)
        }

        //整個Item被點選事件，用以跳轉頁面
        holder.binding.root.setOnClickListener {
            clickedTargetId.onNext(data[position].targetId)
        }
    }
}
