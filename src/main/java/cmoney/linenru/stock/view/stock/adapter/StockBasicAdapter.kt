/*
 * Base for adapters that show one side of a TargetInfoCollection: the bear list when marketState
 * is BEAR, and the bull list otherwise, including when marketState is null. setDataSource replaces
 * the collection and calls refresh, which redraws every row through notifyDataSetChanged. The
 * click subjects, lock subject and auth value are held here so subclasses and callers share them
 * through TargetsAdapter.
 */
package cmoney.linenru.stock.view.stock.adapter

import android.content.Context

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.manager.TargetInfoCollection
import cmoney.linenru.stock.utility.getResColor

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.cmoney.client.model.UserAuthState

import io.reactivex.subjects.BehaviorSubject

/**
 * calculate diff, rawdata holder, calculate color
 */
abstract class StockBasicAdapter<T, VH : StockBasicViewHolder<T>>(val context: Context, override var marketState: MarketState?) : RecyclerView.Adapter<VH>(), TargetsAdapter  {

    override var targetInfoCollection: TargetInfoCollection = TargetInfoCollection(mutableListOf(), mutableListOf(), mutableSetOf())

    protected val lightGrey = context.getResColor(R.color.grey_ac)

    /**
     * Read again on every access, so changing marketState switches the list without replacing
     * targetInfoCollection.
     */
    protected val currentTargets get() =
        when(marketState) {
            MarketState.BEAR -> {
                targetInfoCollection.bearTargets
            }
            else -> {
                targetInfoCollection.bullTargets
            }
        }

    private var bullTargets: MutableList<String> = mutableListOf()
    private var bearTargets: MutableList<String> = mutableListOf()

    override val clickIDSubject: BehaviorSubject<String> = BehaviorSubject.create()
    override val clickLockSubject : BehaviorSubject<String> = BehaviorSubject.create()
    override var auth: UserAuthState = UserAuthState.UNKNOWN

    /**
     * DiffUtil callback that compares the same market side of two collections. Rows match when
     * their ids are equal, and unlike the adapter, it takes a non-null marketState.
     */
    class TargetDiffCallback(private val newData: TargetInfoCollection,
                             private val oldData: TargetInfoCollection,
                             var marketState: MarketState) : DiffUtil.Callback() {

        private fun getCurrentList(collection: TargetInfoCollection)=
            when(marketState) {
                MarketState.BULL -> collection.bullTargets
                MarketState.BEAR -> collection.bearTargets
            }

        override fun getNewListSize(): Int {
            return getCurrentList(newData).size
        }

        override fun getOldListSize(): Int {
            return getCurrentList(oldData).size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return getCurrentList(oldData)[oldItemPosition].id ==
                    getCurrentList(newData)[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are judged only by newData.changedId, not by comparing old and new items;
            // for example, an id in changedId is reported as changed even if its data is
            // identical.
            return !newData.changedId.contains(getCurrentList(newData)[newItemPosition].id)
        }
    }

    override fun setDataSource(newCollection: TargetInfoCollection) {
        targetInfoCollection = newCollection
        refresh()
    }

    /**
     * Ends any fading flash when a row leaves the screen, so a recycled holder does not reappear
     * mid-animation.
     */
    override fun onViewDetachedFromWindow(holder: VH) {
        holder.clearAnimation()
    }

    override fun refresh() {
        notifyDataSetChanged()
    }
}
