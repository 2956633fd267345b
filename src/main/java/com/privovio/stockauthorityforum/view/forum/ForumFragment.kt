/*
 * Shows a forum's article list, with an announcements section above the posts that can be
 * collapsed, and passes each user action on the list to ForumViewModel. Setup starts from the
 * ForumSettingInfo in the arguments, which is sent to the view model as an InitSetting intent. The
 * view model answers through flows and live data that this fragment observes to show the new-post
 * button and to push fresh post and announcement lists into the ConcatAdapter. Taps on articles go
 * through ArticleClickAction objects built in getArticleClickAction, and bottom-sheet choices
 * arrive through articleMoreActionViewModel. Both end in view model calls, confirmation dialogs,
 * or screens started for a result whose answers come back in onActivityResult. Analytics go to
 * ForumLogger on those paths, and also to the caller's ForumLoggerListener when the fragment was
 * created with a tag.
 */
package com.privovio.stockauthorityforum.view.forum

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumFragmentArticleListBinding
import com.privovio.stockauthorityforum.di.ARTICLE_CLICK_MORE_ACTION
import com.privovio.stockauthorityforum.model.callback.ArticleClickAction
import com.privovio.stockauthorityforum.model.callback.ArticleReplyCallback
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.enumtype.ImpeachReason
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.AnalyzeNode
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.logger.ForumPageFrom
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent
import com.privovio.stockauthorityforum.model.manager.StorageManager
import com.privovio.stockauthorityforum.model.pageevent.AnnouncementEvent
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.model.pageevent.SingleArticlePageEvent
import com.privovio.stockauthorityforum.model.pageintent.ForumPageIntent
import com.privovio.stockauthorityforum.view.SupportViewBindingFragment
import com.privovio.stockauthorityforum.view.addablebottomdialog.AddableBottomSheetDialogFragment
import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import com.privovio.stockauthorityforum.view.forum.detail.ArticleDetailActivity
import com.privovio.stockauthorityforum.view.forum.detail.ReplyMenuItem
import com.privovio.stockauthorityforum.view.forum.newpost.NewPostActivity
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity
import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 論壇文章列表 Fragment
 */
class ForumFragment : SupportViewBindingFragment<ForumFragmentArticleListBinding>() {

    /**
     * Argument keys and the request code for the new-post screen. The keys are private, so
     * newInstance and the readers in this class are the only code that must agree on them.
     */
    companion object {
        private const val ANALYZE_NODE_KEY = "analyze_node_key"

        private const val CREATE_ARTICLE_REQUEST_CODE = 1006
        private const val FORUM_V2_SETTING_INFO_KEY = "forum_setting_v2_key"

        /**
         * 創建 Instance
         *
         * @param forumSettingInfo setting info
         * @param preNode 上一頁埋點
         * @param tag this page analyze tag
         */
        @JvmStatic
        fun newInstance(forumSettingInfo: ForumSettingInfo, tag: String? = null, preNode: AnalyzeNode? = null) =
            ForumFragment().apply {
                // When tag is null, the node entry is stored as null. analyzeNode then reads null,
                // and every log that needs a node is skipped. With a tag, the node is typed
                // FRAGMENT and links back to preNode.
                arguments = bundleOf(
                    FORUM_V2_SETTING_INFO_KEY to forumSettingInfo,
                    ANALYZE_NODE_KEY to tag?.let { AnalyzeNode(preNode = preNode, tag = it, type = AnalyzeNode.Type.FRAGMENT) }
                )
            }
    }

    /**
     * Source of the bottom-sheet button intents that observeClickMoreAction dispatches. The Koin
     * qualifier ARTICLE_CLICK_MORE_ACTION selects which CommonViewModel instance is bound here.
     */
    private val articleMoreActionViewModel: CommonViewModel<ClickBottomSheetButtonIntent> by viewModel(
        ARTICLE_CLICK_MORE_ACTION
    )

    /**
     * Copied from the setting info in initForumSettingByArguments. While it is null, stock tag
     * taps are still logged but open nothing.
     */
    private var stockTagClickAction: StockTagClickAction? = null

    /**
     * Replaced every time initRecyclerView runs. Code that keeps an older reference would submit
     * lists to an adapter that is no longer attached to the RecyclerView.
     */
    internal lateinit var forumPostAdapter: ForumPostAdapter

