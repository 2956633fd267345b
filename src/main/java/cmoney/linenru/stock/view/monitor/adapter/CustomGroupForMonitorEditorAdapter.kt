/*
 * Shows each StockKeyName in priceVolumes as a row with its key and name, and turns a tap on a row
 * into an emission of that item's key on clickedTargetId. The list is read on every bind and
 * count, so a caller that replaces priceVolumes must also notify the adapter before the rows
 * change.
 */
package cmoney.linenru.stock.view.monitor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName
import io.reactivex.subjects.BehaviorSubject

class CustomGroupForMonitorEditorAdapter(val context: Context, var priceVolumes: List<StockKeyName>) :
    RecyclerView.Adapter<CustomGroupForMonitorEditorViewHolder>() {

    /**
     * 使用者點選要新增監測標的的family，發送的值為該標的的id
     */
    val clickedTargetId: BehaviorSubject<String> = BehaviorSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomGroupForMonitorEditorViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_row_monitor_edit_from_custom_group, parent, false)
        return CustomGroupForMonitorEditorViewHolder(view)
    }

    override fun getItemCount(): Int {
        return priceVolumes.size
    }

    override fun onBindViewHolder(holder: CustomGroupForMonitorEditorViewHolder, position: Int) {
        holder.setView(priceVolumes[position])

        //監聽使用者點選要新增監測標的的family
        holder.view.setOnClickListener {
            // Because this is a BehaviorSubject, a subscriber that attaches later still receives
            // the most recent tapped key.
            clickedTargetId.onNext(priceVolumes[position].key)
        }
    }


}
