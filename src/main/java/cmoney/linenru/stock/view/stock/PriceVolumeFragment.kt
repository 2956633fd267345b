/*
 * Shows a list of targets sorted by five header buttons and passes state between the activity-wide
 * StockViewModel and SubPageStockViewModel. Data flows from the parent's filtered targets into the
 * sub view model, then out through sortedTargets to PriceVolumeAdapter. Header clicks go into
 * clickSortBtn, which returns each button's state through sortButtonGroup. When the page is
 * hidden, it saves its first and last visible rows to the parent; the parent's
 * firstVisiblePosition then scrolls the list back to them. Every Rx subscription is added to one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package cmoney.linenru.stock.view.stock

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.PriceVolumeFragmentBinding
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.utility.LinearLayoutManagerWrapper
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.stock.adapter.PriceVolumeAdapter
import cmoney.linenru.stock.viewModel.StockViewModel

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * @description 此頁籤 只有多頭市場
 * 功能區塊
 * 1. item 上方的排序按鈕
 * 2. 排序完成 更新畫面
 */
class PriceVolumeFragment : BaseViewBindingFragment<PriceVolumeFragmentBinding>() {

    companion object {

        fun newInstance(): PriceVolumeFragment = PriceVolumeFragment()
    }

    /**
     * Names the tapped sort header for clickSortBtn; setListener never emits NONE.
     */
    enum class Widget {

        TARGET_BTN,
        DEAL_PRICE_BTN,
        FLUCTUATION_BTN,
        AVG_FIVE_BTN,
        TOTAL_VOL_BTN,
        NONE
    }

    /**
     * Both view models come from the host activity's scope, so other fragments in that activity
     * share the same instances.
     */
    private val viewModel by sharedViewModel<SubPageStockViewModel>()

    private val parentViewModel by sharedViewModel<StockViewModel>()

    /**
     * Lazy because requireContext needs an attached fragment; setView touches it first. It starts
     * in BULL, and the marketState stream replaces that value later.
     */
    private val priceVolumeAdapter by lazy { PriceVolumeAdapter(requireContext(), MarketState.BULL) }

    /**
     * Assigned in onCreateView; onSupportInvisible reads it, so calling that before the view
     * exists would throw.
     */
    lateinit var mRecyclerView: RecyclerView

    private val disposables = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> PriceVolumeFragmentBinding get() {
        return PriceVolumeFragmentBinding::inflate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Must run first so that binding is inflated before recyclerView is read from it.
        super.onCreateView(inflater, container, savedInstanceState)
        mRecyclerView = binding.recyclerView
        setView()
        return binding.root
    }

    private fun setView() {
        with(mRecyclerView) {

            val linearLayoutManagerWrapper =
                LinearLayoutManagerWrapper(requireActivity(), RecyclerView.VERTICAL, false)
            layoutManager = linearLayoutManagerWrapper
            setHasFixedSize(true)
            adapter = priceVolumeAdapter
        }

        /** @note 移動畫面位置到原先的位置 */
        parentViewModel.firstVisiblePosition.observe(viewLifecycleOwner, Observer {

            priceVolumeAdapter.refresh()
            // The jump only brings the item into range; the scrollBy calls below fine-tune the
            // pixel offset.
            mRecyclerView.scrollToPosition(it.first)

            val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
            // If either view is not laid out yet, the observer stops after the jump and makes no
            // pixel adjustment.
            val firstView = layoutManager.findViewByPosition(it.first) ?: return@Observer
            val lastView = layoutManager.findViewByPosition(it.second) ?: return@Observer

            Log.d(TAG, "observe syncPosition to $it")

            // For the final item: with top 200, bottom 1100 and height 1000, 200 > 100, so it
            // scrolls by 1000 - 1100 = -100; otherwise it scrolls by the first view's top.
            if (it.second == layoutManager.itemCount - 1) {

                if (firstView.top > (lastView.bottom - mRecyclerView.height)) {
                    mRecyclerView.scrollBy(0, mRecyclerView.height - lastView.bottom)
                } else {
                    mRecyclerView.scrollBy(0, -firstView.top)
                }

            } else {
                mRecyclerView.scrollBy(0, -firstView.top)
            }

        })

    }