    private lateinit var forumPostHeadersAdapter: ForumPostHeaderAdapter
    private lateinit var announcementsAdapter: ForumPostAdapter
    private lateinit var announcementsHeaderAdapter: ForumPostHeaderAdapter
    private lateinit var concatAdapter: ConcatAdapter

    /**
     * Caller-supplied analytics sink, copied from the setting info. It is also handed to the
     * article detail screen.
     */
    internal var forumLoggerListener: ForumLoggerListener? = null
    private var forumWhiteListResultListener: ForumWhiteListResultListener? = null

    /**
     * Null when newInstance got no tag, and that turns off every node-based log in this class.
     */
    internal val analyzeNode by lazy {
        arguments?.getParcelable<AnalyzeNode>(ANALYZE_NODE_KEY)
    }

    private val articleReplyCallback: ArticleReplyCallback by lazy {
        ForumFragmentArticleReplyCallback(this)
    }

    private val replyClickAction: ReplyArticleClickAction by lazy {
        ForumFragmentReplyClickAction(this)
    }

    /**
     * Both click actions come from getArticleClickAction and differ only in the read-more handler
     * passed in. Being lazy, they are first created inside initRecyclerView, when the adapters are
     * built.
     */
    private val forumClickAction: ArticleClickAction by lazy {
        getArticleClickAction(ForumFragmentForumClickAction(this))
    }

    private val announcementClickAction: ArticleClickAction by lazy {
        getArticleClickAction(ForumFragmentAnnouncementClickAction(this))
    }

    /**
     * Filled from the setting's ignoreBlackList. The view model's constructor parameters read it,
     * and it is also passed on to the detail screen.
     */
    private lateinit var ignoreList: List<Long>

    /**
     * The parameter lambda runs on first access. Touching forumViewModel before ignoreList is
     * assigned therefore throws UninitializedPropertyAccessException.
     */
    internal val forumViewModel by viewModel<ForumViewModel>() {
        parametersOf(ignoreList)
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ForumFragmentArticleListBinding
        get() = ArticleListBindingInflater

    /**
     * Handles a choice from a reply's menu. Delete goes straight to the view model with no
     * confirmation, while block and report first ask the user in a dialog.
     */
    internal fun judgeMenuItem(mainArticle: Article.Regular, reply: Article.Reply, item: ReplyMenuItem) {
        when (item) {
            ReplyMenuItem.DELETE -> {
                forumViewModel.deleteReply(mainArticle, reply)
            }
            ReplyMenuItem.BLOCK -> {
                showBlockCheckDialog(reply.author.channelId)
            }
            ReplyMenuItem.IMPEACH -> {
                showImpeachReplyDialog(mainArticle, reply)
            }
        }
    }

    /**
     * Sends the event only when both a node and a listener exist; if either is missing, nothing is
     * logged.
     */
    internal fun logEvent(analyzeNode: AnalyzeNode?, event: ForumEvent, listener: ForumLoggerListener?) {
        analyzeNode ?: return
        listener?.logForumEvent(event, analyzeNode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first. lifecycleScope dispatches on the main immediate dispatcher, so its body
        // assigns ignoreList before launch returns and before any observer below touches
        // forumViewModel.
        initForumSettingByArguments()
        settingSwipeRefreshLayout()
        // Added once per view: initRecyclerView runs again for every setting the view model sends.
        binding.forumRecyclerView.addItemDecoration(ArticleListItemDecoration(requireContext()))
        observeAuthState()
        observeForumListState()
        observeAnnouncementsState()
        observeSingleForumEvent()
        observeWhiteListEvent()
        handleLoadingState()
        observeClickMoreAction()
    }

    private fun observeWhiteListEvent() {
        forumViewModel.whiteListEvent.observe(viewLifecycleOwner) {
            // Passes the check result, together with a context, to the caller's listener. With no
            // listener, the event is dropped.
            forumWhiteListResultListener?.onCheck(requireContext(), it)
        }
    }

    private fun showDeleteArticleCheckDialog(article: Article.Regular) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.forum_delete_check)
            .setNegativeButton(R.string.forum_cancel) { _, _ -> }
            .setPositiveButton(R.string.forum_confirm) { _, _ ->
                forumViewModel.deleteArticle(article)
                // Also removes any announcement with the same article id, so a deleted post
                // disappears from both sections.
                forumViewModel.removeAnnouncement(article.articleId)
            }
            .setCancelable(true)
            .show()
    }

