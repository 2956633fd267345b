/*
 * Shows a list of stock rows in a RecyclerView and keeps it in step with two activity-scoped view
 * models: a parent StockViewModel and a page-level SubPageStockViewModel. Market state, user auth
 * and sorted targets flow from these models into the adapter. Taps on the four sort buttons become
 * Widget values sent to the page model, which pushes back new button states and sorted lists. Row
 * taps become detail intents, and lock taps open the purchasing dialog. The fragment publishes its
 * visible range when hidden and scrolls to match when the parent publishes one.
 */
package cmoney.linenru.stock.view.stock

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.extension.toPowerUserAuthState
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.utility.LinearLayoutManagerWrapper
import cmoney.linenru.stock.view.BaseFragment
import cmoney.linenru.stock.view.stock.adapter.BasicInfoAdapter
import cmoney.linenru.stock.view.stock.custom.SortButton
import cmoney.linenru.stock.viewModel.StockViewModel

import com.jakewharton.rxbinding2.view.RxView
import com.lorvono.android.cmoney.client.service.UserService

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ClassifyFragment : BaseFragment() {

    /**
     * Lazy, so requireActivity runs only once the fragment is attached; the adapter starts as BULL
     * until marketStateSubject emits.
     */
    private val basicInfoAdapter: BasicInfoAdapter by lazy { BasicInfoAdapter(requireActivity(), MarketState.BULL) }
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mView: View
    private lateinit var sortButtonIndustry: SortButton
    private lateinit var sortButtonTarget: SortButton
    private lateinit var sortButtonDealAmount: SortButton
    private lateinit var sortButtonShareCapital: SortButton

    /**
     * Collects every Rx subscription made in bindParentViewModel, bindData and setListener so
     * onDestroyView can drop them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * sharedViewModel scopes both models to the activity, so sibling fragments read and write the
     * same instances.
     */
    val viewModel: SubPageStockViewModel by sharedViewModel()
    private val parentViewModel: StockViewModel by sharedViewModel()

    /**
     * setListener maps clicks only to the four button values, never to NONE.
     */
    enum class Widget {
        TARGET_BTN,
        DEAL_AMOUNT_BTN,
        INDUSTRY_BTN,
        CAPITAL_BTN,
        NONE,
    }

    companion object {
        fun newInstance(): ClassifyFragment {
            return ClassifyFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_classify, container, false)
        sortButtonTarget = mView.findViewById(R.id.sort_button_target)
        sortButtonDealAmount = mView.findViewById(R.id.sort_button_deal_amount)
        sortButtonIndustry = mView.findViewById(R.id.sort_button_industry)
        sortButtonShareCapital = mView.findViewById(R.id.sort_button_share_capital)
        mRecyclerView = mView.findViewById(R.id.recyclerView_classify)

        // setView relies on the lateinit views assigned just above.
        setView()

        return mView
    }

    private fun setView() {
        val context = requireContext()
        mRecyclerView.apply {
            layoutManager = LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = basicInfoAdapter
        }

        // 監聽其他頁面同步 position
        parentViewModel.firstVisiblePosition.observe(viewLifecycleOwner) { pair ->
            val (first, second) = pair
            mRecyclerView.adapter?.notifyDataSetChanged()
            mRecyclerView.scrollToPosition(first)
            val manager = mRecyclerView.layoutManager as LinearLayoutManager
            // Make sure the positions are visible
            val viewPosition1 = manager.findViewByPosition(first) ?: return@observe
            val viewPosition2 = manager.findViewByPosition(second) ?: return@observe
            Log.d(TAG, "observe syncPosition to $pair")

            // When the range ends at the last row, the first row's top is compared with how far
            // the last row's bottom passes the list height. For example, with height 1000, bottom
            // 1200 and top 300, 300 > 200, so it scrolls by 1000 − 1200 = −200.
            if (second == manager.itemCount - 1) {
                if (viewPosition1.top > (viewPosition2.bottom - mRecyclerView.height)) {
                    val first = mRecyclerView.height - viewPosition2.bottom
                    mRecyclerView.scrollBy(0, first)
                } else {
                    val top = -viewPosition1.top
                    mRecyclerView.scrollBy(0, top)
                }
            } else {
                // A range that does not end at the last row is aligned using only the first row's
                // top.
                val top = -viewPosition1.top
                mRecyclerView.scrollBy(0, top)
            }
        }
    }

    /**
     * Runs after onCreateView, so the sort buttons and adapter are ready before subscriptions
     * attach.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindParentViewModel(parentViewModel)
        bindData()
        setListener()
    }

    private fun bindParentViewModel(stockViewModel: StockViewModel) {
        // Each market state is forwarded to the page model and the adapter, then every row is
        // rebound.
        stockViewModel.marketStateSubject.subscribe {
            viewModel.marketState.accept(it)
            basicInfoAdapter.marketState = it
            basicInfoAdapter.notifyDataSetChanged()
        }.addTo(disposables)

        basicInfoAdapter.apply {
            // throttleFirst passes the first tap and drops any others within 800 ms, so a double
            // tap sends one detail intent. The Triple carries the clicked id, the page's current
            // target table and the negation of hasAuth.
            clickIDSubject
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe {
                    stockViewModel.goDetailIntent.onNext(Triple(it, viewModel.currentTargetsIdTable, !stockViewModel.hasAuth))
                }.addTo(disposables)

            clickLockSubject
                .throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe {
                    openPurchasingDialog()
                }.addTo(disposables)
        }
    }


    private fun bindData() {
        viewModel.sortedTargets.observe(viewLifecycleOwner) {
            basicInfoAdapter.setDataSource(it)
        }

        // Each user emission updates the adapter's auth flag, mapped through toPowerUserAuthState.
        UserService.instance.userSubject.subscribe {
            basicInfoAdapter.auth = it.authState.toPowerUserAuthState()

        }.addTo(disposables)

        // All four button states come in one emission and are applied together.
        viewModel.sortButtonGroup.subscribe {
            sortButtonTarget.state = it.target
            sortButtonDealAmount.state = it.dealAmount
            sortButtonIndustry.state = it.industry
            sortButtonShareCapital.state = it.capital
        }.addTo(disposables)

        viewModel.subjectToastMsg.subscribe {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }.addTo(disposables)
    }

    private fun setListener() {
        // A single 250 ms throttle over the merged streams spans all four buttons, so tapping
        // Target and then Industry within 250 ms drops the Industry tap.
        Observable.merge(
            listOf(
                RxView.clicks(sortButtonTarget).map { Widget.TARGET_BTN },
                RxView.clicks(sortButtonDealAmount).map { Widget.DEAL_AMOUNT_BTN },
                RxView.clicks(sortButtonIndustry).map { Widget.INDUSTRY_BTN },
                RxView.clicks(sortButtonShareCapital).map { Widget.CAPITAL_BTN },
            )
        )
            .throttleFirst(250, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.clickSortBtn(it)
            }.addTo(disposables)

    }

    private fun setScroll(mRecyclerView: RecyclerView) {
        // Stopping any fling first means the captured first and last positions describe a settled
        // list.
        mRecyclerView.stopScroll()
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val second = layoutManager.findLastVisibleItemPosition()

        // Share the visible range so other pages can sync to it
        parentViewModel.setScrollPosition(TAG, first, second)
    }

    /**
     * Records the range before the page hides, so the page that shows next can align to it.
     */
    override fun onSupportInvisible() {
        setScroll(mRecyclerView)
        super.onSupportInvisible()
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable for subscriptions made when the view
        // is recreated; the LiveData observers end on their own with viewLifecycleOwner.
        disposables.clear()
        super.onDestroyView()
    }
}
