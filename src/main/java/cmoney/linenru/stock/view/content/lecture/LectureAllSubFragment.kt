/*
 * Shows the lecture list from the shared LectureViewModel in a vertical RecyclerView and sends
 * each tap either to the video detail screen or to a purchase request. onViewCreated asks the view
 * model to fetch all lectures, attaches the adapter, then observes liveAllLectures so each
 * emission switches between the empty-state view and the list. The lazily built click listener
 * logs an analytics event on every tap, then checks hasAuth. Authorized items open
 * VideoDetailActivity, and all others pass their id to setPurchaseEvent. A live stream also needs
 * its start time to have passed before it opens.
 */
package cmoney.linenru.stock.view.content.lecture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.databinding.FragmentLectureCommonSubBinding
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.media.lectureDiffCallback
import cmoney.linenru.stock.viewModel.LectureViewModel
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import cmoney.linenru.stock.service.manager.FlurryManager
import java.util.Date
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import android.widget.Toast

class LectureAllSubFragment :
    BaseViewBindingFragment<FragmentLectureCommonSubBinding>() {

    /**
     * Koin's sharedViewModel resolves this from the host activity's scope, so the lecture list and
     * purchase events are shared with other fragments of that activity.
     */
    private val viewModel by sharedViewModel<LectureViewModel>()

    /**
     * Built on first access in initRecyclerView, which also forces clickListener to initialize. It
     * lives as long as the fragment, so a recreated view gets the same adapter back.
     */
    private val mAdapter by lazy {
        AllLectureRecyclerViewAdapter(lectureDiffCallback, clickListener)
    }

    private val clickListener by lazy {
        object : AllLectureClickListener {
            override fun onMediaCLick(data: LectureMedia) {
                FlurryManager.getInstance().logEvent("LTU_Lecture_32")
                val canPlay = data.hasAuth
                Date(data.authExpiredTime).after(Date())
                if (canPlay) {
                    // Runs in the fragment's lifecycleScope, so the launch is cancelled if the
                    // fragment is destroyed before it runs.
                    lifecycleScope.launch {
                        val intent = VideoDetailActivity.createIntent(
                            requireContext(),
                            data.title,
                            data.imageUrl,
                            VideoDetail.CMoneyVideo(
                                videoId = data.id
                            ),
                            CommunityVideoStyle().detailStyle
                        )
                        startActivity(intent)
                    }
                } else {
                    // Without authorization nothing is opened, and the view model receives the
                    // lecture id instead.
                    viewModel.setPurchaseEvent(data.id)
                }
            }

            override fun onLiveStreamCLick(data: LectureLiveStream) {
                FlurryManager.getInstance().logEvent("LTU_Lecture_32")
                val canWatch = data.hasAuth
                // Started means startTime is not later than now. A start time equal to the current
                // millisecond counts as started because after() returns false.
                val isStarted = !Date(data.startTime).after(Date())
                if (canWatch) {
                    if (isStarted) {
                        lifecycleScope.launch {
                            val intent = VideoDetailActivity.createIntent(
                                requireContext(),
                                data.title,
                                data.imageUrl,
                                VideoDetail.CMoneyVideo(
                                    videoId = data.id
                                ),
                                CommunityVideoStyle().detailStyle
                            )
                            startActivity(intent)
                        }
                    } else {
                        // The viewer is authorized but the stream has not begun, so only a long
                        // toast is shown.
                        Toast.makeText(requireContext(), "\u76f4\u64ad\u5c1a\u672a\u958b\u59cb", Toast.LENGTH_LONG).show()
                    }
                } else {
                    viewModel.setPurchaseEvent(data.id)
                }
            }
        }
    }

    override val viewBindingFactory: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> FragmentLectureCommonSubBinding get() =
        FragmentLectureCommonSubBinding::inflate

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
        // Fetching before observing loses nothing, because LiveData hands its latest value to an
        // observer when it becomes active.
        viewModel.fetchAllLectures()
        initRecyclerView()
        initObservation()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to drop the RecyclerView's link to
        // it before the view is torn down.
        binding.lectureCommonRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initRecyclerView() = binding.run {
        lectureCommonRecyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }
    }

    private fun initObservation() = viewModel.run {
        // Tied to viewLifecycleOwner, so observers stop with the view and do not pile up when the
        // view is recreated.
        liveAllLectures.observe(viewLifecycleOwner) {
            // On a null or empty list the adapter's old items are kept but hidden behind the
            // empty-state view.
            if (it.isNullOrEmpty()){
                binding.itemEmptyLectureView.root.visibility = View.VISIBLE
                binding.lectureCommonRecyclerView.visibility = View.GONE
            } else {
                // The safe cast skips the submission when the attached adapter is not an
                // AllLectureRecyclerViewAdapter.
                binding.itemEmptyLectureView.root.visibility = View.GONE
                binding.lectureCommonRecyclerView.visibility = View.VISIBLE
                (binding.lectureCommonRecyclerView.adapter as? AllLectureRecyclerViewAdapter)?.submitList(it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            LectureAllSubFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
