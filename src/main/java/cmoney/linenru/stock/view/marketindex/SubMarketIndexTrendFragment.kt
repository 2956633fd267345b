/*
 * Shows a market index trend: an index summary as coloured, thousand-grouped numbers, plus a
 * minute trend chart. The binding is built in onCreateView, which also wraps the chart view in a
 * TrendChartImpl. Once the activity exists, two view model streams are subscribed: index info
 * fills the text views and trend data goes to the chart. Both subscriptions share one
 * CompositeDisposable, which onDestroyView clears along with the chart wrapper.
 */
package cmoney.linenru.stock.view.marketindex

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FragmentMarketIndexTrendBinding
import cmoney.linenru.stock.utility.getResColor
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.stockDetail.TrendChartImpl

import com.lorvono.android.cmoney.client.model.MarketIndexInfo
import com.lorvono.android.extension.thousandFormat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import org.koin.androidx.viewmodel.ext.android.viewModel

class SubMarketIndexTrendFragment : BaseViewBindingFragment<FragmentMarketIndexTrendBinding>() {

    companion object {
        fun newInstance() = SubMarketIndexTrendFragment()
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMarketIndexTrendBinding =
        FragmentMarketIndexTrendBinding::inflate

    /**
     * Resolved lazily through Koin, scoped to this fragment, so the streams outlive view
     * recreation.
     */
    private val viewModel by viewModel<MarketIndexTrendViewModel>()

    private val disposables = CompositeDisposable()

    /**
     * Nullable because it exists only between setView and onDestroyView; the chart subscriber
     * calls it with ?. so late emissions are ignored.
     */
    private var trendChartImpl: TrendChartImpl? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        super.onCreateView(inflater, container, savedInstanceState)

        // setView reads binding, so it must run after super.onCreateView.
        setView()

        return binding.root
    }

    private fun setView() {
        binding.apply {
            trendChartImpl = TrendChartImpl(minuteChartView)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindParentViewModel()
        bindData()
    }

    private fun bindData() {
        viewModel.marketIndexInfo.subscribe { info ->
            Log.d("MarketTrendFragment", "$info")
            binding.apply {
                // Open, high and low are coloured against the reference price; the reference price
                // itself stays uncoloured.
                setColorText(tvOpen,info, info.openPrice)
                tvRef.text = String.thousandFormat(info.refPrice)
                setColorText(tvHighValue,info, info.highPrice)
                setColorText(tvLow,info, info.lowPrice)
                tvUpQty.text = info.upQty.toString()
                tvDownQty.text = info.downQty.toString()
                tvTotalVolume.text = String.thousandFormat(info.totalVolume / 100000000)
            }
        }.addTo(disposables)

        viewModel.trendChartData.subscribe {
            trendChartImpl?.setData(it)
        }.addTo(disposables)
    }

    // Colors the value against the reference price: above is bull, below is bear, equal is white
    private fun setColorText(view: TextView, info: MarketIndexInfo, d: Double){
        when {
            d > info.refPrice -> {
                view.setTextColor(getResColor(R.color.red_bull_market))
            }
            d < info.refPrice -> {
                view.setTextColor(getResColor(R.color.green_bear_market))
            }
            else -> {
                view.setTextColor(Color.WHITE)
            }
        }
        view.text = String.thousandFormat(d)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes current subscriptions but leaves the container reusable, so a recreated
        // view can add new ones.
        disposables.clear()
        // Drops the wrapper so it stops referencing the destroyed chart view.
        trendChartImpl = null
    }

    private fun bindParentViewModel() {

    }
}
