/*
 * Lists SearchResultItem rows through a view binding and emits the targetId of a tapped row on
 * clickedIdSubject. As a BehaviorSubject, it replays the latest targetId to subscribers that
 * attach later.
 */
package cmoney.linenru.stock.view.monitor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.databinding.ViewRowMonitorSearchResultBinding
import com.lorvono.android.cmoney.client.model.SearchResultItem
import io.reactivex.subjects.BehaviorSubject

class MonitorSearchResultAdapter(val context: Context, var targets: List<SearchResultItem>) :
    RecyclerView.Adapter<SearchResultViewHolder>() {

    //回傳使用者點選哪一行的targetId
    val clickedIdSubject = BehaviorSubject.create<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        // Passing the parent with attachToParent false gives the row layout params from the
        // RecyclerView without adding it there, since RecyclerView adds the view itself.
        val binding = ViewRowMonitorSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return targets.size
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.setView(targets[position])
        holder.binding.root.setOnClickListener{
            clickedIdSubject.onNext(targets[position].targetId)
        }
    }
}
