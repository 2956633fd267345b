/*
 * Base holder for media rows. Subclasses fill their views in bind and report taps through
 * onSendClickState, which passes them to the constructor callback.
 */
package cmoney.linenru.stock.view.content.media

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class YoutubeItemViewHolder(
    itemView: View,
    private val mediaStateClick: ((MediaClickState) -> Unit)
) : RecyclerView.ViewHolder(itemView) {

    fun onSendClickState(state: MediaClickState) {
        mediaStateClick.invoke(state)
    }

    abstract fun bind(data: YoutubeViewData.Item)
}
