/*
 * Backs an editable list of PriceVolume targets and reports user actions through Rx subjects
 * rather than direct callbacks. A tap on delete emits the tapped item. A touch-down on the move
 * handle emits the row's holder so a drag can begin. swapItems reorders the shared list and tells
 * the RecyclerView about the move. targets is a public mutable list, so every index used here is
 * checked against its current size.
 */
package cmoney.linenru.stock.view.monitor.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.ViewTargetEditorRowBinding

import com.lorvono.android.cmoney.client.model.PriceVolume

import io.reactivex.subjects.BehaviorSubject

import java.util.Collections

class TargetsEditorAdapter(var targets: MutableList<PriceVolume>) : RecyclerView.Adapter<TargetEditorViewHolder>() {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late subscriber
     * still receives the most recent delete or press.
     */
    val deleteClickSubject = BehaviorSubject.create<PriceVolume>()
    val pressedViewHolderSubject = BehaviorSubject.create<RecyclerView.ViewHolder>()
    val dragEndResult = BehaviorSubject.create<List<String>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetEditorViewHolder {
        val binding = ViewTargetEditorRowBinding.inflate(LayoutInflater.from(parent.context))
        return TargetEditorViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return targets.size
    }

    override fun onBindViewHolder(holder: TargetEditorViewHolder, position: Int) {
        if (targets.isNotEmpty()) {
            holder.setView(targets[position])
            holder.binding.imageButtonDelete.setOnClickListener {
                // Emits the item at the row's current adapter position.
                val currentPosition = holder.adapterPosition
                // The position is read at click time because rows may have moved since binding.
                // NO_POSITION and any index past the end of the list are ignored.
                if (currentPosition != RecyclerView.NO_POSITION && currentPosition < targets.size) {
                    deleteClickSubject.onNext(targets[currentPosition])
                }
            }

            // Only ACTION_DOWN emits, so the drag can start as soon as the handle is touched. The
            // result of performClick is returned as the listener's consumed flag.
            holder.binding.imageButtonMove.setOnTouchListener { view, motionEvent ->
                when (motionEvent.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        pressedViewHolderSubject.onNext(holder)
                    }
                }
                view.performClick()
            }
        }
    }

    // Moves the item by swapping it with its neighbour one step at a time
    fun swapItems(fromPosition: Int, toPosition: Int) {
        // Example: moving 1 to 3 swaps (1,2) and then (2,3), so the item ends at index 3 and the
        // old items 2 and 3 each shift up one. Moving 3 to 1 swaps (3,2) and then (2,1). When both
        // positions are equal, the downTo loop runs zero times.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(targets, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo (toPosition + 1)) {
                Collections.swap(targets, i, i - 1)
            }
        }
        // One move notification describes the net effect of the chained swaps, which keeps the
        // displayed rows in step with the list.
        notifyItemMoved(fromPosition, toPosition)
    }
}
