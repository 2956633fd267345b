/*
 * Shows a custom-group list of live quotes, one row per target's PriceVolume, with no market state
 * passed to the base adapter. Binding fills the row, logs the position and plays a single fade for
 * targets found in the changed-ID set, removing the ID so the fade does not repeat. The inner view
 * holder hides its lock button and colours the price cell by limit-up, limit-down and fluctuation
 * sign. It highlights volume above the five-day average and sends every row click to
 * clickIDSubject without a lock check.
 */
package cmoney.linenru.stock.view.stock.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ViewPriceVolumnRowBinding
import cmoney.linenru.stock.extension.hideZeroResult
import com.lorvono.android.cmoney.client.model.PriceVolume
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.extension.thousandFormat
import com.lorvono.android.extension.thousandFormatHideZero
import com.lorvono.android.extension.toDoubleSafely

/**
 * 自選股 - 即時報價 Adapter
 */
class CustomGroupPriceVolumeAdapter(context: Context) : StockBasicAdapter<PriceVolume, CustomGroupPriceVolumeAdapter.PriceVolumeViewHolder>(context, null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceVolumeViewHolder {
        val binding = ViewPriceVolumnRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PriceVolumeViewHolder(binding)
    }

    override fun getItemCount(): Int = currentTargets.size

    override fun onBindViewHolder(holder: PriceVolumeViewHolder, position: Int) {
        // 防範清單已清空或位置越界
        if (currentTargets.isNotEmpty() && position <= currentTargets.lastIndex) {
            holder.setView(currentTargets[position].priceVolume, position, auth)

            Log.d("Click_Trace", "PriceVolumeAdapter position = $position")

            if (targetInfoCollection.changedId.contains(holder.targetId)) {
                (targetInfoCollection.changedId as MutableSet<String>).remove(holder.targetId)
                holder.setFadingWhiteAnimator()
            }
        }
    }

    inner class PriceVolumeViewHolder(val binding: ViewPriceVolumnRowBinding) : StockBasicViewHolder<PriceVolume>(binding.root) {

        override fun getAnimatorShadow(): View = binding.animatorShadow

        var targetId: String = ""

        private val bullMarketRed: Int
        private val bearMarketGreen: Int

        /**
         * The lock button is still handed to the base class as lockButton but stays hidden, so
         * these rows never show a lock. Both market colours are resolved once per holder and
         * reused on every bind.
         */
        init {
            // 目前在自選股先固定 隱藏動作播放上鎖元件
            val imageButtonLock: ImageView = binding.imageButtonLock.apply {
                visibility = View.GONE
            }
            lockButton = imageButtonLock

            bullMarketRed = getResColor(R.color.red_bull_market)
            bearMarketGreen = getResColor(R.color.green_bear_market)
        }

        /**
         * 設定個股列 View
         *
         * @param data PriceVolume
         */
        fun setView(data: PriceVolume, position: Int, auth: UserAuthState) {
            // targetId is set first because the adapter's changed-ID check and the click listener
            // both read it.
            this.targetId = data.stockID

            setBackground(position)

            // Fluctuation, price and five-day average are parsed with a 0.0 default, while
            // totalVolume is used as given.
            val fluctuation = data.fluctuation.toDoubleSafely(0.0)
            val instantPrice = data.lastPrice.toDoubleSafely(0.0)
            val totalVolume = data.totalVolume
            val avgVolume = data.AVGOL5.toDoubleSafely(0.0)

            binding.textViewStockID.text = data.stockID
            binding.textViewStockName.text = data.stockName

            Log.d(TAG, "notifyDataSetChanged ${data.stockID}/${data.stockName}")

            binding.textViewPrice.text = instantPrice.hideZeroResult()

            // With a nonzero price, fluctuation and volumes are shown with the plain formats even
            // when zero. With price 0.0 the hide-zero variants are used instead.
            if (instantPrice != 0.0) {
                binding.textViewFluctuation.text = data.fluctuation
                binding.textViewAVGOL5.text = String.thousandFormat(avgVolume)
                binding.sortButtonTotalVolume.text = String.thousandFormat(data.totalVolume)
            } else {
                binding.textViewFluctuation.text = fluctuation.hideZeroResult()
                binding.textViewAVGOL5.text = String.thousandFormatHideZero(avgVolume)
                binding.sortButtonTotalVolume.text = String.thousandFormatHideZero(data.totalVolume)
            }

            // A flat price still gets a right-hand drawable, one of two invisible arrows chosen by
            // row parity, with a transparent background and white text.
            if (fluctuation == 0.0) {

                // 將這行調整為 even 或 odd 確認隱形的箭頭色
                if (isEven(position)) {
                    binding.textViewPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_arrow_black_one, 0)
                } else {
                    binding.textViewPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.invisible_arrow_black_two, 0)
                }

                binding.textViewPrice.setBackgroundColor(Color.TRANSPARENT)
                binding.textViewPrice.setTextColor(Color.WHITE)
            } else {
                // Limit-up is tested before fluctuation > 0, and only when a nonzero limit-up
                // price exists. For example, limit-up 55.0, price 55.0 and fluctuation 5.0 give
                // the white arrow on a red background rather than the red up arrow. Limit-down is
                // tested after the positive case, so a rising row never turns green. Because
                // fluctuation is nonzero here, one of the four branches always matches.
                if (data.limitUpPrice.toDoubleSafely(0.0) != 0.0 && instantPrice >= data.limitUpPrice.toDoubleSafely(0.0)) {
                    binding.textViewPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0)

                    binding.textViewPrice.setBackgroundColor(bullMarketRed)
                    binding.textViewPrice.setTextColor(Color.WHITE)
                } else if (fluctuation > 0) {
                    binding.textViewPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_arrow_up, 0)

                    binding.textViewPrice.setBackgroundColor(Color.TRANSPARENT)
                    binding.textViewPrice.setTextColor(bullMarketRed)
                } else if (instantPrice <= data.limitDownPrice.toDoubleSafely(0.0)) {
                    binding.textViewPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)

                    binding.textViewPrice.setBackgroundColor(bearMarketGreen)
                    binding.textViewPrice.setTextColor(Color.WHITE)
                } else if (fluctuation < 0) {
                    binding.textViewPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.green_arrow_down, 0)

                    binding.textViewPrice.setBackgroundColor(Color.TRANSPARENT)
                    binding.textViewPrice.setTextColor(bearMarketGreen)
                }
            }

            // 漲跌文字顏色
            if (fluctuation > 0) {
                binding.textViewFluctuation.setTextColor(bullMarketRed)
            } else if (fluctuation < 0) {
                binding.textViewFluctuation.setTextColor(bearMarketGreen)
            } else {
                binding.textViewFluctuation.setTextColor(Color.WHITE)
            }

            // Volume above the five-day average is shown in light yellow. For example, a total of
            // 12000 against an average of 8000.0 turns yellow, while equal values stay white.
            if (totalVolume > avgVolume) {
                binding.sortButtonTotalVolume.setTextColor(getResColor(R.color.light_yellow))
            } else {
                binding.sortButtonTotalVolume.setTextColor(Color.WHITE)
            }

            // Each bind replaces the previous listener, and the new one reads targetId when
            // clicked. The first log call itself calls requestFocus on the row.
            view.setOnClickListener {

                Log.d("Click_Trace", "CustomGroupPriceVolumeViewHolder onClick hasFocus (requestFocus) = ${view.requestFocus()}")
                Log.d("Click_Trace", "可點即進入個股")

                clickIDSubject.onNext(targetId)

            }
        }

    }

    companion object {
        private const val TAG = "CustomGroupPriceAdptr"
    }

}
