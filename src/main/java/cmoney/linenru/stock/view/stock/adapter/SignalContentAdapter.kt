/*
 * Shows one signal row per TargetInfo. onBindViewHolder sets the holder's id, background and click
 * routing. ContentViewHolder.setView draws the match count and seven tick icons from the target's
 * stockSignal, choosing bull or bear flags by marketState. Clicks emit the target id on
 * clickIDSubject, or on clickLockSubject for FREE and UNKNOWN users from the fourth row on. data,
 * marketState and authState are public vars read at bind time, so rows reflect a change only once
 * they are rebound.
 */
package cmoney.linenru.stock.view.stock.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ListitemSignalContentBinding
import cmoney.linenru.stock.model.MarketState

import com.lorvono.android.cmoney.client.model.StockSignal
import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.cmoney.client.model.UserAuthState

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SignalContentAdapter(
    var data: List<TargetInfo>,
    var marketState: MarketState,
    var authState: UserAuthState
) : RecyclerView.Adapter<SignalContentAdapter.ContentViewHolder>() {

    var performChangeId: PublishSubject<Set<String>> = PublishSubject.create()

    /**
     * BehaviorSubject replays the last emitted id to each new subscriber, so a late subscriber
     * still receives the most recent click.
     */
    val clickIDSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val clickLockSubject: BehaviorSubject<String> = BehaviorSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding =
            ListitemSignalContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ContentViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // No bounds check here: position must lie within data.
        val target = data[position]

        holder.id = target.id

        holder.setBackground(position)
        holder.setView(target.stockSignal, marketState)

        // Drops subscriptions left on the holder from its previous row before it is reused; the
        // same set is cleared again on detach.
        holder.disposables.clear()

        // Every row gets the normal listener first, and the block below replaces it for locked
        // rows. A recycled holder that was locked therefore goes back to clickIDSubject when
        // rebound to an unlocked row.
        holder.view.setOnClickListener {
            clickIDSubject.onNext(target.id)
        }

        // Only FREE and UNKNOWN users are limited; any other state leaves every row unlocked.
        if (authState == UserAuthState.FREE || authState == UserAuthState.UNKNOWN) {
            /*
             *  3: whiteLimitCount
             *  position >= 3: 只有前三個不鎖
             */
            if (position >= 3) {
                holder.view.setOnClickListener {
                    clickLockSubject.onNext(target.id)
                }
            }
        }
    }

    /**
     * Stops the row's animation and its subscriptions when it leaves the screen, before handing on
     * to the default detach handling.
     */
    override fun onViewDetachedFromWindow(holder: ContentViewHolder) {
        holder.clearAnimation()

        holder.disposables.clear()

        super.onViewDetachedFromWindow(holder)
    }


    class ContentViewHolder(val binding: ListitemSignalContentBinding) :
        StockBasicViewHolder<TargetInfo>(binding.root) {

        override fun getAnimatorShadow(): View = binding.animatorShadow

        var id: String = ""

        /**
         * Subscriptions tied to this holder; the adapter clears them on every bind and on detach.
         */
        val disposables = CompositeDisposable()

        private val lightYellow: Int = ContextCompat.getColor(view.context, R.color.light_yellow)

        /**
         * Highlight threshold: only a match count above it, not equal to it, turns the row yellow.
         */
        private val whiteLimitCount = 3

        fun setView(stockSignal: StockSignal, marketState: MarketState) {
            // A when used as an expression over MarketState must be exhaustive, so a new
            // MarketState value stops this from compiling until it is handled.
            val matchCount = when (marketState) {
                MarketState.BULL -> stockSignal.bullMatchCount
                MarketState.BEAR -> stockSignal.bearMatchCount
            }

            // Example: matchCount 4 turns the number and all ticks light yellow and shows the
            // circle, while 3 keeps them white with the circle hidden. Both branches set every
            // view, so a recycled holder keeps no colour from its previous row.
            if (matchCount > whiteLimitCount) {
                binding.tvMatchNumber.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.light_yellow
                    )
                )
                binding.imgVMatchCircle.visibility = View.VISIBLE

                binding.imgVTickC1.setColorFilter(lightYellow)
                binding.imgVTickC2.setColorFilter(lightYellow)
                binding.imgVTickC3.setColorFilter(lightYellow)
                binding.imgVTickC4.setColorFilter(lightYellow)
                binding.imgVTickC5.setColorFilter(lightYellow)
                binding.imgVTickC6.setColorFilter(lightYellow)
                binding.imgVTickC7.setColorFilter(lightYellow)
            } else {
                binding.tvMatchNumber.setTextColor(Color.WHITE)
                binding.imgVMatchCircle.visibility = View.INVISIBLE

                binding.imgVTickC1.setColorFilter(Color.WHITE)
                binding.imgVTickC2.setColorFilter(Color.WHITE)
                binding.imgVTickC3.setColorFilter(Color.WHITE)
                binding.imgVTickC4.setColorFilter(Color.WHITE)
                binding.imgVTickC5.setColorFilter(Color.WHITE)
                binding.imgVTickC6.setColorFilter(Color.WHITE)
                binding.imgVTickC7.setColorFilter(Color.WHITE)
            }

            binding.tvMatchNumber.text = matchCount.toString()
            // Each of the seven tick slots maps to one flag; bull and bear read different flag
            // sets into the same slots.
            when (marketState) {
                MarketState.BULL -> {
                    binding.imgVTickC1.visibility = stockSignal.higherThanTrend.toVisibility()
                    binding.imgVTickC2.visibility = stockSignal.gapAndOverPrice.toVisibility()
                    binding.imgVTickC3.visibility = stockSignal.strongList.toVisibility()
                    binding.imgVTickC4.visibility = stockSignal.trendUpward.toVisibility()
                    binding.imgVTickC5.visibility = stockSignal.overDay20MA.toVisibility()
                    binding.imgVTickC6.visibility = stockSignal.breakthrough.toVisibility()
                    binding.imgVTickC7.visibility = stockSignal.goldCross.toVisibility()
                }

                MarketState.BEAR -> {
                    binding.imgVTickC1.visibility = stockSignal.lowerThanTrend.toVisibility()
                    binding.imgVTickC2.visibility = stockSignal.gapAndDownPrice.toVisibility()
                    binding.imgVTickC3.visibility = stockSignal.weakList.toVisibility()
                    binding.imgVTickC4.visibility = stockSignal.trendDownward.toVisibility()
                    binding.imgVTickC5.visibility = stockSignal.fallBelowDay20MA.toVisibility()
                    binding.imgVTickC6.visibility = stockSignal.fallback.toVisibility()
                    binding.imgVTickC7.visibility = stockSignal.deadCross.toVisibility()
                }
            }
        }

        /**
         * INVISIBLE rather than GONE keeps a hidden tick's space, so the remaining ticks stay in
         * fixed columns.
         */
        private fun Boolean.toVisibility() = if (this) View.VISIBLE else View.INVISIBLE
    }
}
