/*
 * Shows a signal table built from two vertical lists side by side, a title column and a content
 * area, kept scrolling together, with nine sort buttons above them. Data from
 * SubPageStockViewModel and the user profile stream is pushed into both adapters, and both are
 * refreshed together on each change. Scroll position is shared with StockViewModel: it is reported
 * when the page becomes invisible and restored when firstVisiblePosition emits. setView in
 * onCreateView fills mRecyclerViews before onActivityCreated binds data and listeners, and the Rx
 * subscriptions live in one CompositeDisposable that is cleared in onDestroyView.
 */
package cmoney.linenru.stock.view.stock

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.databinding.FragmentSignalBinding
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.extension.toPowerUserAuthState
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.utility.LinearLayoutManagerWrapper
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.stock.adapter.SignalContentAdapter
import cmoney.linenru.stock.view.stock.adapter.SignalTitleAdapter
import cmoney.linenru.stock.viewModel.StockViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignalFragment: BaseViewBindingFragment<FragmentSignalBinding>() {

    companion object {
        fun newInstance() = SignalFragment()
    }

    /**
     * Each value names one sort button; the click streams map to these values and pass them to
     * clickSortBtn.
     */
    enum class Widget {
        TARGET_BTN, MATCH_COUNT_BTN, COLUMN_1_BTN, COLUMN_2_BTN, COLUMN_3_BTN, COLUMN_4_BTN, COLUMN_5_BTN, COLUMN_6_BTN, COLUMN_7_BTN
    }

    private val disposables = CompositeDisposable()

    /**
     * Both adapters start with empty lists, BULL and PAID until the view model and profile streams
     * supply real values.
     */
    private val contentAdapter by lazy {
        SignalContentAdapter(
            arrayListOf(), MarketState.BULL, UserAuthState.PAID
        )
    }
    private val titleAdapter by lazy { SignalTitleAdapter(arrayListOf(), UserAuthState.PAID) }

    /**
     * Tag of the list the user last touched; it stays null until the first touch, so no scroll is
     * mirrored before then.
     */
    private var currentRecyclerViewTag: Any? = null
    /**
     * Index 0 holds the title list and index 1 the content list, matching the tags set in setView.
     */
    private val mRecyclerViews = arrayOf<RecyclerView?>(null, null)

    private val viewModel by sharedViewModel<SubPageStockViewModel>()
    private val parentViewModel by sharedViewModel<StockViewModel>()

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> FragmentSignalBinding get() =
        FragmentSignalBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setView reads binding, so it runs only after the base call.
        super.onCreateView(inflater, container, savedInstanceState)
        setView()

        return binding.root
    }

    private fun setView() {
        val orientation = LinearLayoutManager.VERTICAL

        binding.recyclerViewContent.layoutManager =
            LinearLayoutManagerWrapper(requireContext(), orientation, false)
        binding.recyclerViewTitle.layoutManager =
            LinearLayoutManagerWrapper(requireContext(), orientation, false)
        binding.recyclerViewContent.setHasFixedSize(true)
        binding.recyclerViewTitle.setHasFixedSize(true)
        binding.recyclerViewContent.adapter = contentAdapter
        binding.recyclerViewTitle.adapter = titleAdapter

        mRecyclerViews.apply {
            this[0] = binding.recyclerViewTitle
            this[1] = binding.recyclerViewContent
        }
        // The scroll and touch listeners tell the two lists apart only by these tags.
        binding.recyclerViewTitle.tag = 0
        binding.recyclerViewContent.tag = 1

        // Restores a saved range: both lists jump to firstPos, then get a pixel offset measured on
        // the content list's layout manager.
        parentViewModel.firstVisiblePosition.observe(viewLifecycleOwner) { (firstPos, lastPos) ->
            contentAdapter.notifyDataSetChanged()
            titleAdapter.notifyDataSetChanged()
            mRecyclerViews.forEach {
                it?.scrollToPosition(firstPos)
            }

            val layoutManager = binding.recyclerViewContent.layoutManager as LinearLayoutManager
            // If either row has no attached view, the offset step is skipped and only the
            // scrollToPosition above applies.
            val realFirstPos = layoutManager.findViewByPosition(firstPos) ?: return@observe
            val realLastPos = layoutManager.findViewByPosition(lastPos) ?: return@observe
            Log.d(TAG, "syncPosition observe to ($firstPos, $lastPos)")
            // When the saved range ends at the final item, the branch compares the first row's top
            // with the last row's bottom minus the content list's height.
            if(lastPos == layoutManager.itemCount - 1) {
                // Example: content height 1000, last row bottom 900 gives -100; a first row top of
                // 200 takes this branch and shifts both lists by title height minus 900, while a
                // first row top of -150 takes the else branch.
                if(realFirstPos.top > realLastPos.bottom - binding.recyclerViewContent.height) {
                    mRecyclerViews.forEach {
                        it?.scrollBy(0, binding.recyclerViewTitle.height-realLastPos.bottom)
                    }
                }else{
                    mRecyclerViews.forEach {
                        // Shifting by the negative top moves the first row's top edge to the
                        // list's top, e.g. a top of -40 scrolls both lists by 40.
                        it?.scrollBy(0, -realFirstPos.top)
                    }
                }
            }else{
                mRecyclerViews.forEach {
                    it?.scrollBy(0, -realFirstPos.top)
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        bindParentViewModel()
        bindData()
        setListener()
    }

    private fun bindParentViewModel() {
        // Passes each market state from the parent view model into this page's view model.
        parentViewModel.marketStateSubject.subscribe { marketState ->
            viewModel.marketState.accept(marketState)
        }.addTo(disposables)
    }

    private fun bindData() {
        viewModel.titlesRes
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { strs ->
                view?.let {
                    // The titles emission must hold at least seven entries, one per column button.
                    binding.sortButtonTitleC1.setText(strs[0])
                    binding.sortButtonTitleC2.setText(strs[1])
                    binding.sortButtonTitleC3.setText(strs[2])
                    binding.sortButtonTitleC4.setText(strs[3])
                    binding.sortButtonTitleC5.setText(strs[4])
                    binding.sortButtonTitleC6.setText(strs[5])
                    binding.sortButtonTitleC7.setText(strs[6])
                }
                // The adapters are refreshed even when the view is gone, since only the setText
                // calls sit inside the view check.
                contentAdapter.notifyDataSetChanged()
                titleAdapter.notifyDataSetChanged()
            }.addTo(disposables)

        viewModel.sortedTargets.observe(viewLifecycleOwner) {
            // Relies on marketState already holding a value when the sorted list arrives.
            val marketState: MarketState = viewModel.marketState.value!!
            contentAdapter.marketState = marketState
            // Both adapters get the list from targetInfo, so the title column and the content rows
            // match row for row.
            contentAdapter.data = viewModel.targetInfo()
            titleAdapter.data = viewModel.targetInfo()

            contentAdapter.notifyDataSetChanged()
            titleAdapter.notifyDataSetChanged()
        }

        UserService.getInstance().userSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { profile ->
                titleAdapter.authState = profile.authState.toPowerUserAuthState()
                contentAdapter.authState = profile.authState.toPowerUserAuthState()

                titleAdapter.notifyDataSetChanged()
                contentAdapter.notifyDataSetChanged()
            }.addTo(disposables)

        viewModel.sortButtonGroup.subscribe { state ->
            binding.sortButtonTarget.state = state.target
            binding.sortButtonMatchCount.state = state.matchCount
            binding.sortButtonTitleC1.state = state.column_1
            binding.sortButtonTitleC2.state = state.column_2
            binding.sortButtonTitleC3.state = state.column_3
            binding.sortButtonTitleC4.state = state.column_4
            binding.sortButtonTitleC5.state = state.column_5
            binding.sortButtonTitleC6.state = state.column_6
            binding.sortButtonTitleC7.state = state.column_7
        }.addTo(disposables)

        viewModel.subjectToastMsg.subscribe {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }.addTo(disposables)

        viewModel.subjectChangedId
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A changed id goes to both adapters so that each list can react to it.
                contentAdapter.performChangeId.onNext(it)
                titleAdapter.performChangeId.onNext(it)
            }
            .addTo(disposables)
    }


    private fun setListener() {
        // Mirror the scroll of the touched list onto the other list
        mRecyclerViews.forEach { recyclerView ->
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only the list whose tag matches the last touch forwards its scroll, so the
                    // copied scrollBy on the other list does not echo back.
                    if (recyclerView.tag == currentRecyclerViewTag) {
                        for (i in mRecyclerViews) {
                            if (i != null) {
                                if (i.tag != currentRecyclerViewTag) {
                                    i.scrollBy(dx, dy)
                                }
                            }
                        }
                    }
                }
            })
        }

        mRecyclerViews.forEach { recyclerView ->
            recyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Every touch on either list marks it as the source of scrolling, and any list
                    // that is still flinging is stopped so the old motion does not keep mirroring.
                    currentRecyclerViewTag = rv.tag
                    for (i in mRecyclerViews) {
                        if (i == null) {
                            break
                        } else {
                            if (i.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                                i.stopScroll()
                            }
                        }
                    }
                    // Returning false leaves the touch to the list's normal handling; the listener
                    // only watches.
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }

        // The two adapters' streams are merged before throttling, so after one row click any
        // further click from either list within 800 ms is dropped.
        Observable.merge(
            titleAdapter.clickIDSubject,
            contentAdapter.clickIDSubject
        ).throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe {
                // Sends the clicked id, the current id table and the negated hasAuth flag to the
                // parent view model.
                parentViewModel.goDetailIntent.onNext(
                    Triple(it, viewModel.currentTargetsIdTable, !parentViewModel.hasAuth)
                )
            }.addTo(disposables)

        Observable.merge(
            titleAdapter.clickLockSubject,
            contentAdapter.clickLockSubject
        ).throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe {
                // Taps on locked rows from either list share one 800 ms throttle before the
                // purchase dialog opens.
                openPurchasingDialog()
            }.addTo(disposables)

        val clickObservable = listOf(
            RxView.clicks(binding.sortButtonTarget).map { Widget.TARGET_BTN },
            RxView.clicks(binding.sortButtonMatchCount).map { Widget.MATCH_COUNT_BTN },
            RxView.clicks(binding.sortButtonTitleC1).map { Widget.COLUMN_1_BTN },
            RxView.clicks(binding.sortButtonTitleC2).map { Widget.COLUMN_2_BTN },
            RxView.clicks(binding.sortButtonTitleC3).map { Widget.COLUMN_3_BTN },
            RxView.clicks(binding.sortButtonTitleC4).map { Widget.COLUMN_4_BTN },
            RxView.clicks(binding.sortButtonTitleC5).map { Widget.COLUMN_5_BTN },
            RxView.clicks(binding.sortButtonTitleC6).map { Widget.COLUMN_6_BTN },
            RxView.clicks(binding.sortButtonTitleC7).map { Widget.COLUMN_7_BTN }
        )

        // All nine buttons share a single 250 ms throttle, so quick taps across different buttons
        // also count as one.
        Observable.merge(clickObservable).throttleFirst(250, TimeUnit.MILLISECONDS).subscribe {
            viewModel.clickSortBtn(it)
        }.addTo(disposables)

    }

    private fun setScroll() {
        // Scrolling is stopped first so that the positions read next do not change while they are
        // being read.
        mRecyclerViews.forEach { recyclerView ->
            recyclerView?.stopScroll()
        }
        val layoutManager = binding.recyclerViewContent.layoutManager as LinearLayoutManager
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        // Reports the content list's visible range to the parent view model under this fragment's
        // TAG.
        parentViewModel.setScrollPosition(TAG, firstPos, lastPos)
    }

    override fun onSupportInvisible() {
        // The range is stored before the base call makes the page invisible.
        setScroll()
        super.onSupportInvisible()
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable, so onActivityCreated can add new
        // subscriptions when the view is created again.
        disposables.clear()
        // Dropping both list references keeps the array from holding views after they are
        // destroyed.
        mRecyclerViews[0] = null
        mRecyclerViews[1] = null
        super.onDestroyView()
    }
}
