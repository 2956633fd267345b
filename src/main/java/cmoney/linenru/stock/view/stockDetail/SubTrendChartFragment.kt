/*
 * Shows one stock's intraday trend chart and a panel of quote figures, driven by streams from the
 * parent stock-detail view model and from its own trend-chart view model. The parent supplies the
 * stock id and TopFive quote snapshots; the id is forwarded to the chart view model, whose loading
 * flag and chart lists come back to update the loading bar and the TrendChartImpl wrapper. The
 * view is built in onCreateView, subscriptions start in onActivityCreated, and all of them are
 * released in onDestroyView.
 */
package cmoney.linenru.stock.view.stockDetail

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.PageTrendChartBinding
import cmoney.linenru.stock.extension.hideZeroResult
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.viewModel.StockDetailViewModel
import cmoney.linenru.stock.viewModel.TrendChartViewModel
import com.lorvono.android.cmoney.client.model.TopFive
import com.lorvono.android.extension.thousandFormat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SubTrendChartFragment : BaseViewBindingFragment<PageTrendChartBinding>() {

	companion object {
		fun newInstance(): SubTrendChartFragment = SubTrendChartFragment()
	}

	/**
	 * Compared against TopFive.buyOrSell to pick the tick-quantity colour.
	 */
	private val isBuyTickQty = 1  // 1 外盤

	private val parentViewModel: StockDetailViewModel by lazy {
		// This fragment must be nested in a parent fragment, which owns the shared
		// StockDetailViewModel; hosting it directly in an activity throws here on first access.
		val parent = parentFragment ?: throw IllegalStateException("Fragment $this is not attached to any Fragment or host")
		return@lazy ViewModelProvider(parent).get(StockDetailViewModel::class.java)
	}

	/**
	 * The stock id is read once, when this view model is first created; if the relay holds no
	 * value yet, an empty id is passed.
	 */
	private val viewModel: TrendChartViewModel by viewModel { parametersOf(parentViewModel.stockIDBehaviorRelay.value ?: "") }
	private val disposables = CompositeDisposable()

	override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> PageTrendChartBinding = PageTrendChartBinding::inflate

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		super.onCreateView(inflater, container, savedInstanceState)

		// Built after super.onCreateView has inflated the binding, so the chart view exists; it
		// must be set before bindData pushes chart lists.
		trendChartImpl = binding.minuteChartView.run {
			TrendChartImpl(this)
		}

		return binding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Runs after onCreateView, so binding and trendChartImpl are ready when the subscriptions
		// below start delivering.
		viewModel.initChartTicks()
		bindData()

	}

	private var trendChartImpl: TrendChartImpl? = null

	private fun bindData() {

		// Each stock id from the parent is forwarded, so the chart view model follows the parent's
		// current stock.
		parentViewModel.stockIDBehaviorRelay.subscribe { commKey ->

			viewModel.setStockId(commKey)

		}.addTo(disposables)

		viewModel.isLoadingSubject
				.subscribe {
					binding.uiLoadingBar.isVisible = it
				}
				.addTo(disposables)

		// The safe call skips lists that arrive after onDestroyView has dropped the wrapper.
		viewModel.trendChartSubject
				.subscribe { list ->

					trendChartImpl?.setData(list)

				}.addTo(disposables)

		// Colours are resolved once per bindData and reused for every snapshot.
		val redBullMarket = ContextCompat.getColor(requireContext(), R.color.red_bull_market)

		val animateCircleGreenBearMarket = ContextCompat.getColor(requireContext(), R.color.green_bear_market)


		// Each TopFive snapshot goes to the chart view model and refreshes every quote label;
		// prices are coloured against the previous close.
		parentViewModel.topFiveSubject.subscribe { data ->

			viewModel.setTopFiveData(data)

			binding.textViewBuyPri.apply {

				text = data.buyPr1.hideZeroResult()

				setTextColorByComparePreClosePrice(redBullMarket, animateCircleGreenBearMarket, data.buyPr1, data)
			}

			binding.textViewSellPri.apply {

				text = data.sellPr1.hideZeroResult()

				setTextColorByComparePreClosePrice(redBullMarket, animateCircleGreenBearMarket, data.sellPr1, data)
			}

			binding.textViewOpenPrice.apply {
				text = data.openPrice.hideZeroResult()

				setTextColorByComparePreClosePrice(redBullMarket, animateCircleGreenBearMarket, data.openPrice, data)
			}

			binding.textViewTickQty.apply {
				text = data.tickQty.hideZeroResult()

				// Tick quantity is coloured by trade side, not by price.
				setTextColor(if (data.buyOrSell == isBuyTickQty)
					redBullMarket
				else
					animateCircleGreenBearMarket)
			}

			binding.textViewTotalPrice.text = data.totalQty.hideZeroResult()

			// A zero previous close takes the zero branch and avoids dividing by zero; otherwise,
			// for example, ceiling 105, lowest 95 and previous close 100 give (105 - 95) / 100 *
			// 100 = 10.
			binding.textViewTitleFluctuation.text = if (data.prevClose.toDouble() == 0.0)
				0.0.hideZeroResult()
			else
				String.thousandFormat((data.ceilingPrice - data.lowestPrice) / data.prevClose * 100)

			binding.textViewCeilingPrice.apply {

				text = data.ceilingPrice.hideZeroResult()

				setTextColorByComparePreClosePrice(redBullMarket, animateCircleGreenBearMarket, data.ceilingPrice, data)
			}

			binding.textViewLowestPrice.apply {

				text = data.lowestPrice.hideZeroResult()

				setTextColorByComparePreClosePrice(redBullMarket, animateCircleGreenBearMarket, data.lowestPrice, data)

			}

		}.addTo(disposables)
	}

	/**
	 * For example, with a previous close of 100, a price of 101 gets the red colour, 99 the green
	 * one, and exactly 100 white.
	 */
	private fun TextView.setTextColorByComparePreClosePrice(redBullMarket: Int, greenBearMarket: Int, d: Double, data: TopFive) {
		setTextColor(when {
			d > data.prevClose -> {
				redBullMarket
			}
			d < data.prevClose -> {
				greenBearMarket
			}
			else -> {
				Color.WHITE
			}
		})
	}

	/**
	 * The view model's tick stream is stopped first, then subscriptions are cleared rather than
	 * disposed, so the same CompositeDisposable can take new ones if the view is recreated.
	 */
	override fun onDestroyView() {
		Log.d("ChartTickRepository", "TrendChartFragment onDestroyView")
		viewModel.unsubscribeChartTicks()
		disposables.clear()

		trendChartImpl = null

		super.onDestroyView()

	}

}
