/*
 * Shows a list of stock rows in a RecyclerView with four sort buttons, linking a per-list
 * CustomStockViewModel and a parent CustomGroupMainViewModel, both shared through the activity.
 * Sorted targets arrive as LiveData and replace the adapter's data, while the parent's market
 * state is pushed into both the child view model and the adapter. Sort-button taps go to
 * clickSortBtn, and the resulting button states come back through sortButtonGroup. Row taps become
 * detail intents on the parent. The visible range is saved to the parent when the fragment hides
 * and is restored from the parent's firstVisiblePosition. Rx subscriptions are made in
 * onActivityCreated and are released together in onDestroyView.
 */
package cmoney.linenru.stock.view.monitor.customgroup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.FragmentClassifyBinding
import cmoney.linenru.stock.extension.toPowerUserAuthState
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.utility.LinearLayoutManagerWrapper
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.stock.adapter.BasicInfoAdapter
import cmoney.linenru.stock.viewModel.CustomGroupMainViewModel
import cmoney.linenru.stock.viewModel.CustomStockViewModel

import com.jakewharton.rxbinding2.view.RxView
import com.lorvono.android.cmoney.client.service.UserService

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CustomClassifyFragment: BaseViewBindingFragment<FragmentClassifyBinding>() {

    /**
     * Tags which sort button a merged click came from; NONE is never emitted by the click streams
     * here.
     */
    enum class Widget {
        TARGET_BTN, DEAL_AMOUNT_BTN, INDUSTRY_BTN, CAPITAL_BTN, NONE
    }


    /**
     * Holds every Rx subscription this fragment makes, so that one clear in onDestroyView ends
     * them all.
     */
    private val disposables = CompositeDisposable()
    /**
     * Lazy so that requireActivity runs only after attachment; rows start as BULL until
     * marketStateSubject emits.
     */
    private val basicInfoAdapter by lazy {
        BasicInfoAdapter(requireActivity(),MarketState.BULL)
    }

    /**
     * Activity-scoped, so sibling fragments using sharedViewModel get this same instance.
     */
    internal val viewModel by sharedViewModel<CustomStockViewModel>()

    private val parentViewModel by sharedViewModel<CustomGroupMainViewModel>()

    private val mRecyclerView
        get() = binding.recyclerViewClassify

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentClassifyBinding get() =
            FragmentClassifyBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        setView()
        return binding.root
    }

    private fun setView() {
        mRecyclerView.apply {
            layoutManager = LinearLayoutManagerWrapper(requireContext(), LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            adapter = basicInfoAdapter
        }

        // The pair holds the first and last visible positions saved by setScroll; the list is
        // redrawn and brought near the first one before fine alignment.
        parentViewModel.firstVisiblePosition.observe(viewLifecycleOwner, Observer {
            mRecyclerView.apply {
                adapter?.notifyDataSetChanged()
                scrollToPosition(it.first)

                val lay = (layoutManager as LinearLayoutManager)
                val startView = lay.findViewByPosition(it.first)
                val endView = lay.findViewByPosition(it.second)

                // findViewByPosition gives null for rows not laid out yet, and then only the
                // coarse scrollToPosition applies.
                startView?:return@Observer
                endView?:return@Observer
                // For example, with height 1000, start top 200 and end bottom 1100, 200 > 100, so
                // it scrolls by 1000 - 1100 = -100; otherwise it scrolls by -startView.top to put
                // the first row at the top.
                if (it.second == (lay.itemCount - 1)) {
                    //最后一个
                    if (startView.top > endView.bottom - mRecyclerView.height) {
                        //滚到最底
                        scrollBy(0, mRecyclerView.height - endView.bottom)
                    } else {
                        //正常滚动
                        scrollBy(0, -startView.top)
                    }
                } else {
                    //正常滚动
                    scrollBy(0, -startView.top)
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindParentViewModel(parentViewModel)
        bindData()
        setListener()
    }

    private fun bindParentViewModel(stockViewModel: CustomGroupMainViewModel) {
        // Each market state goes to the child view model and the adapter, followed by a full
        // redraw.
        stockViewModel.marketStateSubject.subscribe {
            viewModel.marketState.accept(it)
            basicInfoAdapter.marketState = it
            basicInfoAdapter.notifyDataSetChanged()
        }.addTo(disposables)

        // throttleFirst passes the first tap and drops any others within 800 ms, so a double tap
        // posts one intent; the last Triple element is false here and true for lock taps.
        basicInfoAdapter.clickIDSubject
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe {
                stockViewModel.liveGoDetailIntent.postValue(Triple(it, viewModel.currentTargetsIdTable, false))
            }
            .addTo(disposables)

        basicInfoAdapter.clickLockSubject
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe {
                stockViewModel.liveGoDetailIntent.postValue(Triple(it, viewModel.currentTargetsIdTable, true))
            }
            .addTo(disposables)
    }

    private fun bindData() {

        // Each sorted list replaces the adapter data, and the parent gets the bullTargets count
        // whatever the market state is.
        viewModel.afterSortedTargets.observe(viewLifecycleOwner, Observer {
            basicInfoAdapter.setDataSource(it)
            parentViewModel.setCurrentItemCountSubject(it.bullTargets.size)
        })

        UserService.instance.userSubject.subscribe {
            basicInfoAdapter.auth = it.authState.toPowerUserAuthState()
        }.addTo(disposables)

        //按鈕更新
        viewModel.sortButtonGroup
                .subscribe {

                    binding.sortButtonTarget.state = it.target
                    binding.sortButtonDealAmount.state = it.dealAmount
                    binding.sortButtonIndustry.state = it.industry
                    binding.sortButtonShareCapital.state = it.capital

                }.addTo(disposables)

        viewModel.subjectToastMsg.subscribe {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }.addTo(disposables)
    }

    private fun setListener() {


        // The four buttons share one throttle, so a tap on any button within 250 ms of a passed
        // tap is dropped.
        Observable.merge(
                listOf(
                        RxView.clicks(binding.sortButtonTarget)
                                .map { Widget.TARGET_BTN },
                        RxView.clicks(binding.sortButtonDealAmount)
                                .map { Widget.DEAL_AMOUNT_BTN },
                        RxView.clicks(binding.sortButtonIndustry)
                                .map { Widget.INDUSTRY_BTN },
                        RxView.clicks(binding.sortButtonShareCapital)
                                .map { Widget.CAPITAL_BTN }
                )
        )
                .throttleFirst(250, TimeUnit.MILLISECONDS)
                .subscribe { btn ->
                    viewModel.clickSortBtn(btn)
                }.addTo(disposables)
    }

    /**
     * The fling is stopped first so that the positions read are final; both values are NO_POSITION
     * (-1) when no row is visible.
     */
    private fun setScroll(recyclerView: RecyclerView) {
        //stop scroll
        recyclerView.stopScroll()

        //save position
        val lay = recyclerView.layoutManager as LinearLayoutManager
        val startP = lay.findFirstVisibleItemPosition()
        val endP = lay.findLastVisibleItemPosition()

        parentViewModel.setScrollPosition(TAG,startP,endP)
    }

    /**
     * The range is saved before the base handling so that it is recorded while the list is still
     * laid out.
     */
    override fun onSupportInvisible() {
        setScroll(mRecyclerView)

        super.onSupportInvisible()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable for the subscriptions added when the
        // view is recreated.
        disposables.clear()

        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance(): CustomClassifyFragment {
            val fragment = CustomClassifyFragment()
            return fragment
        }
    }
}
