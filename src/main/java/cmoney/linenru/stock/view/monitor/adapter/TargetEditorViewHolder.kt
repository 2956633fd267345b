/*
 * Holds one row of the target editor list and shows a PriceVolume's stock name and stock ID. The
 * adapter reaches the row's delete and move buttons through the public binding.
 */
package cmoney.linenru.stock.view.monitor.adapter

import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.ViewTargetEditorRowBinding

import com.lorvono.android.cmoney.client.model.PriceVolume

class TargetEditorViewHolder(val binding: ViewTargetEditorRowBinding) : RecyclerView.ViewHolder(binding.root) {
    fun setView(priceVolume: PriceVolume) {
        binding.textViewTargetName.text = priceVolume.stockName
        binding.textViewTargetId.text = priceVolume.stockID
    }
}