    private fun showImpeachArticleDialog(article: Article.Regular) {
        // Starts on the first reason, so confirming without tapping reports the first
        // ImpeachReason value. The chosen reason is sent as its message text, not as the enum.
        var selectPosition = 0
        val items: Array<String> = ImpeachReason.values().map { it.message }.toTypedArray()

        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(
                items,
                selectPosition
            ) { dialog, posInt ->
                selectPosition = posInt
            }
            .setPositiveButton(
                R.string.forum_dialog_impeach
            ) { _, _ ->
                forumViewModel.impeachArticle(article, items[selectPosition])
            }
            .setNegativeButton(
                R.string.forum_cancel
            ) { _, _ -> }
            .setCancelable(true)
            .show()
    }

    /**
     * Same flow as showImpeachArticleDialog, but the report targets a single reply under the given
     * article.
     */
    private fun showImpeachReplyDialog(article: Article.Regular, reply: Article.Reply) {
        var selectPosition = 0
        val items: Array<String> = ImpeachReason.values().map { it.message }.toTypedArray()

        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(
                items,
                selectPosition
            ) { dialog, posInt ->
                selectPosition = posInt
            }
            .setPositiveButton(
                R.string.forum_dialog_impeach
            ) { _, _ ->
                forumViewModel.impeachReply(article, reply, items[selectPosition])
            }
            .setNegativeButton(
                R.string.forum_cancel
            ) { _, _ -> }
            .setCancelable(true)
            .show()
    }

    /**
     * Used for the reply menu. The Block choice from the article bottom sheet calls blockChannelId
     * directly, without this confirmation.
     */
    private fun showBlockCheckDialog(channelId: Long) {
        AlertDialog.Builder(requireContext())
            .setPositiveButton(R.string.forum_confirm) { _, _ ->
                forumViewModel.blockChannelId(channelId)
            }
            .setMessage(R.string.forum_dialog_block_message)
            .setTitle(R.string.forum_dialog_block_title)
            .setNegativeButton(R.string.cancel) { d, _ -> d.dismiss() }
            .create()
            .show()
    }

