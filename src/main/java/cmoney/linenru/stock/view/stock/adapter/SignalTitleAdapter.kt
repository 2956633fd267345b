/*
 * Binds a list of TargetInfo rows showing id and name, and shows rows from index 3 onward as
 * locked unless authState is TRY_PAID or PAID. Row taps are pushed onto clickIDSubject, or onto
 * clickLockSubject for locked rows, so observers outside the adapter can react to a selection.
 * Each bind subscribes its holder to performChangeId, and a set of ids emitted there flashes the
 * matching rows. The holder's disposables are cleared on rebind and on recycle, so a reused holder
 * keeps a single subscription.
 */
package cmoney.linenru.stock.view.stock.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.ListitemSignalNameBinding

import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.cmoney.client.model.UserAuthState

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SignalTitleAdapter(
    var data: List<TargetInfo>,
    var authState: UserAuthState
) : RecyclerView.Adapter<SignalTitleAdapter.TitleViewHolder>() {

    /**
     * Emit a set of changed ids here to flash the matching bound rows; as a PublishSubject, it
     * reaches only rows bound before the emission.
     */
    var performChangeId: PublishSubject<Set<String>> = PublishSubject.create()

    class TitleViewHolder(val binding: ListitemSignalNameBinding) : StockBasicViewHolder<TargetInfo>(binding.root) {

        // Checked against each performChangeId set when the set is emitted, so it must be
        // refreshed on every bind for a reused holder to flash the right row.
        var id: String = ""
        // The setter swaps the id and name views (INVISIBLE, so they keep their layout space) for
        // the lock image, and it updates the views on every assignment, even when the value is
        // unchanged.
        var isLock = false
            set(value) {
                if (value) {
                    binding.tvStockId.visibility = View.INVISIBLE
                    binding.tvStockName.visibility = View.INVISIBLE
                    binding.imgVLock.visibility = View.VISIBLE
                } else {
                    binding.tvStockId.visibility = View.VISIBLE
                    binding.tvStockName.visibility = View.VISIBLE
                    binding.imgVLock.visibility = View.GONE
                }
                field = value
            }
        val disposables = CompositeDisposable()

        override fun getAnimatorShadow(): View = binding.animatorShadow

        fun setView(data: TargetInfo) {
            binding.tvStockId.text = data.id
            binding.tvStockName.text = data.name
        }
    }

    val clickIDSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val clickLockSubject: BehaviorSubject<String> = BehaviorSubject.create()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val binding = ListitemSignalNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {

        val info = data[position]

        holder.id = info.id

        holder.setBackground(position)
        holder.setView(info)
        // Drops the subscription left by the previous bind before the new one is added below.
        holder.disposables.clear()

        // Default tap listener; it is replaced below for locked rows, so a tap on a locked row
        // emits only on clickLockSubject.
        holder.binding.root.setOnClickListener {
            clickIDSubject.onNext(info.id)
        }

        when (authState) {
            UserAuthState.TRY_PAID, UserAuthState.PAID -> {
                holder.isLock = false
            }
            else -> {
                // Positions 0, 1 and 2 stay open, so with five rows only positions 3 and 4 are
                // locked.
                holder.isLock = position > 2
                if (holder.isLock) {
                    holder.binding.root.setOnClickListener {
                        clickLockSubject.onNext(info.id)
                    }
                }
            }
        }

        performChangeId.subscribe {
            if (it.contains(holder.id)) {
                holder.setFadingWhiteAnimator()
            }
        }.addTo(holder.disposables)
    }

    /**
     * Ends any running flash, so a row that leaves the screen does not keep animating.
     */
    override fun onViewDetachedFromWindow(holder: TitleViewHolder) {
        holder.clearAnimation()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: TitleViewHolder) {
        holder.disposables.clear()
        super.onViewRecycled(holder)
    }
}
