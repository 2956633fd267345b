/*
 * Shows a signal table as two vertical lists, a title column and a content area, which scroll in
 * step and draw from a shared CustomStockViewModel and a parent CustomGroupMainViewModel.
 * onCreateView sets up both lists and restores a scroll position from the parent.
 * onActivityCreated then connects market state, target data, user auth state, sort-button states,
 * toasts and id changes to the adapters and header views. It also turns row, lock and sort-header
 * clicks into view-model calls. When hidden, the fragment reports its visible range to the parent;
 * onDestroyView drops its subscriptions and list references.
 */
package cmoney.linenru.stock.view.monitor.customgroup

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
import cmoney.linenru.stock.extension.toPowerUserAuthState
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.utility.LinearLayoutManagerWrapper
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.stock.adapter.SignalContentAdapter
import cmoney.linenru.stock.view.stock.adapter.SignalTitleAdapter
import cmoney.linenru.stock.viewModel.CustomGroupMainViewModel
import cmoney.linenru.stock.viewModel.CustomStockViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.concurrent.TimeUnit

class CustomSignalFragment : BaseViewBindingFragment<FragmentSignalBinding>() {

    /**
     * Tells setListener which sort header was clicked; each header's click stream maps to one
     * constant before it reaches clickSortBtn.
     */
    enum class Widget {
        TARGET_BTN, MATCH_COUNT_BTN, COLUMN_1_BTN, COLUMN_2_BTN, COLUMN_3_BTN, COLUMN_4_BTN, COLUMN_5_BTN, COLUMN_6_BTN, COLUMN_7_BTN
    }

    /**
     * Starts empty with BULL and PAID; every afterSortedTargets emission replaces the market state
     * and data, and every userSubject emission replaces the auth state.
     */
    private val contentAdapter: SignalContentAdapter by lazy {
        SignalContentAdapter(
            mutableListOf(),
            MarketState.BULL,
            UserAuthState.PAID
        )
    }

    /**
     * Starts empty with PAID; it gets the same data and auth updates as contentAdapter, so rows in
     * both lists stay aligned.
     */
    private val titleAdapter: SignalTitleAdapter by lazy {
        SignalTitleAdapter(
            mutableListOf(),
            UserAuthState.PAID
        )
    }

    /**
     * sharedViewModel scopes these to the host activity, so other fragments under that activity
     * see the same state.
     */
    private val viewModel: CustomStockViewModel by sharedViewModel()

    private val parentViewModel: CustomGroupMainViewModel by sharedViewModel()

    /**
     * Index 0 holds the title list and index 1 the content list, matching the tags set in setView;
     * the scroll and touch listeners walk this array.
     */
    private val mRecyclerViews = arrayOfNulls<RecyclerView>(2)

    /**
     * Tag of the list the user last touched, set in onInterceptTouchEvent. It is null until the
     * first touch, and then onScrolled mirrors nothing.
     */
    private var currentRecyclerViewTag: Any? = null

    // Rx
    private val disposables = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> FragmentSignalBinding
        get() = FragmentSignalBinding::inflate

