/*
 * Compound view for a market index change. Setting state swaps the background and arrow drawables
 * taken from the State enum and toggles arrow visibility. Setting text writes straight to the
 * label, and each setter updates the views before storing the value.
 */
package cmoney.linenru.stock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ViewMarketIndexUpDownBinding

class MarketIndexUpDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewMarketIndexUpDownBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The initial UNKNOWN value never passes through this setter, so the layout's own drawables
     * show until state is first assigned.
     */
    var state: State = State.UNKNOWN
        set(value) {
            binding.container.setBackgroundResource(value.backgroundRes)
            binding.imageViewArrow.setImageResource(value.arrowRes)
            when (value) {
                State.BULL -> binding.imageViewArrow.visibility = View.VISIBLE
                State.BEAR -> binding.imageViewArrow.visibility = View.VISIBLE
                // unknown 不顯示 arrow
                State.UNKNOWN -> binding.imageViewArrow.visibility = View.INVISIBLE
            }
            field = value
        }

    var text: String = ""
        set(value) {
            binding.textViewUpDown.text = value
            field = value
        }

    /**
     * UNKNOWN reuses the up arrow, but the state setter hides it with INVISIBLE, which keeps its
     * space in the layout.
     */
    enum class State(@DrawableRes val backgroundRes: Int, @DrawableRes val arrowRes: Int) {
        BULL(R.drawable.market_index_bull_background, R.drawable.icon_index_up),
        BEAR(R.drawable.market_index_bear_background, R.drawable.icon_index_down),
        UNKNOWN(R.drawable.market_index_unknow_background, R.drawable.icon_index_up)
    }

}
