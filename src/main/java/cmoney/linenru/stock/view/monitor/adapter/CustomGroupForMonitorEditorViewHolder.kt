/*
 * Finds the id and name TextViews of one row once, when the holder is created, so that each later
 * setView call only replaces their text with a StockKeyName's key and name.
 */
package cmoney.linenru.stock.view.monitor.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import com.privovio.cunstomgroup.model.stockkeyanme.StockKeyName

/**
 * 用來顯示自訂族群中標的的資訊
 */
class CustomGroupForMonitorEditorViewHolder(val view: View) :
    RecyclerView.ViewHolder(view) {
    private val textViewTargetId = view.findViewById<TextView>(R.id.textView_targetId)

    private val textViewTargetName = view.findViewById<TextView>(R.id.textView_targetName)

    fun setView(data: StockKeyName) {
        textViewTargetId.text = data.key
        textViewTargetName.text = data.name
    }
}
