/*
 * Shows the user's purchased lectures in a vertical list, fed by a lecture view model shared with
 * the hosting activity. When the view is created, it first asks the view model to fetch paid
 * lectures, then attaches the adapter and observes the live list. A null or empty list hides the
 * list and shows a placeholder, whose button tells the main lecture screen to go to all lectures;
 * a non-empty list is handed to the adapter. Tapping an item logs an analytics event and opens the
 * video detail screen for that lecture's id.
 */
package cmoney.linenru.stock.view.content.lecture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.databinding.FragmentLectureCommonSubBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.media.paidLectureDiffCallback
import cmoney.linenru.stock.viewModel.DynamicLinkTransferViewModel
import cmoney.linenru.stock.viewModel.LectureViewModel
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LecturePaidSubFragment : BaseViewBindingFragment<FragmentLectureCommonSubBinding>() {

    /**
     * Both view models come from the activity scope, so events set here are seen by other
     * fragments and the host.
     */
    private val viewModel: LectureViewModel by sharedViewModel()
    private val dynamicLinkTransferViewModel: DynamicLinkTransferViewModel by sharedViewModel()

    /**
     * The adapter is built on first use in initRecyclerView and outlives each view; it pulls in
     * the click listener, which is lazy too.
     */
    private val mAdapter: PaidLectureRecyclerViewAdapter by lazy {
        PaidLectureRecyclerViewAdapter(paidLectureDiffCallback, lecturePaidSubClickListener)
    }

    private val lecturePaidSubClickListener: PaidLectureClickListener by lazy {
        object : PaidLectureClickListener {
            override fun onPaidLectureCLick(data: PaidMediaLecture) {
                FlurryManager.getInstance().logEvent("LTU_Lecture_32")

                // Launched in lifecycleScope, so the intent is never started if the fragment is
                // destroyed before the coroutine runs.
                lifecycleScope.launch {
                    val communityVideoStyle = CommunityVideoStyle()
                    val intent = VideoDetailActivity
                        .createIntent(
                            requireContext(),
                            data.title,
                            data.imageUrl,
                            VideoDetail.CMoneyVideo(
                                data.id
                            ),
                            communityVideoStyle.detailStyle
                        )
                    startActivity(intent)
                }
            }
        }
    }


    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> FragmentLectureCommonSubBinding
        get() = FragmentLectureCommonSubBinding::inflate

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
        // The fetch is requested before observing, which is fine: LiveData hands the latest value
        // to an observer when it starts.
        viewModel.fetchPaidLectures()
        initRecyclerView()
        initObservation()
    }

    override fun onDestroyView() {
        // The fragment keeps the adapter across view recreations, so clearing it here stops the
        // adapter from keeping the destroyed RecyclerView reachable.
        binding.lectureCommonRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        binding.lectureCommonRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }
    }

    private fun initObservation() {
        // Tied to viewLifecycleOwner, so the callback never touches binding after the view is
        // destroyed.
        viewModel.livePaidLectures.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                binding.itemEmptyLectureView.root.visibility = View.VISIBLE
                // Reassigned on every empty emission, and each assignment replaces the previous
                // listener.
                binding.itemEmptyLectureView.addLectureImageButton.setOnClickListener {
                    viewModel.setMainLectureEvent(LectureMainEvent.GoAllLecturePageMain)
                }
                binding.lectureCommonRecyclerView.visibility = View.GONE
            } else {
                // The safe cast below means a list is dropped, not crashed on, if the adapter is
                // absent; submitList diffs it with paidLectureDiffCallback.
                binding.itemEmptyLectureView.root.visibility = View.GONE
                binding.lectureCommonRecyclerView.visibility = View.VISIBLE
                (binding.lectureCommonRecyclerView.adapter as? PaidLectureRecyclerViewAdapter)?.submitList(
                    list
                )
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            LecturePaidSubFragment().apply {
                // Always an empty bundle, matching the empty arguments block in onCreate.
                arguments = Bundle().apply {
                }
            }
    }
}
