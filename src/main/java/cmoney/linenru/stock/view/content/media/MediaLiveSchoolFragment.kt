/*
 * Shows the live-school media playlist in a list, driven by a MediaViewModel that Koin scopes to
 * the host activity, so other fragments of that activity share the same state. Swipe-to-refresh
 * re-runs the full playlist fetch, and over-scrolling the list asks the view model for more items.
 * Each playlist emission stops the refresh spinner and replaces the adapter's list, while loading
 * events toggle the over-scroll indicator. The view setup order matters, because the observer
 * reaches the adapter through the recycler view.
 */
package cmoney.linenru.stock.view.content.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.databinding.FragmentMediaLiveSchoolBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.viewModel.MediaViewModel
import com.privovio.stockauthorityforum.view.forum.OverScrollLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MediaLiveSchoolFragment : BaseViewBindingFragment<FragmentMediaLiveSchoolBinding>() {

    internal val viewModel: MediaViewModel by sharedViewModel()

    /**
     * Built lazily, once per fragment instance. Each item click logs an analytics event and then
     * passes the MediaClickState to the shared view model.
     */
    private val mAdapter: MediaRecyclerViewAdapter by lazy {
        MediaRecyclerViewAdapter(mediaDiffCallback) { clickState: MediaClickState ->
            FlurryManager.getInstance().logEvent("VDO_Viedo_31")
            viewModel.setOnMediaClickState(clickState)
        }
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> FragmentMediaLiveSchoolBinding =
        FragmentMediaLiveSchoolBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to be attached before observation starts, because the observer finds it
        // through liveSchoolRecyclerView.adapter. If the adapter were missing, the safe cast would
        // yield null and every list update would be silently dropped.
        initRecyclerView()
        settingSwipeRefreshLayout()
        initObservation()
    }

    private fun initRecyclerView() {
        with(binding) {
            liveSchoolRecyclerView.layoutManager = LinearLayoutManager(liveSchoolRecyclerView.context)
            liveSchoolRecyclerView.adapter = mAdapter
        }
    }

    private fun initObservation() {
        viewModel.liveLiveSchoolPlaylist.observe(viewLifecycleOwner, Observer { mediaData ->
            with(binding) {
                // This clears the spinner on any playlist emission, whether it came from a
                // pull-to-refresh or a load-more.
                articleSwipeRefreshLayout.isRefreshing = false
                (liveSchoolRecyclerView.adapter as? MediaRecyclerViewAdapter)?.apply {
                    submitList(mediaData.itemList)
                    notifyDataSetChanged()
                }
            }
        })
        // IsLoading shows the over-scroll indicator (true), and EndLoading hides it (false).
        viewModel.liveMediaLoadingEvent.observe(viewLifecycleOwner, Observer { loadingEvent ->
            binding.overScrollLayout.isLoading = loadingEvent.boolean
        })
        // The initial fetch runs each time the view is created, after both observers are in place.
        viewModel.fetchLiveSchoolPlayList()
    }

    private fun settingSwipeRefreshLayout() {
        binding.articleSwipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchLiveSchoolPlayList()
        }

        binding.overScrollLayout.bindRecyclerView(binding.liveSchoolRecyclerView)
        // Over-scroll loading calls the load-more fetch, while the swipe refresh above calls the
        // full playlist fetch.
        binding.overScrollLayout.setOnLoadingListener(object : OverScrollLayout.OnLoadingListener {
            override fun onLoading() {
                viewModel.fetchMoreLiveSchoolPlayList()
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance() = MediaLiveSchoolFragment().apply {
            arguments = Bundle().apply {}
        }
    }
}
