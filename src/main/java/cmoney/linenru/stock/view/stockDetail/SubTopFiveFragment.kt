/*
 * Shows a stock's five-level order book and its quote summary from data held by the parent
 * fragment's StockDetailViewModel. When the activity is created, the fragment asks that view model
 * to load extra information and subscribes to its topFiveSubject. Each TopFive it receives
 * rewrites every label, colour and bar in the view binding. Prices are coloured by comparing them
 * with the previous close. The subscription is kept in a CompositeDisposable and cleared when the
 * view is destroyed.
 */
package cmoney.linenru.stock.view.stockDetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.PageTopFiveBinding
import cmoney.linenru.stock.extension.hideZeroResult
import cmoney.linenru.stock.extension.setNumberText
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.viewModel.StockDetailViewModel
import com.lorvono.android.cmoney.client.model.TopFive
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class SubTopFiveFragment : BaseViewBindingFragment<PageTopFiveBinding>() {

    /**
     * Takes no arguments, so every instance starts the same and gets all its data from the
     * parent's view model.
     */
    companion object {
        fun newInstance(): SubTopFiveFragment {
            return SubTopFiveFragment()
        }
    }

    /**
     * Scoped to the parent fragment, not the activity, so this page shares one
     * StockDetailViewModel instance with the parent and with any sibling that uses the same
     * provider. Being lazy, it is first resolved in onActivityCreated, and it throws there if this
     * fragment is not nested in another fragment.
     */
    private val parentViewModel: StockDetailViewModel by lazy {
        val parent = parentFragment
            ?: throw IllegalStateException("Fragment $this is not attached to any Fragment or host")
        ViewModelProvider(parent).get(StockDetailViewModel::class.java)
    }

    /**
     * Holds the subscription to topFiveSubject. clear() disposes it but keeps the container
     * usable, so a recreated view can add a new one.
     */
    private val disposables = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> PageTopFiveBinding get() {
        return PageTopFiveBinding::inflate
    }

    /**
     * Runs again each time the view is recreated, so both the load request and the subscription
     * are repeated. onDestroyView must have cleared the previous subscription first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        parentViewModel.initAdditionalInformation()
        bindData()
    }


    /**
     * Every emission overwrites all fields, so the view always shows only the latest TopFive, with
     * no merging of earlier values.
     */
    private fun bindData() {
        // Resolved once per bindData call and captured by the subscriber lambda, so colours are
        // not looked up again on each emission.
        var colorBullRed = ContextCompat.getColor(requireContext(), R.color.red_bull_market)
        var colorBearGreen = ContextCompat.getColor(requireContext(), R.color.green_bear_market)

        parentViewModel.topFiveSubject.subscribe {
            binding.textViewOpenPrice.run {
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.openPrice, it)
                text = it.openPrice.hideZeroResult()
            }

            binding.textViewClosePrice.run {
                text = it.prevClose.hideZeroResult()
            }

            binding.textViewCeilingPrice.run {
                text = it.ceilingPrice.hideZeroResult()
            }

            binding.textViewLowestPrice.run {
                text = it.lowestPrice.hideZeroResult()
            }

            binding.textViewTickQty.run {
                text = it.tickQty.hideZeroResult()
                // A buyOrSell of 0 gives green, and any other value, including unexpected ones,
                // gives red.
                setTextColor(if (it.buyOrSell == 0) colorBearGreen else colorBullRed)
            }

            binding.textViewTotalQty.run {
                text = it.totalQty.hideZeroResult()
            }

            binding.textViewBidQty.run {
                text = it.bidQty.hideZeroResult()
            }

            binding.textViewAskQty.run {
                text = it.askQty.hideZeroResult()
            }
            // The overall bid/ask bar is made visible only after the first emission, so it stays
            // in its layout state until data arrives.
            binding.askBidQtyBarView.apply {
                setBar(it.bidQty, it.askQty)
                visibility = View.VISIBLE
            }

            // The side totals are the denominators passed to every level's bar further down, for
            // example buy levels 3, 5, 2, 0, 10 give 20. They must be computed before the bars are
            // set.
            val buyQtyTotal =  it.buyQty1 + it.buyQty2 + it.buyQty3 + it.buyQty4 + it.buyQty5
            val sellQtyTotal =  it.sellQty1 + it.sellQty2 + it.sellQty3 + it.sellQty4 + it.sellQty5
            // The totals are wrapped in parentheses to mark them as sums, next to the per-level
            // figures.
            binding.textViewBuyQtyTotal.text = "(${buyQtyTotal.hideZeroResult()})"
            binding.textViewSellQtyTotal.text = "(${sellQtyTotal.hideZeroResult()})"

            binding.textViewBuyQtr1.setNumberText(it.buyQty1)
            binding.textViewBuyQtr2.setNumberText(it.buyQty2)
            binding.textViewBuyQtr3.setNumberText(it.buyQty3)
            binding.textViewBuyQtr4.setNumberText(it.buyQty4)
            binding.textViewBuyQtr5.setNumberText(it.buyQty5)

            binding.textViewBuyPr1.run {
                setNumberText(it.buyPr1)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.buyPr1, it)
            }

            binding.textViewBuyPr2.run {
                setNumberText(it.buyPr2)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.buyPr2, it)
            }

            binding.textViewBuyPr3.run {
                setNumberText(it.buyPr3)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.buyPr3, it)
            }

            binding.textViewBuyPr4.run {
                setNumberText(it.buyPr4)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.buyPr4, it)
            }

            binding.textViewBuyPr5.run {
                setNumberText(it.buyPr5)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.buyPr5, it)
            }

            binding.textViewSellPr1.run {
                setNumberText(it.sellPr1)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.sellPr1, it)
            }

            binding.textViewSellPr2.run {
                setNumberText(it.sellPr2)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.sellPr2, it)
            }

            binding.textViewSellPr3.run {
                setNumberText(it.sellPr3)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.sellPr3, it)
            }

            binding.textViewSellPr4.run {
                setNumberText(it.sellPr4)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.sellPr4, it)
            }

            binding.textViewSellPr5.run {
                setNumberText(it.sellPr5)
                setTextColorByComparePrevClosePrice(colorBullRed, colorBearGreen, it.sellPr5, it)
            }

            binding.textViewSellQty1.setNumberText(it.sellQty1)
            binding.textViewSellQty2.setNumberText(it.sellQty2)
            binding.textViewSellQty3.setNumberText(it.sellQty3)
            binding.textViewSellQty4.setNumberText(it.sellQty4)
            binding.textViewSellQty5.setNumberText(it.sellQty5)

            // Each level's bar gets its own quantity together with the total for its side, so sell
            // bars are scaled against sell volume only. Buy bars are scaled against buy volume
            // only.
            binding.askBidQtyBarViewSellQtr1.setBarAsSellQty(it.sellQty1, sellQtyTotal)
            binding.askBidQtyBarViewSellQtr2.setBarAsSellQty(it.sellQty2, sellQtyTotal)
            binding.askBidQtyBarViewSellQtr3.setBarAsSellQty(it.sellQty3, sellQtyTotal)
            binding.askBidQtyBarViewSellQtr4.setBarAsSellQty(it.sellQty4, sellQtyTotal)
            binding.askBidQtyBarViewSellQtr5.setBarAsSellQty(it.sellQty5, sellQtyTotal)

            binding.askBidQtyBarViewBuyQtr1.setBarAsBuyQty(it.buyQty1, buyQtyTotal)
            binding.askBidQtyBarViewBuyQtr2.setBarAsBuyQty(it.buyQty2, buyQtyTotal)
            binding.askBidQtyBarViewBuyQtr3.setBarAsBuyQty(it.buyQty3, buyQtyTotal)
            binding.askBidQtyBarViewBuyQtr4.setBarAsBuyQty(it.buyQty4, buyQtyTotal)
            binding.askBidQtyBarViewBuyQtr5.setBarAsBuyQty(it.buyQty5, buyQtyTotal)

            // A zero price with a pending quantity is a market order
            if (it.buyPr1 == 0.0 && it.buyQty1 > 0) {
                // This must stay after the per-level price text set above, or setNumberText would
                // overwrite the label. The white label matches the neutral colour used for an
                // equal price.
                binding.textViewBuyPr1.text = "市價"
                binding.textViewBuyPr1.setTextColor(Color.WHITE)
            }

            // Same override for the best ask. Only level 1 on each side is checked, so a zero
            // price at levels 2 to 5 still goes through the normal comparison and shows green
            // whenever the previous close is positive.
            if (it.sellPr1 == 0.0 && it.sellQty1 > 0) {
                binding.textViewSellPr1.text = "市價"
                binding.textViewSellPr1.setTextColor(Color.WHITE)
            }
        }.addTo(disposables)
    }

    /**
     * With prevClose 100, a price of 101 gives red, 99 gives green, and 100 gives white. A price
     * of 0 shows green against any positive previous close.
     */
    private fun TextView.setTextColorByComparePrevClosePrice(colorBullRed: Int, colorBearGreen: Int, price: Double, tap: TopFive) {
        val resultColor = if (price > tap.prevClose) {
            colorBullRed
        } else if (price < tap.prevClose) {
            colorBearGreen
        } else Color.WHITE
        this.setTextColor(resultColor)
    }

    override fun onDestroyView() {
        // Clears before super so that no emission can reach the binding once the view is torn
        // down.
        disposables.clear()
        super.onDestroyView()
    }


}
