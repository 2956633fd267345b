/*
 * Shows lecture rows in a RecyclerView list. Item diffing uses the DiffUtil callback passed in.
 * Every holder shares the one click listener, and binding a position hands that item to the
 * holder's bind.
 */
package cmoney.linenru.stock.view.content.lecture

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import cmoney.linenru.stock.databinding.ItemLectureAllViewBinding

class AllLectureRecyclerViewAdapter(
    diffCallback: DiffUtil.ItemCallback<LectureViewData>,
    private val clickListener: AllLectureClickListener
) : ListAdapter<LectureViewData, AllLectureViewHolder>(diffCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AllLectureViewHolder {
        // The row is inflated with the parent for layout params but is not attached, because
        // RecyclerView adds the view itself.
        return AllLectureViewHolder(
            ItemLectureAllViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            clickListener
        )
    }

    override fun onBindViewHolder(holder: AllLectureViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)
    }
}
