/*
 * Shows a full-screen dialog listing a writing's comments, with paging, a reply box and delete and
 * report confirmation dialogs. newInstance packs a CommentBundle into the arguments. onViewCreated
 * hands that bundle to the view model, wires the views and observers, then requests the first
 * page. The view model holds the list, the count, the page state and the create and delete
 * results, and this fragment only renders them and forwards clicks. The back button reports the
 * unsent reply text and the current count to onCloseClick before dismissing.
 */
package com.privovio.community.page.writingdetail.comment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.community.R
import com.privovio.community.databinding.CommunityDialogFragmentCommentBinding
import com.privovio.community.extension.hideKeyBoard
import com.privovio.community.extension.toast
import com.privovio.community.model.analytics.CommunityLogger
import com.privovio.community.model.analytics.event.CommunityEvent
import com.privovio.community.model.recyclerview.pagination.PageState
import com.privovio.community.model.recyclerview.pagination.PaginationScrollListener
import com.privovio.community.page.writingdetail.comment.data.CommentBundle
import com.privovio.community.page.writingdetail.comment.data.CreateCommentEvent
import com.privovio.community.page.writingdetail.comment.data.DeleteCommentEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommentDialogFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: CommunityDialogFragmentCommentBinding? = null

    /**
     * Set by the caller. In this class it is invoked only from the back button, with the draft
     * reply and the latest count.
     */
    var onCloseClick: ((replyText: String, commentCount: Int) -> Unit)? = null

    private val binding: CommunityDialogFragmentCommentBinding get() = _binding!!

    /**
     * Lazy so that the click listener can be given this fragment once it exists.
     */
    private val adapter: CommentAdapter by lazy {
        CommentAdapter().apply {
            setOnCommentClickListener(
                CommentClickListener(
                    fragment = this@CommentDialogFragment
                )
            )
        }
    }

    private val viewModel: CommentViewModel by viewModel()

    /**
     * Lazy because it reads binding. It is first touched in initView, after inflation. The cast
     * requires the RecyclerView to already have a LinearLayoutManager, or it throws.
     */
    private val pagination by lazy {
        val layoutManager = binding.commentRecyclerView.layoutManager as LinearLayoutManager
        object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {
                viewModel.loadNextPage()
            }

            override fun isLastPage(): Boolean {
                return viewModel.isLastPage()
            }

            override fun isLoaded(): Boolean {
                return viewModel.pageState.value == PageState.Loaded
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style and no-title flag to
        // apply.
        setStyle(
            STYLE_NO_TITLE,
            R.style.CommunityTheme_WritingDetail_Dialog_Custom
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CommunityDialogFragmentCommentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initData must come first so the view model has its commentBundle before loadFirstPage
        // runs.
        initData()
        initView()
        initObserver()
        viewModel.loadFirstPage()
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart, once the dialog window exists, so it fills the screen instead of
        // wrapping its content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroyView() {
        // Runs while the activity is still reachable and before the binding is released.
        requireActivity().hideKeyBoard()
        _binding = null
        super.onDestroyView()
    }

    private fun initData() {
        // A missing bundle is a hard failure, so the fragment must be created through newInstance.
        val commentBundle =
            arguments?.getParcelable<CommentBundle>(COMMENT_BUNDLE) ?: throw IllegalArgumentException(
                "請傳入回文參數"
            )

        viewModel.commentBundle = commentBundle
        // Restores any draft reply the caller passed back in.
        binding.replyEditText.setText(commentBundle.comment)
    }

    private fun initView() {
        binding.replyEditText.setOnClickListener {
            CommunityLogger.logEvent(event = CommunityEvent.WritingDetail.MessageType)
        }

        binding.backImageView.setOnClickListener {
            // Falls back to 0 when the count LiveData has no value yet.
            onCloseClick?.invoke(binding.replyEditText.text.toString(), viewModel.commentCount.value ?: 0)
            // Allowing state loss avoids an exception if the host has already saved its state.
            dismissAllowingStateLoss()
        }

        binding.commentRecyclerView.adapter = adapter
        binding.commentRecyclerView.addOnScrollListener(pagination)

        binding.replySendImageView.setOnClickListener {
            val commentText = binding.replyEditText.text.toString()

            // Only empty text is rejected, so whitespace-only text is still sent.
            if (commentText.isNotEmpty()) {
                CommunityLogger.logEvent(event = CommunityEvent.WritingDetail.SendMessage)
                viewModel.createComment(content = commentText)
            }
        }
    }

    private fun initObserver() {
        // For example, a count of 150 shows "99+" here while the title shows the full 150. A count
        // of 0 hides the title and the list and shows the empty-state text instead.
        viewModel.commentCount.observe(viewLifecycleOwner) { commentCount ->
            binding.replyCommentCountTextView.text = commentUpperLimit(commentCount)

            if (commentCount > 0) {
                binding.communityCommentCountTitleTextView.isVisible = true
                binding.communityCommentCountTitleTextView.text = getString(
                    R.string.community_comment_total_count_name,
                    commentCount
                )
                binding.replyNoCommentTextView.isVisible = false
                binding.commentRecyclerView.isVisible = true
            } else {
                binding.communityCommentCountTitleTextView.isVisible = false
                binding.replyNoCommentTextView.isVisible = true
                binding.commentRecyclerView.isVisible = false
            }
        }

        // Scrolling happens in the commit callback because the diff is applied asynchronously.
        // _binding is null-checked since the view may be gone by then.
        viewModel.commentListEvent.observe(viewLifecycleOwner) { commentListEvent ->
            adapter.submitList(commentListEvent.commentList) {
                // 新留言在最上方，需滑到最上
                if (commentListEvent.isNewComment) _binding?.commentRecyclerView?.scrollToPosition(0)
            }
        }

        viewModel.pageState.observe(viewLifecycleOwner) {
            if (it == PageState.Error) {
                toast(R.string.community_comment_get_failure_info)
            }
        }

        viewModel.createCommentEvent.observe(viewLifecycleOwner) {
            // On success the reply icon is tinted, the input is cleared, and the keyboard and
            // focus are dropped before the toast.
            if (it is CreateCommentEvent.Success) {
                binding.replyCommentImageButton.setColorFilter(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.community_color_ffb13c
                    )
                )
                binding.replyEditText.setText("")
                requireActivity().hideKeyBoard(binding.replyEditText)
                binding.replyEditText.clearFocus()
                toast(R.string.community_comment_add_success_info)
            } else if (it is CreateCommentEvent.Failure) {
                toast(R.string.community_comment_add_failure_info)
            }
        }

        // Observed with the fragment itself as owner, so this observer follows the fragment's
        // lifetime, not the view's.
        viewModel.deleteCommentEvent.observe(this) {
            if (it is DeleteCommentEvent.Success) {
                toast(R.string.community_comment_delete_success_info)
            } else if (it is DeleteCommentEvent.Failure) {
                toast(R.string.community_comment_delete_failure_info)
            }
        }
    }

    /**
     * With a limit of 99, a count of 99 gives "99" and a count of 100 gives "99+".
     */
    private fun commentUpperLimit(commentCount: Int): String {
        if (commentCount > COMMENT_COUNT_MAX) {
            return "99+"
        }
        return commentCount.toString()
    }

    /**
     * The delete request goes to the view model only on confirm. Because the dialog is not
     * cancelable, only its two buttons close it. The result arrives through deleteCommentEvent.
     */
    internal fun createDeleteDialog(commentId: Long): AlertDialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.community_comment_delete_title))
            .setMessage(getString(R.string.community_comment_delete))
            .setPositiveButton(getString(R.string.community_comment_delete_confirm)) { dialog, _ ->
                viewModel.deleteComment(commentId = commentId)
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.community_comment_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
    }

    internal fun createReportDialog(commentId: Long): AlertDialog {
        // The report reasons come from a string array resource. Picking any entry shows the
        // success toast and closes the dialog.
        val items = resources.getStringArray(R.array.community_report_condition)

        return AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.community_comment_report_title))
            .setItems(items) { dialog, _ ->
                toast(R.string.community_comment_report_success_info)
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.community_comment_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
    }

    companion object {
        private const val COMMENT_BUNDLE = "comment_bundle"
        /**
         * The class's simple name, for use as the fragment tag when showing this dialog.
         */
        val TAG: String = CommentDialogFragment::class.java.simpleName
        private const val COMMENT_COUNT_MAX = 99

        /**
         * The only builder that sets the arguments initData requires. The count is carried in the
         * bundle alongside the draft comment.
         */
        fun newInstance(
            writingId: Long,
            comment: String,
            commentCount: Int,
        ): CommentDialogFragment {
            val bundle = Bundle().apply {
                putParcelable(
                    COMMENT_BUNDLE,
                    CommentBundle(
                        writingId = writingId,
                        comment = comment,
                        commentCount = commentCount
                    )
                )
            }
            return CommentDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
