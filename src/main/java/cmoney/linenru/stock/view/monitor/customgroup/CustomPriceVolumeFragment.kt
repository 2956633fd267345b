/*
 * Shows a custom stock group as a vertical price/volume list with five sort buttons, driven by two
 * view models shared through the host activity. onCreateView builds the list, then
 * onActivityCreated feeds the parent's market state, auth state and filtered targets into the
 * child view model, subscribes to sorted data and sort-button states, and attaches click streams.
 * The scroll range is saved to the parent when the fragment becomes invisible and restored from
 * the parent's firstVisiblePosition pair. Every Rx subscription goes into one CompositeDisposable
 * that is cleared when the view is destroyed.
 */
package cmoney.linenru.stock.view.monitor.customgroup

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.PriceVolumeFragmentBinding
import cmoney.linenru.stock.utility.LinearLayoutManagerWrapper
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.stock.adapter.CustomGroupPriceVolumeAdapter
import cmoney.linenru.stock.viewModel.CustomGroupMainViewModel
import cmoney.linenru.stock.viewModel.CustomStockViewModel

import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CustomPriceVolumeFragment: BaseViewBindingFragment<PriceVolumeFragmentBinding>() {

    /**
     * Obtained from requireActivity(), so sibling fragments in the same activity see the same
     * instance; NONE skips lazy's synchronization.
     */
    private val viewModel: CustomStockViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<CustomStockViewModel>()
    }

    private val parentViewModel: CustomGroupMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<CustomGroupMainViewModel>()
    }

    /**
     * Built on first use in setView, which needs an attached context.
     */
    private val priceVolumeAdapter : CustomGroupPriceVolumeAdapter by lazy {
        CustomGroupPriceVolumeAdapter(requireContext())
    }

    private val disposables: CompositeDisposable = CompositeDisposable()
    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> PriceVolumeFragmentBinding get() = PriceVolumeFragmentBinding::inflate

    /**
     * A getter rather than a stored field, so each access reads the current binding.
     */
    private val mRecyclerView: RecyclerView
        get() = binding.recyclerView
    companion object {
        fun newInstance() : CustomPriceVolumeFragment {
            return CustomPriceVolumeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setView()
        return binding.root
    }

    private fun setView() {
        mRecyclerView.apply {
            layoutManager = LinearLayoutManagerWrapper(requireActivity(), RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = priceVolumeAdapter
        }

        // The pair is (first, last) visible positions. After jumping to first, an early return
        // happens if either view isn't laid out yet. When last is the final item, the list is
        // aligned so the last item's bottom meets the list bottom, unless the first item would
        // start above the top. Otherwise the first item's top is aligned to the list top. Example:
        // height 1000, first.top 50, last.bottom 900 on the final item gives 50 > -100, so it
        // scrolls by 100.
        parentViewModel.firstVisiblePosition.observe(viewLifecycleOwner) { pair ->
            priceVolumeAdapter.refresh()
            mRecyclerView.scrollToPosition(pair.first)
            val linearLayoutMgr = mRecyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem =
                linearLayoutMgr.findViewByPosition(pair.first) ?: return@observe
            val lastVisibleItem =
                linearLayoutMgr.findViewByPosition(pair.second) ?: return@observe
            // True only when the saved last position is the adapter's final index, itemCount - 1.
            val lastItem = pair.second == linearLayoutMgr.itemCount - 1
            if (lastItem) {
                if (firstVisibleItem.top > lastVisibleItem.bottom - mRecyclerView.height) {
                    mRecyclerView.scrollBy(
                        0, mRecyclerView.height - lastVisibleItem.bottom
                    )
                } else {
                    mRecyclerView.scrollBy(
                        0, 0 - firstVisibleItem.top
                    )
                }
            } else {
                mRecyclerView.scrollBy(
                    0, 0 - firstVisibleItem.top
                )
            }
        }
    }

    /**
     * Runs after onCreateView, so binding exists before bindData and setListener touch its views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.d(TAG, "onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        bindParentViewModel(parentViewModel, viewModel)
        bindData()
        setListener()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    private fun bindParentViewModel(parentViewModel: CustomGroupMainViewModel, viewModel: CustomStockViewModel) {
        // No observeOn here, so accept runs on whichever thread the parent emits on. The adapter
        // update in bindData switches to the main thread itself.
        parentViewModel.marketStateSubject.subscribe {
            viewModel.marketState.accept(it)
        }.addTo(disposables)

        parentViewModel.authState.observeOn(AndroidSchedulers.mainThread()).subscribe {
            priceVolumeAdapter.auth = it
            priceVolumeAdapter.refresh()
        }.addTo(disposables)


        // The child view model sorts whatever targets the parent's filter relay supplies.
        viewModel.setTargetSource(parentViewModel.relayFilterTargets)
    }

    private fun bindData() {
        viewModel.afterSortedTargets.observe(viewLifecycleOwner) {
            priceVolumeAdapter.setDataSource(it)
            // Reports the number of bull targets back to the parent.
            parentViewModel.setCurrentItemCountSubject(it.bullTargets.size)
        }

        // Current State
        viewModel.marketState.observeOn(AndroidSchedulers.mainThread()).subscribe {
            priceVolumeAdapter.marketState = it
            priceVolumeAdapter.refresh()
        }.addTo(disposables)

        viewModel.sortButtonGroup.observeOn(AndroidSchedulers.mainThread()).subscribe { grp ->
            binding.sortButtonTitle.state = grp.target
            binding.sortButtonDealPrice.state = grp.price
            binding.sortButtonFluctuation.state = grp.fluctuation
            binding.sortButtonAvgol5.state = grp.fiveDayAverage
            binding.sortButtonTotalVolume.state = grp.totalVolume
        }.addTo(disposables)

        // Toasts are shown on the main thread, since the subject may emit elsewhere.
        viewModel.subjectToastMsg.observeOn(AndroidSchedulers.mainThread()).subscribe {
            Toast.makeText(context,it,Toast.LENGTH_SHORT).show()
        }.addTo(disposables)
    }

    private fun setListener() {
        // Each button's clicks are mapped to a Widget and merged into one stream. throttleFirst
        // keeps only the first click in each 250 ms window, so two taps 100 ms apart on any
        // buttons cause a single clickSortBtn.
        Observable.merge(
            listOf(
                RxView.clicks(binding.sortButtonTitle).map { Widget.TARGET_BTN },
                RxView.clicks(binding.sortButtonDealPrice).map { Widget.DEAL_PRICE_BTN },
                RxView.clicks(binding.sortButtonFluctuation).map { Widget.FLUCTUATION_BTN },
                RxView.clicks(binding.sortButtonAvgol5).map { Widget.AVG_FIVE_BTN },
                RxView.clicks(binding.sortButtonTotalVolume).map { Widget.TOTAL_VOL_BTN }
            )
        ).throttleFirst(250,TimeUnit.MILLISECONDS).subscribe {
            viewModel.clickSortBtn(it)
        }.addTo(disposables)

        priceVolumeAdapter.clickIDSubject.throttleFirst(250,TimeUnit.MILLISECONDS).subscribe {
            Log.d(TAG, "PriceVolumeViewHolder click $it")
            // The third value is false for a row click and true for the lock click below; both
            // pass the current id table so the detail screen gets the list context.
            parentViewModel.liveGoDetailIntent.postValue(Triple(it, viewModel.currentTargetsIdTable, false))
        }.addTo(disposables)

        priceVolumeAdapter.clickLockSubject.throttleFirst(250, TimeUnit.MILLISECONDS).subscribe {
            parentViewModel.liveGoDetailIntent.postValue(Triple(it, viewModel.currentTargetsIdTable, true))
        }.addTo(disposables)
    }

    /**
     * Stopping the scroll first means the positions read are not from a list still in motion.
     * LinearLayoutManager reports NO_POSITION (-1) when no child is shown.
     */
    private fun setScroll(recyclerView: RecyclerView) {
        recyclerView.stopScroll()
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()

        // TAG tells the parent which fragment saved this range.
        parentViewModel.setScrollPosition(TAG, firstPosition, lastPosition)
    }

    override fun onSupportInvisible() {
        Log.d(TAG, "onSupportInvisible")
        setScroll(mRecyclerView)
        super.onSupportInvisible()
        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /**
     * clear() rather than dispose() leaves the composite usable, so subscriptions added after the
     * view is rebuilt are still tracked.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onDestroyView")
        disposables.clear()
    }

    /**
     * The first five values are emitted by the sort-button clicks; NONE is never produced by any
     * stream in this fragment.
     */
    enum class Widget {
        TARGET_BTN,
        DEAL_PRICE_BTN,
        FLUCTUATION_BTN,
        AVG_FIVE_BTN,
        TOTAL_VOL_BTN,
        NONE
    }
}
