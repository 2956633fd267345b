/*
 * Binds BasicInfo targets into RecyclerView rows built from ViewBasicInfoRowBinding. Each bind
 * fills the row, routes its click by position and user auth state, and fades rows whose IDs are in
 * the collection's changed set.
 */
package cmoney.linenru.stock.view.stock.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import cmoney.linenru.stock.databinding.ViewBasicInfoRowBinding
import cmoney.linenru.stock.model.MarketState
import com.lorvono.android.cmoney.client.model.BasicInfo
import com.lorvono.android.cmoney.client.model.UserAuthState

/**
 * 個股資訊 Adapter
 */
class BasicInfoAdapter(context: Context,
                       marketState: MarketState) : StockBasicAdapter<BasicInfo, BasicInfoViewHolder>(context, marketState) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicInfoViewHolder {
        val binding = ViewBasicInfoRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return BasicInfoViewHolder(binding)
    }

    override fun getItemCount(): Int = currentTargets.size

    override fun onBindViewHolder(holder: BasicInfoViewHolder, position: Int) {
        // 防範清單已清空或位置越界
        if (currentTargets.isNotEmpty() && position <= currentTargets.lastIndex) {
            holder.setView(currentTargets[position], position, auth)

            holder.view.setOnClickListener {
                // 目前只有為訪客或會員才上鎖
                if (position >= 3 && (auth != UserAuthState.PAID && auth != UserAuthState.TRY_PAID)) {
                    clickLockSubject.onNext(holder.targetId)
                } else {
                    clickIDSubject.onNext(holder.targetId)
                }

            }

            if (targetInfoCollection.changedId.contains(holder.targetId)) {
                (targetInfoCollection.changedId as MutableSet<String>).remove(holder.targetId)
                holder.setFadingWhiteAnimator()
            }
        }
    }

}