    /**
     * Runs after onCreateView, so binding and mRecyclerView exist before any subscription touches
     * them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindParentViewModel(parentViewModel, viewModel)
        bindData()
        setListener()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    private fun bindParentViewModel(parentViewModel: StockViewModel, viewModel: SubPageStockViewModel) {
        // There is no observeOn here; the thread switch happens where bindData subscribes to
        // viewModel.marketState.
        parentViewModel.marketStateSubject
            .subscribe {
                viewModel.marketState.accept(it)
            }.addTo(disposables)


        parentViewModel.authState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // Stores the flag and then redraws every row, because each visible row may depend
                // on it.
                priceVolumeAdapter.auth = it
                priceVolumeAdapter.refresh()

            }.addTo(disposables)

        // Gives the sub view model the parent's filtered target relay as the input it sorts.
        viewModel.setTargetSource(parentViewModel.relayFilterTargets)
    }

    private fun bindData() {

        viewModel.sortedTargets.observe(viewLifecycleOwner, Observer {
            priceVolumeAdapter.setDataSource(it)
        })

        viewModel.marketState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                priceVolumeAdapter.marketState = it
                priceVolumeAdapter.refresh()

            }.addTo(disposables)

        viewModel.sortButtonGroup
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // Each header gets its own state from the single group emission, so all five
                // update together.
                binding.sortButtonTitle.state = it.target
                binding.sortButtonDealPrice.state = it.price
                binding.sortButtonFluctuation.state = it.fluctuation
                binding.sortButtonAvgol5.state = it.fiveDayAverage
                binding.sortButtonTotalVolume.state = it.totalVolume

            }.addTo(disposables)

        viewModel.subjectToastMsg
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()

            }.addTo(disposables)

    }

    private fun setListener() {

        // The merged stream shares one throttle, so a tap on any header within 250 ms of the last
        // accepted tap is dropped.
        Observable.merge(
            listOf(
                RxView.clicks(binding.sortButtonTitle).map { Widget.TARGET_BTN },
                RxView.clicks(binding.sortButtonDealPrice).map { Widget.DEAL_PRICE_BTN },
                RxView.clicks(binding.sortButtonFluctuation).map { Widget.FLUCTUATION_BTN },
                RxView.clicks(binding.sortButtonAvgol5).map { Widget.AVG_FIVE_BTN },
                RxView.clicks(binding.sortButtonTotalVolume).map { Widget.TOTAL_VOL_BTN }
            )
        )
            .throttleFirst(250, TimeUnit.MILLISECONDS)
            .subscribe {

                viewModel.clickSortBtn(it)

            }.addTo(disposables)

        priceVolumeAdapter.clickIDSubject
            .throttleFirst(250, TimeUnit.MILLISECONDS)
            .subscribe {

                // Sends the clicked id, the current id table and whether the user lacks auth, so
                // the parent can open the detail page.
                parentViewModel.goDetailIntent.onNext(Triple(it, viewModel.currentTargetsIdTable, !parentViewModel.hasAuth))

            }.addTo(disposables)

        priceVolumeAdapter.clickLockSubject
            .throttleFirst(250, TimeUnit.MILLISECONDS)
            .subscribe {

                // Taps on locked rows open the purchasing dialog instead of a detail page.
                openPurchasingDialog()

            }.addTo(disposables)


    }

    override fun onSupportInvisible() {
        Log.d(TAG, "onSupportInvisible")
        // Saves positions before super runs, so the parent already holds them when another page
        // restores its scroll.
        setScroll(mRecyclerView)
        super.onSupportInvisible()
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {

        }
    }

    private fun setScroll(recyclerView: RecyclerView) {
        // Stops any fling so the visible positions read below do not keep changing.
        recyclerView.stopScroll()
        val layoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        // LinearLayoutManager returns NO_POSITION (-1) for an empty list; the value is passed on
        // unchanged.
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        parentViewModel.setScrollPosition(TAG, firstVisiblePosition, lastVisiblePosition)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView")
        // clear() rather than dispose() leaves the container usable, so a recreated view can add
        // new subscriptions to it.
        disposables.clear()
    }
}