    private fun shareArticle(article: Article.Regular) {
        ForumLogger.logEvent(
            ForumLoggerEvent.ForumLogger.SharePost(
                accessType = AccessType.getType(forumViewModel.isProUser()),
                postId = article.articleId,
                forumPageFrom = ForumPageFrom.FORUM
            )
        )
        // The share link is made by formatting the article id into a string resource. It is then
        // offered as plain text through the system chooser, so the user picks the target app.
        val url = getString(R.string.forum_share_article_url, article.articleId)
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, url)
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(
            sendIntent,
            getString(R.string.forum_share_article_title)
        ))
    }

    /**
     * Maps each bottom-sheet intent to its handler. Delete and report open a confirmation dialog
     * first. Announcement changes, block and share act at once. Any other intent is ignored.
     */
    private fun observeClickMoreAction() {
        articleMoreActionViewModel.observe {
            when (it) {
                is ClickBottomSheetButtonIntent.Delete -> {
                    showDeleteArticleCheckDialog(it.article)
                }
                is ClickBottomSheetButtonIntent.CancelAnnouncement -> {
                    forumViewModel.removeAnnouncement(it.article.articleId)
                }
                is ClickBottomSheetButtonIntent.UpdateAnnouncement -> {
                    forumViewModel.createOrUpdateAnnouncement(it.article)
                }
                is ClickBottomSheetButtonIntent.Impeach -> {
                    showImpeachArticleDialog(it.article)
                }
                is ClickBottomSheetButtonIntent.Share -> shareArticle(it.article)

                is ClickBottomSheetButtonIntent.Block -> {
                    forumViewModel.blockChannelId(it.article.author.channelId)
                }
                else -> Unit
            }
        }
    }

    private fun initNewPostButton(settingInfo: ForumSettingInfo) {
        // Example: a user with read access who may post sees the button. A user without read
        // access still sees it when author.channelId equals forumChannelId.
        val isShowButton = (settingInfo.canReadContent && settingInfo.userCanPost) ||
                (settingInfo.author.channelId == settingInfo.forumChannelId)

        // The entry animation plays only when the button becomes visible.
        if (isShowButton) {
            binding.newPostButton.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.new_post_button_anim
                )
            )
        }
        binding.newPostButton.isVisible = isShowButton
        // The click handler captures this settingInfo, so the channel, author and flags sent to
        // the new-post screen come from the most recent CreateDefault event that bound it.
        binding.newPostButton.bindButtonMoveRangeAndClickAction(
            moveRangeBaseView = binding.forumRecyclerView
        ) {
            ForumLogger.logEvent(
                ForumLoggerEvent.ForumLogger.ClickToNewPost(
                    AccessType.getType(forumViewModel.isProUser())
                )
            )
            val intent = NewPostActivity.createIntent(
                context = it.context,
                channelId = settingInfo.forumChannelId,
                author = settingInfo.author,
                isPro = settingInfo.canReadContent,
                searchStyleSetting = settingInfo.stockTagChoose,
                ignoreList = settingInfo.ignoreBlackList
            )
            // The published article comes back in onActivityResult under this request code.
            startActivityForResult(intent, CREATE_ARTICLE_REQUEST_CODE)
        }
        binding.newPostButton.setText(getString(R.string.forum_new_post))
    }

    /**
     * Rebuilds all four adapters and a fresh ConcatAdapter that holds only the posts. The headers
     * and announcements are inserted later by updateAnnouncements, so after a rebuild they
     * reappear only once an announcement list arrives.
     */
    internal fun initRecyclerView(author: Author) {
        binding.forumRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The header's toggle shows or hides the announcement rows. Index 1 is the slot right
            // after this header, which updateAnnouncements places at index 0.
            announcementsHeaderAdapter = ForumPostHeaderAdapter(getString(R.string.forum_announcements_header)) {
                if (it) {
                    concatAdapter.addAdapter(1, announcementsAdapter)
                } else {
                    concatAdapter.removeAdapter(announcementsAdapter)
                }
            }
            announcementsAdapter = ForumPostAdapter(
                clickAction = announcementClickAction,
                replyClickAction = replyClickAction,
                userAuthor = author,
                articleReplyCallback = articleReplyCallback
            )
            forumPostHeadersAdapter = ForumPostHeaderAdapter(getString(R.string.forum_posts_header), false, ForumFragmentInitRecyclerViewCallback)
            forumPostAdapter = ForumPostAdapter(
                clickAction = forumClickAction,
                replyClickAction = replyClickAction,
                userAuthor = author,
                articleReplyCallback = articleReplyCallback
            )
            concatAdapter = ConcatAdapter(forumPostAdapter)
            adapter = concatAdapter
        }
    }

    /**
     * Collected on the view's lifecycle scope, so collection stops when the view is destroyed and
     * starts again with the next view.
     */
    private fun observeAuthState() = viewLifecycleOwner.lifecycleScope.launch {
        forumViewModel.settingInfoChannel
            .collect(ForumFragmentAuthStateCollector(this@ForumFragment))
    }

    private fun observeSingleForumEvent() {
        forumViewModel.singleArticlePagePostEvent.observe(viewLifecycleOwner) {
            // Any pending progress dialog is hidden on every event, errors included, before the
            // list is replaced.
            ProgressingDialogFragment.hideDialogFragment(parentFragmentManager)

            // Each success case carries the full updated list, so the adapter's list is swapped
            // rather than patched. Only reply, delete and report events also log to ForumLogger.
            when (it) {
                is SingleArticlePageEvent.SingleArticlePageError -> {
                }
                is SingleArticlePageEvent.LikeResponse -> {
                    forumPostAdapter.submitList(it.list)
                }
                is SingleArticlePageEvent.UnFoldResponse -> {
                    forumPostAdapter.submitList(it.list)
                }
                is SingleArticlePageEvent.ReplyArticle -> {
                    ForumLogger.logEvent(
                        ForumLoggerEvent.ForumLogger.Detail.ReplySuccess(
                            AccessType.getType(forumViewModel.isProUser())
                        )
                    )
                    forumPostAdapter.submitList(it.list)
                }
                is SingleArticlePageEvent.DeleteArticle -> {
                    ForumLogger.logEvent(
                        ForumLoggerEvent.ForumLogger.DeletePost(
                            accessType = AccessType.getType(forumViewModel.isProUser()),
                            forumPageFrom = ForumPageFrom.FORUM
                        )
                    )
                    forumPostAdapter.submitList(it.list)
                }
                is SingleArticlePageEvent.ImpeachArticle -> {
                    ForumLogger.logEvent(
                        ForumLoggerEvent.ForumLogger.ImpeachPost(
                            accessType = AccessType.getType(forumViewModel.isProUser()),
                            forumPageFrom = ForumPageFrom.FORUM
                        )
                    )
                    forumPostAdapter.submitList(it.list)
                }
                is SingleArticlePageEvent.LikeReply -> {
                    forumPostAdapter.submitList(it.list)
                }
                is SingleArticlePageEvent.ImpeachReply -> {
                    forumPostAdapter.submitList(it.list)
                }
                is SingleArticlePageEvent.DeleteReply -> {
                    forumPostAdapter.submitList(it.list) {
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. This early return also skips the StorageManager call at
        // the end.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            CREATE_ARTICLE_REQUEST_CODE -> {
                // If no article comes back under this key, nothing is updated.
                val article = data?.getParcelableExtra<Article.Regular>("publish_article_result_key")
                article?.let {
                    forumViewModel.updateArticle(article)
                }
            }
            // 文章詳細頁返回
            ArticleDetailActivity.REQUEST_CODE -> {
                val action = data?.getParcelableExtra<Article.Regular>("post_detail_back_result_article_key")
                action?.let {
                    forumViewModel.updateArticle(it)
                    // let is inline, so this return leaves onActivityResult itself. The
                    // StorageManager call below is then not reached for this case.
                    return
                }

                // Reached only when no updated article came back (the page deleted or reported it).
                // The base article is then removed from the list, and the announcements shown again.
                val article = data?.getParcelableExtra<Article.Regular>("post_detail_back_result_base_article_key")
                article?.let {
                    forumViewModel.removeArticle(it)
                }
            }
        }

        // Reached for OK results of any request code, except a detail result that carried an
        // updated article.
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on the fragment's lifecycleScope rather than the view's. If the setting is missing from
     * the arguments, ignoreList stays unassigned and no InitSetting is emitted.
     */
    private fun initForumSettingByArguments() = lifecycleScope.launch {
        val settingInfo = arguments?.getParcelable<ForumSettingInfo>(FORUM_V2_SETTING_INFO_KEY)

        settingInfo?.let {
            ignoreList = it.ignoreBlackList
            // init setting data to viewModel
            forumViewModel.commonIntentChannel.emit(
                ForumPageIntent.InitSetting(it)
            )

            // emit may suspend, and these listeners are assigned only after it resumes. Events
            // handled in the meantime still see them as null.
            stockTagClickAction = it.stockTagClickAction
            forumLoggerListener = it.forumLoggerListener
            forumWhiteListResultListener = it.forumWhiteListResultListener
        }
    }

    private fun observeForumListState() {
        forumViewModel.articleListPageEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ArticleListPageEvent.CreateDefault -> {
                    // CreateDefault only configures the new-post button; the lists arrive through
                    // the other cases.
                    initNewPostButton(event.settingInfo)
                }
                is ArticleListPageEvent.LoadPreviousArticleListPage -> lifecycleScope.launch {
                    // Handled by submitPreviousArticleList in a coroutine on the fragment's
                    // lifecycleScope, which receives this fragment and the event.
                    submitPreviousArticleList(this@ForumFragment, event)
                }
                is ArticleListPageEvent.ArticleListPageError -> {
                    // On error, both the bottom loading state and the pull-to-refresh spinner are
                    // cleared, so the user can try again.
                    binding.overScrollLayout.isLoading = false
                    binding.articleSwipeRefreshLayout.isRefreshing = false
                }
                is ArticleListPageEvent.RefreshedArticleListPage -> {
                    // A refresh replaces the whole post list and stops the spinner started by the
                    // pull.
                    forumPostAdapter.submitList(event.list)
                    binding.articleSwipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    private fun observeAnnouncementsState() {
        forumViewModel.announcementsEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AnnouncementEvent.RefreshedArticleListPage -> {
                    // All three cases carry the whole announcement list, so they share one update
                    // path.
                    updateAnnouncements(event.list)
                }
                is AnnouncementEvent.CreateOrUpdateAnnouncement -> {
                    updateAnnouncements(event.list)
                }
                is AnnouncementEvent.RemoveAnnouncement -> {
                    updateAnnouncements(event.list)
                }
                else -> Unit
            }
        }
    }

    /**
     * Example: with the concat holding only posts, a first list of 2 announcements gives the order
     * announcements header, announcements, posts header, posts. A later empty list removes both
     * headers but leaves the emptied announcements adapter, which then shows no rows. The contains
     * check keeps repeated calls from adding the headers twice.
     */
    private fun updateAnnouncements(announcements: List<Article.Regular>) {
        announcementsAdapter.submitList(announcements)
        if (announcements.isEmpty() && concatAdapter.adapters.contains(announcementsHeaderAdapter)) {
            concatAdapter.removeAdapter(announcementsHeaderAdapter)
            concatAdapter.removeAdapter(forumPostHeadersAdapter)
        } else if (announcements.isNotEmpty() && !concatAdapter.adapters.contains(announcementsHeaderAdapter)) {
            concatAdapter.addAdapter(0, announcementsHeaderAdapter)
            concatAdapter.addAdapter(1, announcementsAdapter)
            concatAdapter.addAdapter(2, forumPostHeadersAdapter)
        }
    }

    private fun handleLoadingState() = viewLifecycleOwner.lifecycleScope.launch {
        forumViewModel.loadingStateEvent.collect(ForumFragmentLoadingStateCollector(this@ForumFragment))
    }

    private fun settingSwipeRefreshLayout() {
        binding.articleSwipeRefreshLayout.setOnRefreshListener {
            // A pull reloads both the newest articles and all announcements; needsRefresh is set
            // so the announcements are fetched again.
            forumViewModel.refreshLatestArticle()
            forumViewModel.getAllAnnouncements(needsRefresh = true)
        }
        // The list sits inside OverScrollLayout, so the refresh layout asks the list itself
        // whether it can still scroll up before taking a downward drag as a pull.
        binding.articleSwipeRefreshLayout.setOnChildScrollUpCallback { _, _ ->
            binding.forumRecyclerView.canScrollVertically(-1)
        }

        binding.overScrollLayout.bindRecyclerView(binding.forumRecyclerView)
        binding.overScrollLayout.setOnLoadingListener(object : OverScrollLayout.OnLoadingListener {
            override fun onLoading() {
                // The loading flag is cleared before older articles are requested, so the next
                // overscroll can fire again. The older page arrives later as
                // LoadPreviousArticleListPage.
                binding.overScrollLayout.isLoading = false
                forumViewModel.loadPreviousArticle()
            }
        })
    }

    /**
     * Builds the click handler shared by the posts and announcements lists. The read-more
     * behaviour differs between them and comes in as the only argument.
     */
    private fun getArticleClickAction(setReadMoreClickAction: (Article.Regular) -> Unit) = object : ArticleClickAction {

        override fun setImageClickAction(imageList: List<Image>, position: Int, view: View) {
            val intent = ImagePreviewActivity.createIntent(requireContext(), imageList, position)
            startActivity(intent)
            // Uses a cross-fade instead of the default transition when the image preview opens.
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        override fun setStockTagClickAction(commKey: String, stockName: String, view: View) {
            analyzeNode?.let { node ->
                forumLoggerListener?.logForumEvent(
                    event = ForumEvent.StockTagClick(commKey),
                    node = node
                )
            }
            // The tag is logged even when no stockTagClickAction is set, in which case the tap
            // opens nothing.
            stockTagClickAction?.onClick(commKey, stockName, requireActivity())
        }

        override fun setLikeClickArticleAction(data: Article.Regular) {
            // The like goes to the view model, and the updated list comes back as a LikeResponse
            // event in observeSingleForumEvent.
            forumViewModel.likeForumPost(data)
            ForumLogger.logEvent(
                ForumLoggerEvent.ForumLogger.LikePost(
                    accessType = AccessType.getType(forumViewModel.isProUser()),
                    postId = data.articleId,
                    forumPageFrom = ForumPageFrom.FORUM
                )
            )
        }

        override fun setReadMoreClickAction(data: Article.Regular) {
            // Runs the handler chosen for this list, then logs PostClick when a node exists.
            setReadMoreClickAction(data)
            analyzeNode?.let { node ->
                forumLoggerListener?.logForumEvent(
                    event = ForumEvent.PostClick(data.articleId),
                    node = node
                )
            }
        }

        override fun setReplyClickAction(data: Article.Regular, transformView: View) {
            // Reads the latest setting from the channel's replay cache for the current author and
            // read access. last() throws if nothing has been emitted yet, so this relies on a
            // setting having arrived before any article can be tapped.
            val input = forumViewModel.settingInfoChannel.replayCache.last()
            ForumLogger.logEvent(
                ForumLoggerEvent.ForumLogger.ClickToPostDetail(
                    accessType = AccessType.getType(input.canReadContent),
                    postId = data.articleId
                )
            )
            this@ForumFragment.logEvent(
                analyzeNode = analyzeNode,
                event = ForumEvent.ToNextPageByReplyButton(data.articleId),
                listener = forumLoggerListener
            )
            // Started for a result, so the detail page can send back an updated article or the
            // base article to remove; onActivityResult handles both under REQUEST_CODE.
            startActivityForResult(
                ArticleDetailActivity.createIntent(
                    context = requireContext(),
                    article = data,
                    author = input.author,
                    stockTagClickAction = stockTagClickAction,
                    isProUser = input.canReadContent,
                    whiteListEmailDomainList = forumViewModel.getWhiteListEmailDomain(),
                    forumWhiteListResultListener = forumWhiteListResultListener,
                    ignoreBlackList = ignoreList,
                    listener = forumLoggerListener,
                    preNode = analyzeNode
                ),
                ArticleDetailActivity.REQUEST_CODE
            )
        }

        // Same as setReplyClickAction except for the node event, ToNextPageByCount, which tells
        // the two entry points apart in analytics.
        override fun setReplyCountAction(data: Article.Regular, transformView: View) {
            val input = forumViewModel.settingInfoChannel.replayCache.last()
            ForumLogger.logEvent(
                ForumLoggerEvent.ForumLogger.ClickToPostDetail(
                    accessType = AccessType.getType(input.canReadContent),
                    postId = data.articleId
                )
            )
            this@ForumFragment.logEvent(
                analyzeNode = analyzeNode,
                event = ForumEvent.ToNextPageByCount(data.articleId),
                listener = forumLoggerListener
            )
            startActivityForResult(
                ArticleDetailActivity.createIntent(
                    context = requireContext(),
                    article = data,
                    author = input.author,
                    stockTagClickAction = stockTagClickAction,
                    isProUser = input.canReadContent,
                    whiteListEmailDomainList = forumViewModel.getWhiteListEmailDomain(),
                    forumWhiteListResultListener = forumWhiteListResultListener,
                    listener = forumLoggerListener,
                    preNode = analyzeNode,
                    ignoreBlackList = ignoreList
                ),
                ArticleDetailActivity.REQUEST_CODE
            )
        }

        override fun setClickMoreAction(data: Article.Regular) {
            ForumLogger.logEvent(
                ForumLoggerEvent.ForumLogger.ClickMoreOption(
                    accessType = AccessType.getType(forumViewModel.isProUser()),
                    postId = data.articleId,
                    forumPageFrom = ForumPageFrom.FORUM
                )
            )
            // The sheet's colours are fixed here, while its buttons depend on the article and come
            // from the view model.
            val builder = AddableBottomSheetDialogFragment.Builder(
                textColor = R.color.forum_click_more_action_text_color, backgroundColor = R.color.forum_click_more_action_background_color
            )
            // Without a context, no sheet is shown, although the click has already been logged.
            context?.let {
                forumViewModel.getButtonSetting(data, it).forEach { moreAction ->
                    builder.addButton(moreAction)
                }
                builder.build().show(childFragmentManager, "AddableBottomSheetDialogFragment")
            }
        }
    }
}