    companion object {
        fun newInstance(): CustomSignalFragment {
            return CustomSignalFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // setView reads binding, so it runs after the base call.
        setView()
        return binding.root
    }

    private fun setView() {
        binding.recyclerViewContent.layoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewTitle.layoutManager = LinearLayoutManagerWrapper(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerViewContent.setHasFixedSize(true)
        binding.recyclerViewTitle.setHasFixedSize(true)
        binding.recyclerViewContent.adapter = contentAdapter
        binding.recyclerViewTitle.adapter = titleAdapter

        // These two slots must be filled before setListener runs, or no listeners attach.
        mRecyclerViews[0] = binding.recyclerViewTitle
        mRecyclerViews[1] = binding.recyclerViewContent

        // Tags double as the identity that onScrolled compares against currentRecyclerViewTag.
        binding.recyclerViewTitle.tag = 0
        binding.recyclerViewContent.tag = 1

        // visiblePair holds the first and last visible positions. Both lists jump to the first
        // position, then both get the same pixel offset so their rows stay aligned.
        parentViewModel.firstVisiblePosition.observe(viewLifecycleOwner) { visiblePair ->
            contentAdapter.notifyDataSetChanged()
            titleAdapter.notifyDataSetChanged()

            for (recyclerView in mRecyclerViews) {
                recyclerView?.scrollToPosition(visiblePair.first)
            }

            // The cast needs the manager from setView to be a LinearLayoutManager.
            val mLayoutManager = binding.recyclerViewContent.layoutManager as LinearLayoutManager
            // Either view can be null when it has not been laid out yet; the observer then stops
            // after scrollToPosition.
            val mPinnedShortView = mLayoutManager.findViewByPosition(visiblePair.first) ?: return@observe
            val mLastShortView = mLayoutManager.findViewByPosition(visiblePair.second) ?: return@observe

            Log.d(TAG, "syncPosition observe to $visiblePair")

            // The last-item case picks its offset by comparing the pinned top with the last bottom
            // minus the content height. With height 800, last bottom 1000 and pinned top 250, 250
            // > 200, so both lists scroll by titleHeight - 1000.
            if (visiblePair.second == mLayoutManager.itemCount - 1) {
                if (mPinnedShortView.top > mLastShortView.bottom - binding.recyclerViewContent.height) {
                    for (recyclerView in mRecyclerViews) {
                        recyclerView?.scrollBy(0, binding.recyclerViewTitle.height - mLastShortView.bottom)
                    }
                } else {
                    for (recyclerView in mRecyclerViews) {
                        recyclerView?.scrollBy(0, -mPinnedShortView.top)
                    }
                }
            } else {
                for (recyclerView in mRecyclerViews) {
                    recyclerView?.scrollBy(0, -mPinnedShortView.top)
                }
            }
        }
    }

    /**
     * Runs after onCreateView, so binding and mRecyclerViews are set before the subscriptions and
     * listeners attach.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindParentViewModel()
        bindData()
        setListener()
    }

    private fun bindParentViewModel() {
        // Forwards each parent market state into the child view model, which feeds
        // contentAdapter.marketState on the next sorted-target emission.
        parentViewModel.marketStateSubject.subscribe {
            viewModel.marketState.accept(it)
        }.addTo(disposables)
    }

    private fun bindData() {
        // Expects at least seven entries, one per column header C1 to C7. Headers are skipped once
        // the view is gone, but the adapters are still notified.
        viewModel.titlesRes.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (view != null) {
                binding.sortButtonTitleC1.setText(it[0])
                binding.sortButtonTitleC2.setText(it[1])
                binding.sortButtonTitleC3.setText(it[2])
                binding.sortButtonTitleC4.setText(it[3])
                binding.sortButtonTitleC5.setText(it[4])
                binding.sortButtonTitleC6.setText(it[5])
                binding.sortButtonTitleC7.setText(it[6])
            }
            contentAdapter.notifyDataSetChanged()
            titleAdapter.notifyDataSetChanged()
        }.addTo(disposables)

        // Both adapters get the same targetInfo so row indexes match across lists. The parent gets
        // the count of bullTargets.
        viewModel.afterSortedTargets.observe(viewLifecycleOwner) { signalTargets ->
            contentAdapter.marketState = viewModel.marketState.value!!
            contentAdapter.data = viewModel.targetInfo()
            titleAdapter.data = viewModel.targetInfo()
            contentAdapter.notifyDataSetChanged()
            titleAdapter.notifyDataSetChanged()
            parentViewModel.setCurrentItemCountSubject(signalTargets.bullTargets.size)
        }

        // Converts each user's auth state and pushes it to both adapters, which then redraw.
        UserService.getInstance().userSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            titleAdapter.authState = it.authState.toPowerUserAuthState()
            contentAdapter.authState = it.authState.toPowerUserAuthState()
            titleAdapter.notifyDataSetChanged()
            contentAdapter.notifyDataSetChanged()
        }.addTo(disposables)

        // Copies each header's sort state onto its button, so clickSortBtn results show on all
        // nine headers.
        viewModel.sortButtonGroup.subscribe {
            binding.sortButtonTarget.state = it.target
            binding.sortButtonMatchCount.state = it.matchCount
            binding.sortButtonTitleC1.state = it.column_1
            binding.sortButtonTitleC2.state = it.column_2
            binding.sortButtonTitleC3.state = it.column_3
            binding.sortButtonTitleC4.state = it.column_4
            binding.sortButtonTitleC5.state = it.column_5
            binding.sortButtonTitleC6.state = it.column_6
            binding.sortButtonTitleC7.state = it.column_7
        }.addTo(disposables)

        viewModel.subjectToastMsg.subscribe {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }.addTo(disposables)

        // Relays a changed id to both adapters through their performChangeId subjects on the main
        // thread.
        viewModel.subjectChangedId.observeOn(AndroidSchedulers.mainThread()).subscribe {
            contentAdapter.performChangeId.onNext(it)
            titleAdapter.performChangeId.onNext(it)
        }.addTo(disposables)
    }

    private fun setListener() {
        // Only the list whose tag matches currentRecyclerViewTag forwards its movement. For
        // example, if the content (tag 1) scrolls dy=40, the title gets scrollBy(0, 40), and its
        // own onScrolled sees tag 0, not 1, and returns, so the movement does not echo back.
        for (recyclerView in mRecyclerViews) {
            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (recyclerView.tag != currentRecyclerViewTag) return
                    for (mixRecyclerView in mRecyclerViews) {
                        if (mixRecyclerView?.tag != currentRecyclerViewTag) {
                            mixRecyclerView?.scrollBy(dx, dy)
                        }
                    }
                }
            })
        }

        for (recyclerView in mRecyclerViews) {
            // Runs on each touch in either list. It marks that list as the scroll driver and stops
            // any list still settling from a fling. It returns false so it never takes the touch.
            recyclerView?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    currentRecyclerViewTag = rv.tag
                    for (otherRecyclerView in mRecyclerViews) {
                        // A cleared slot ends the loop early, leaving the remaining lists
                        // unchecked.
                        if (otherRecyclerView == null) {
                            return false
                        }
                        if (otherRecyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            otherRecyclerView.stopScroll()
                        }
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            })
        }

        // Row clicks from both adapters are merged, and only the first in each 800 ms window goes
        // through. It is posted as (id, id table, false); postValue lets this run off the main
        // thread.
        Observable.merge(titleAdapter.clickIDSubject, contentAdapter.clickIDSubject)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe {
                parentViewModel.liveGoDetailIntent.postValue(
                    Triple(
                        it,
                        viewModel.currentTargetsIdTable,
                        false
                    )
                )
            }.addTo(disposables)

        // Lock clicks follow the same path but post true as the third value, which separates them
        // from plain row clicks.
        Observable.merge(titleAdapter.clickLockSubject, contentAdapter.clickLockSubject)
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe {
                parentViewModel.liveGoDetailIntent.postValue(
                    Triple(
                        it,
                        viewModel.currentTargetsIdTable,
                        true
                    )
                )
            }.addTo(disposables)

        // Nine header click streams merge into one, keeping only the first click in each 250 ms
        // window before sorting.
        Observable.merge(
            listOf(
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
        ).throttleFirst(250, TimeUnit.MILLISECONDS).subscribe {
            viewModel.clickSortBtn(it)
        }.addTo(disposables)
    }

    /**
     * Stops both lists so the positions read are settled, then sends the content list's first and
     * last visible positions to the parent under TAG. An empty list gives
     * RecyclerView.NO_POSITION.
     */
    private fun setScroll() {
        for (recyclerView in mRecyclerViews) {
            recyclerView?.stopScroll()
        }
        val mLayoutManager = binding.recyclerViewContent.layoutManager as LinearLayoutManager
        val firstVisibilityItem = mLayoutManager.findFirstVisibleItemPosition()
        val lastVisibilityItem = mLayoutManager.findLastVisibleItemPosition()

        parentViewModel.setScrollPosition(
            TAG,
            firstVisibilityItem,
            lastVisibilityItem
        )
    }

    override fun onSupportInvisible() {
        // Saves the scroll position before the base class handles the hide.
        setScroll()
        super.onSupportInvisible()
    }

    override fun onDestroyView() {
        // Drops all Rx subscriptions, then clears the array so the listeners cannot reach
        // destroyed lists.
        disposables.clear()
        mRecyclerViews[0] = null
        mRecyclerViews[1] = null
        super.onDestroyView()
    }
}
