/*
 * A horizontal `LinearLayout` holding two text views whose widths are set by layout weights to
 * show how two quantities split. `setBar` sizes and labels both sides with whole-number
 * percentages. `setBarAsSellQty` and `setBarAsBuyQty` only size the sides, and each makes one side
 * transparent. Every call replaces both views' layout params, so earlier weights don't carry over.
 */
package cmoney.linenru.stock.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cmoney.linenru.stock.databinding.ViewBidAskQtyBarBinding

class BidAskQtyBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    // The layout is a <merge>, so inflating attaches it to this view directly
    private val binding =
        ViewBidAskQtyBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * `b` is the bid share truncated to an Int, and `a` takes the remainder, so the two always sum
     * to 100. For example, bid 3 and ask 7 give 30 and 70. If both are zero, 0.0/0.0 is NaN, which
     * converts to 0, giving 0 and 100.
     */
    fun setBar(bidQty: Int, askQty: Int) {
        val b = (bidQty.toDouble() / (askQty + bidQty).toDouble() * 100).toInt()
        val a = (100 - b)
        with(binding.textViewAskQty) {
            text = "外  $a%"
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                a.toFloat()
            )
            visibility = View.VISIBLE
        }
        with(binding.textViewBidQty) {
            text = "內  $b%"
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                b.toFloat()
            )
            visibility = View.VISIBLE
        }
    }

    /**
     * The share is `qty` over `qty + totalQty`, kept as a float. For example, qty 1 and totalQty 3
     * give 25 for the bid side and 75 for the ask side. `weightSum` is set to their sum, 100.
     */
    fun setBarAsSellQty(qty: Int, totalQty: Int) {
        val b = (qty.toDouble() / (qty + totalQty).toDouble() * 100).toFloat()
        val a = 100 - b
        weightSum = b + a
        with(binding.textViewAskQty) {
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                a
            )
            // Color 0 is fully transparent, so only the bid side shows a background.
            setBackgroundColor(0)
        }
        with(binding.textViewBidQty) {
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                b
            )
            visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors `setBarAsSellQty`: the share goes to the ask side, the bid side gets 100 minus it
     * and is made transparent, and `weightSum` is not touched here.
     */
    fun setBarAsBuyQty(qty: Int, totalQty: Int) {
        val a = (qty.toDouble() / (qty + totalQty).toDouble() * 100).toFloat()

        with(binding.textViewAskQty) {
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                a
            )
            visibility = View.VISIBLE
        }
        with(binding.textViewBidQty) {
            layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                100 - a
            )
            setBackgroundColor(0)
        }
    }

}
