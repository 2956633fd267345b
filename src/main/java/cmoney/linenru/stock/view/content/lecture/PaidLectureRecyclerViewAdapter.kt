/*
 * Shows PaidMediaLecture items in a RecyclerView. ListAdapter diffs each submitted list with the
 * given callback, each row inflates its own binding, and the one click listener is passed to every
 * holder.
 */
package cmoney.linenru.stock.view.content.lecture

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import cmoney.linenru.stock.databinding.ItemLecturePurchaseViewBinding

class PaidLectureRecyclerViewAdapter(
    diffCallback: DiffUtil.ItemCallback<PaidMediaLecture>,
    private val clickListener: PaidLectureClickListener
) : ListAdapter<PaidMediaLecture, PaidLectureViewHolder>(diffCallback) {

    /**
     * Inflated with attachToRoot false, since RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaidLectureViewHolder {
        val binding = ItemLecturePurchaseViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PaidLectureViewHolder(binding, clickListener)
    }

    /**
     * Row content comes from the list last submitted to the adapter.
     */
    override fun onBindViewHolder(holder: PaidLectureViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)
    }
}
