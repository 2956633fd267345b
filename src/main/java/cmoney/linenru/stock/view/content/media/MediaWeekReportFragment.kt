/*
 * Shows the week-report media list from the activity-shared MediaViewModel in a vertical
 * RecyclerView. onViewCreated sets up the list, then the swipe-refresh and over-scroll listeners,
 * then the observers, whose setup ends by requesting the playlist. Swipe refresh calls
 * fetchWeekReportPlaylist again, while over-scrolling calls fetchMoreWeekReportPlaylist. The view
 * model's loading event drives both loading indicators. Item taps are logged through FlurryManager
 * and then handed to the view model.
 */
package cmoney.linenru.stock.view.content.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.databinding.FragmentMediaWeekReportBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.viewModel.MediaViewModel
import com.privovio.stockauthorityforum.view.forum.OverScrollLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 週報Fragment
 */
class MediaWeekReportFragment : BaseViewBindingFragment<FragmentMediaWeekReportBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): MediaWeekReportFragment {
            // The empty Bundle makes arguments non-null, so the let block in onCreate runs, though
            // it does nothing.
            return MediaWeekReportFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override val viewBindingFactory: (
        LayoutInflater, ViewGroup?,
        Boolean
    ) -> FragmentMediaWeekReportBinding
        get() = FragmentMediaWeekReportBinding::inflate

    // Shared with the hosting activity
    private val viewModel by sharedViewModel<MediaViewModel>()

    /**
     * Lazy creation builds the adapter once per fragment instance, so it is reused if the view is
     * recreated. Each tap logs an event before forwarding the click state.
     */
    private val mAdapter by lazy {
        MediaRecyclerViewAdapter(mediaDiffCallback) {
            FlurryManager.getInstance().logEvent("VDO_Viedo_31")
            viewModel.setOnMediaClickState(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // RecyclerView
        initRecyclerView()

        // SwipeRefreshLayout
        settingSwipeRefreshLayout()

        // 監聽
        initObservation()
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        binding.weekReportRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
    }

    /**
     * 監聽 Observer
     */
    private fun initObservation() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. The
        // safe cast skips the update if the adapter is not a MediaRecyclerViewAdapter. After
        // submitList, notifyDataSetChanged forces a full rebind.
        viewModel.liveWeekReportPlaylist.observe(viewLifecycleOwner) {
            (binding.weekReportRecyclerView.adapter as? MediaRecyclerViewAdapter)?.apply {
                submitList(it.itemList)
                notifyDataSetChanged()
            }
        }

        viewModel.liveMediaLoadingEvent.observe(viewLifecycleOwner) {
            // A true value only sets the over-scroll loading flag. A false value also stops the
            // swipe-refresh spinner, ending both indicators together.
            binding.overScrollLayout.isLoading = it.boolean
            if (!it.boolean) binding.articleSwipeRefreshLayout.isRefreshing = false
        }

        // This runs after both observers are registered, on every view creation.
        viewModel.fetchWeekReportPlaylist()
    }

    /**
     * 初始化設定 SwipeRefreshLayout
     */
    private fun settingSwipeRefreshLayout() {
        binding.articleSwipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchWeekReportPlaylist()
        }

        binding.overScrollLayout.apply {
            // Binding the RecyclerView lets the over-scroll layout detect the end-of-list pull
            // that triggers onLoading.
            bindRecyclerView(binding.weekReportRecyclerView)
            setOnLoadingListener(object : OverScrollLayout.OnLoadingListener {
                override fun onLoading() {
                    viewModel.fetchMoreWeekReportPlaylist()
                }
            })
        }
    }
}
