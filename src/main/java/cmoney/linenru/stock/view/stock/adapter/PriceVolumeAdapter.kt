/*
 * Binds price-and-volume rows. onBindViewHolder takes the TargetInfo at the position in
 * currentTargets and passes its priceVolume to the holder's setView. It then plays a fade when the
 * row's id is in targetInfoCollection.changedId. setView parses the string fields with 0.0
 * fallbacks, formats the text, and colours price, change and volume by direction and limit prices.
 * It also wires a click that emits the stock id on clickIDSubject or, for locked rows, on
 * clickLockSubject.
 */
package cmoney.linenru.stock.view.stock.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.hideZeroResult
import cmoney.linenru.stock.model.MarketState

import com.lorvono.android.cmoney.client.model.PriceVolume
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.extension.thousandFormat
import com.lorvono.android.extension.thousandFormatHideZero
import com.lorvono.android.extension.toDoubleSafely

/**
 * Adapter for price-and-volume rows. onBindViewHolder reads each bound TargetInfo's
 * priceVolume.
 */
class PriceVolumeAdapter(context: Context, marketState: MarketState) :
        StockBasicAdapter<PriceVolume, PriceVolumeAdapter.PriceVolumeViewHolder>(context, marketState) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceVolumeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_price_volumn_row, parent, false)

        return PriceVolumeViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (currentTargets.isEmpty()) {
            0
        } else {
            currentTargets.size
        }
    }

    /**
     * Returns without touching the holder when the list is empty or the position is past the last
     * index, so such a row keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: PriceVolumeViewHolder, position: Int) {
        if (currentTargets.isEmpty() || position > currentTargets.lastIndex) {
            return
        } else {
            val target = currentTargets[position]
            val priceVolume = target.priceVolume

            // setView must run before the changedId check below, because it sets holder.targetId,
            // which that check reads.
            holder.setView(priceVolume, position, auth)

            Log.d("Click_Trace", "PriceVolumeAdapter position = $position")

            if (targetInfoCollection.changedId.contains(holder.targetId)) {
                (targetInfoCollection.changedId as MutableSet<String>).remove(holder.targetId)
                holder.setFadingWhiteAnimator()
            }
        }
    }

    inner class PriceVolumeViewHolder(val binding: View) :
            StockBasicViewHolder<PriceVolume>(binding) {
        private val animatorShadow: View = binding.findViewById(R.id.animatorShadow)

        override fun getAnimatorShadow(): View = animatorShadow

        private val textViewStockID: TextView = binding.findViewById(R.id.textView_stockID)
        private val textViewStockName: TextView = binding.findViewById(R.id.textView_stockName)
        private val textViewPrice: TextView = binding.findViewById(R.id.textView_price)
        private val textViewFluctuation: TextView = binding.findViewById(R.id.textView_fluctuation)
        private val textViewAVGOL5: TextView = binding.findViewById(R.id.textView_AVGOL5)
        private val sortButtonTotalVolume: TextView = binding.findViewById(R.id.sortButton_totalVolume)

        private val imageButtonLock: ImageView = binding.findViewById(R.id.imageButton_lock)

        /**
         * Stock id of the row last bound, empty until setView runs; both the adapter's fade check
         * and the click listener read it.
         */
        var targetId = ""

        init {
            // Hands the lock icon to the base holder through lockButton.
            lockButton = imageButtonLock
        }

        /**
         * Both colours are resolved once per holder during construction and reused on every bind.
         */
        private val bullMarketRed: Int = getResColor(R.color.red_bull_market)

        private val bearMarketGreen: Int = getResColor(R.color.green_bear_market)

        fun setView(data: PriceVolume, position: Int, auth: UserAuthState) {
            targetId = data.stockID
            setBackground(position)

            // Each string field falls back to 0.0 when it cannot be parsed, so a blank price reads
            // as 0.0 and takes the zero branches below.
            val fluctuationWithoutSign = data.fluctuation.toDoubleSafely(0.0)
            val lastPrice = data.lastPrice.toDoubleSafely(0.0)
            val avgol5 = data.AVGOL5.toDoubleSafely(0.0)

            textViewStockID.text = data.stockID
            textViewStockName.text = data.stockName

            Log.d("PriceVolumeAdapter", "notifyDataSetChanged ${data.stockID}/${data.stockName}")

            textViewPrice.text = lastPrice.hideZeroResult()

            // With a non-zero price the raw fluctuation string and plain thousands formatting are
            // shown; at 0.0 the hide-zero formatters are used for all three fields instead.
            if (lastPrice != 0.0) {
                textViewFluctuation.text = data.fluctuation
                textViewAVGOL5.text = String.thousandFormat(avgol5)
                sortButtonTotalVolume.text = String.thousandFormat(data.totalVolume)
            } else {
                textViewFluctuation.text = fluctuationWithoutSign.hideZeroResult()
                textViewAVGOL5.text = String.thousandFormatHideZero(avgol5)
                sortButtonTotalVolume.text = String.thousandFormatHideZero(data.totalVolume)
            }


            // Branches are tested in order and the first match wins, so zero change stays neutral
            // even at a limit price. Limit-up beats a plain rise, e.g. lastPrice 55.0,
            // limitUpPrice 55.0 and fluctuation 5.0 give a red background with white text. A
            // limitUpPrice that fails to parse becomes 0.0, and the rise then only gets red text.
            textViewPrice.apply {
                when {
                    fluctuationWithoutSign == 0.0 -> {
                        if (isEven(position)) {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_arrow_black_one, 0)
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_arrow_black_two, 0)
                        }
                        setBackgroundColor(0)
                        setTextColor(Color.WHITE)
                    }
                    data.limitUpPrice.toDoubleSafely(0.0) != 0.0 && lastPrice >= data.limitUpPrice.toDoubleSafely(0.0) -> {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0)
                        setBackgroundColor(bullMarketRed)
                        setTextColor(Color.WHITE)
                    }
                    fluctuationWithoutSign > 0 -> {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_arrow_up, 0)
                        setBackgroundColor(0)
                        setTextColor(bullMarketRed)
                    }
                    // Reached only with a negative change, since rises are caught above. For
                    // example, lastPrice 45.0, limitDownPrice 45.0 and fluctuation -5.0 give a
                    // green background with white text. An unparsable limitDownPrice becomes 0.0,
                    // so any positive price skips this branch.
                    lastPrice <= data.limitDownPrice.toDoubleSafely(0.0) -> {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)
                        setBackgroundColor(bearMarketGreen)
                        setTextColor(Color.WHITE)
                    }
                    fluctuationWithoutSign < 0 -> {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_arrow_down, 0)
                        setBackgroundColor(0)
                        setTextColor(bearMarketGreen)
                    }
                }
            }

            when {
                fluctuationWithoutSign > 0 -> //全紅
                    textViewFluctuation.setTextColor(bullMarketRed)
                fluctuationWithoutSign < 0 -> //全綠
                    textViewFluctuation.setTextColor(bearMarketGreen)
                else ->
                    textViewFluctuation.setTextColor(Color.WHITE)
            }

            // Volume above the AVGOL5 value turns yellow, e.g. 12000 against 8000; an equal or
            // lower volume stays white.
            if (data.totalVolume > avgol5) {
                sortButtonTotalVolume.setTextColor(getResColor(R.color.light_yellow))
            } else {
                sortButtonTotalVolume.setTextColor(Color.WHITE)
            }

            lockTargetTitle(position, auth, textViewStockID, textViewStockName)

            // The listener is replaced on each bind and captures this bind's position and auth.
            // Rows at index 3 and beyond go to clickLockSubject unless auth is PAID or TRY_PAID,
            // while the first three rows always report through clickIDSubject.
            view.setOnClickListener {
                // requestFocus is called inside the log message, so it runs on every click and not
                // only for logging.
                Log.d("Click_Trace", "PriceVolumeViewHolder onClick hasFocus (requestFocus) = ${view.requestFocus()}")

                if (position >= 3 && auth != UserAuthState.PAID && auth != UserAuthState.TRY_PAID) {
                    clickLockSubject.onNext(targetId)
                } else {
                    clickIDSubject.onNext(targetId)
                }
            }
        }
    }
}
