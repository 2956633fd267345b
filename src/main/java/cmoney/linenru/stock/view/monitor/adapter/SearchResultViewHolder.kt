/*
 * Holds one search-result row and copies an item's targetId and targetName into the two text
 * views. It keeps no state beyond the binding.
 */
package cmoney.linenru.stock.view.monitor.adapter

import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.ViewRowMonitorSearchResultBinding

import com.lorvono.android.cmoney.client.model.SearchResultItem

class SearchResultViewHolder(val binding: ViewRowMonitorSearchResultBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setView(searchResultItem: SearchResultItem) {
        binding.textViewTargetId.text = searchResultItem.targetId
        binding.textViewTargetName.text = searchResultItem.targetName
    }
}
