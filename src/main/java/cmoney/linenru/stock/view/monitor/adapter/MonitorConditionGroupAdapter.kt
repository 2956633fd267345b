/*
 * Binds each MonitorCondition in targetConditions to a row and reports two kinds of tap as events.
 * The activate button emits IdBeActive carrying the opposite of the condition's current isActive,
 * and a tap on the row emits IdBeModify. The adapter never changes the condition itself, so
 * subscribers decide how to apply the requested state and refresh the list.
 */
package cmoney.linenru.stock.view.monitor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import com.lorvono.android.cmoney.client.model.MonitorCondition
import io.reactivex.subjects.BehaviorSubject

class MonitorConditionGroupAdapter(var targetConditions: ArrayList<MonitorCondition>) : RecyclerView.Adapter<MonitorConditionViewHolder>() {

    /**
     * 使用者點選哪一個標的需要改變狀態, 發送的值為標的id、條件id與新的啟動狀態
     */
    val conditionBeActiveId = BehaviorSubject.create<IdBeActive>()

    /**
     * 使用者點選哪一個標的允許被修改, 發送的值為條件id與標的id
     */
    val conditionBeModifyId = BehaviorSubject.create<IdBeModify>()


    /**
     * Holds the requested state, not the current one: a condition with isActive true produces an
     * IdBeActive whose isActive is false.
     */
    public data class IdBeActive(var targetId: String, var conditionId: Long, var isActive: Boolean)

    public data class IdBeModify(val conditionId: Long, val targetId: String)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonitorConditionViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_monitor_condition_row, parent, false)
        return MonitorConditionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return targetConditions.size
    }

    override fun onBindViewHolder(holder: MonitorConditionViewHolder, position: Int) {
        val condition: MonitorCondition = targetConditions[position]

        // The holder passes position on to setBackground, so how a row looks can depend on its
        // index as well as on its data.
        holder.setView(condition, position)

        //監聽點選啟動按鈕
        holder.setOnImageButtonActiveListener {
            //發送訊號告知被點選的是哪一個conditionId與targetId
            conditionBeActiveId.onNext(IdBeActive(condition.targetId, condition.conditionId, !condition.isActive))
        }

        //被點選
        holder.view.setOnClickListener{
            conditionBeModifyId.onNext(IdBeModify(condition.conditionId, condition.targetId))
        }
    }
}
