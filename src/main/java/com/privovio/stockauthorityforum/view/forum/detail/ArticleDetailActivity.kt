/*
 * Shows one forum article with its replies, lets the user like, reply with text and one image,
 * share, report, delete and block, and hands the changed article back to the caller. The activity
 * only renders and forwards user actions: nearly every action goes to ArticleDetailViewModel, and
 * the view model's answers come back as ArticleDetailPageEvent values handled in
 * observeDetailState. The caller's inputs travel in the intent extras built by createIntent and
 * are read lazily, mostly to build the view model. Bottom-sheet choices come back through a
 * second, shared view model, and picked photos come back through the StorageManager callback.
 * Closing is routed through the view model, which emits FinishPage before the page actually
 * closes.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumActivityPostDetailBinding
import com.privovio.stockauthorityforum.di.ARTICLE_CLICK_MORE_ACTION
import com.privovio.stockauthorityforum.model.callback.CancelUploadImage
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import com.privovio.stockauthorityforum.model.callback.ReplyArticleClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.enumtype.ImpeachReason
import com.privovio.stockauthorityforum.model.logger.AccessType.Companion.getType
import com.privovio.stockauthorityforum.model.logger.AnalyzeNode
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.logger.ForumPageFrom
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent
import com.privovio.stockauthorityforum.model.manager.StorageManager
import com.privovio.stockauthorityforum.model.pageevent.ArticleDetailPageEvent
import com.privovio.stockauthorityforum.utils.RecyclerLoadMoreUtil
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.utils.extfun.setText
import com.privovio.stockauthorityforum.utils.extfun.toTimeString
import com.privovio.stockauthorityforum.view.SupportViewBindingActivity
import com.privovio.stockauthorityforum.view.addablebottomdialog.AddableBottomSheetDialogFragment
import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import com.privovio.stockauthorityforum.view.cmoneyweb.CMoneyWebActivity
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import com.privovio.stockauthorityforum.view.forum.stocktag.ForumStockTagView
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity
import com.privovio.stockauthorityforum.view.newpostimages.NewPostImagesAdapter
import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import com.privovio.tools_android.extension.hideKeyBoard
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Activity whose layout binding is inflated through viewBindingFactory by the base class; the
 * binding is used from onCreate onward.
 */
class ArticleDetailActivity : SupportViewBindingActivity<ForumActivityPostDetailBinding>() {
    companion object {
        private const val SINGLE_ARTICLE_KEY = "single_article_key"
        private const val AUTHOR_KEY = "author_key"
        private const val STOCK_TAG_CLICK_ACTION_KEY = "stock_tag_click_action_key"
        private const val IS_PRO_KEY = "is_pro_key"
        private const val FORUM_LOGGER_LISTENER_KEY = "forum_logger_listener_key"
        private const val ANALYZE_NODE_KEY = "analyze_node_key"
        private const val WHITE_LIST_EMAIL_DOMAIN_LIST_KEY = "white_list_email_domain_list_key"
        private const val WHITE_LIST_RESULT_LISTENER_KEY = "white_list_result_listener"
        private const val IGNORE_BLACK_LIST_KEY = "ignore_black_list_key"

        /**
         * Simple class name, used as this screen's tag in the AnalyzeNode built by createIntent.
         */
        val tag: String = ArticleDetailActivity::class.java.simpleName

        /**
         * Public request code for callers that start this page for a result; it is not read inside
         * this class.
         */
        const val REQUEST_CODE = 1009
        const val POST_DETAIL_BACK_RESULT_ARTICLE_KEY = "post_detail_back_result_article_key"
        const val POST_DETAIL_BACK_RESULT_BASE_ARTICLE_KEY = "post_detail_back_result_base_article_key"

        /**
         * Create intent for article detail
         *
         * @param context context that want to go to detail.
         * @param article the main article want to see.
         * @param forumSettingInfo some information for [ArticleDetailActivity].
         * @param preNode the pre node information.
         */
        fun createIntent(
            context: Context,
            article: Article.Regular,
            forumSettingInfo: ForumSettingInfo,
            preNode: AnalyzeNode? = null
        ): Intent {
            // Unpacks forumSettingInfo into the full overload, where canReadContent becomes the
            // pro flag and forumLoggerListener becomes listener.
            return createIntent(
                context = context,
                article = article,
                author = forumSettingInfo.author,
                stockTagClickAction = forumSettingInfo.stockTagClickAction,
                isProUser = forumSettingInfo.canReadContent,
                whiteListEmailDomainList = forumSettingInfo.whiteListEmailDomainList,
                forumWhiteListResultListener = forumSettingInfo.forumWhiteListResultListener,
                ignoreBlackList = forumSettingInfo.ignoreBlackList,
                listener = forumSettingInfo.forumLoggerListener,
                preNode = preNode
            )

        }

        /**
         * Create intent for article detail
         *
         * @param context context that want to go to detail.
         * @param article the main article want to see.
         * @param author author's information, this information use for reply.
         * @param stockTagClickAction executed when a stock tag is clicked, null if not needed.
         * @param isProUser whether the user is a pro user.
         * @param whiteListEmailDomainList email domains for the white list inspection, null if not needed.
         * @param forumWhiteListResultListener receives the white list inspection results, null if not needed.
         * @param ignoreBlackList not ignore any black list if empty.
         * @param listener The listener for analytics of the forum package.
         * @param preNode the pre node information.
         */
        fun createIntent(
            context: Context,
            article: Article.Regular,
            author: Author,
            stockTagClickAction: StockTagClickAction?,
            isProUser: Boolean,
            whiteListEmailDomainList: List<String>?,
            forumWhiteListResultListener: ForumWhiteListResultListener?,
            ignoreBlackList: List<Long>,
            listener: ForumLoggerListener? = null,
            preNode: AnalyzeNode? = null
        ): Intent {
            // Adds a node for this activity to the caller's chain, with preNode as its parent, so
            // analytics events from this page carry their navigation path.
            val node = AnalyzeNode(
                preNode = preNode,
                tag = tag,
                type = AnalyzeNode.Type.ACTIVITY
            )
            return Intent(context, ArticleDetailActivity::class.java).apply {
                // Every value goes into a single bundle; the domain list is copied into an
                // ArrayList and the block list into a LongArray so both can be stored. The block
                // list is read back with getLongArray and turned into a List when the view model
                // is built.
                putExtras(
                    bundleOf(
                        SINGLE_ARTICLE_KEY to article,
                        AUTHOR_KEY to author,
                        STOCK_TAG_CLICK_ACTION_KEY to stockTagClickAction,
                        IS_PRO_KEY to isProUser,
                        FORUM_LOGGER_LISTENER_KEY to listener,
                        ANALYZE_NODE_KEY to node,
                        WHITE_LIST_EMAIL_DOMAIN_LIST_KEY to (whiteListEmailDomainList?.let { ArrayList(it) }),
                        WHITE_LIST_RESULT_LISTENER_KEY to forumWhiteListResultListener,
                        IGNORE_BLACK_LIST_KEY to ignoreBlackList.toLongArray()
                    )
                )
            }
        }
    }

    /**
     * Assigned only by initAdapter on the Default event, so setReplyList must not run before that
     * event or the lateinit access throws.
     */
    private lateinit var replyAdapter: ReplyArticleAdapter
    /**
     * Preview of the image to attach to the next reply; its current list is what replyPost sends.
     */
    private val imagesUploadPreviewAdapter by lazy { NewPostImagesAdapter(cancelAction) }
    /**
     * Shared view model selected by the ARTICLE_CLICK_MORE_ACTION qualifier and owned by this
     * activity; it carries the button picked in the more-actions bottom sheet back to
     * observeClickMoreAction.
     */
    private val articleMoreActionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().getViewModel<CommonViewModel<ClickBottomSheetButtonIntent>>(
            qualifier = ARTICLE_CLICK_MORE_ACTION,
            owner = { ViewModelOwner.from(this, this) }
        )
    }
    /**
     * Removing a preview image only tells the view model; the preview clears when the CancelImage
     * event arrives.
     */
    private val cancelAction by lazy {
        object: CancelUploadImage {
            override fun cancelUpload(image: Image) {
                postDetailViewModel.cancelImage()
            }

        }
    }
    /**
     * Calls the listener set in initAdapter when the reply list nears its end; loading is reset to
     * false after each UpdateViewDataArticle.
     */
    private val loadMoreReplyUtil by lazy { RecyclerLoadMoreUtil(binding.replyRecyclerView) }
    private val requestManager by lazy { Glide.with(this) }
    /**
     * Registered with StorageManager in onCreate; a picked photo's Uri is wrapped in an Image and
     * given to the view model, which answers with AddImage.
     */
    private val pickImageResult by lazy {
        object: PickImageResult {
            override fun onSuccess(uri: Uri) {
                postDetailViewModel.addImage(
                    Image(
                        filePath = uri
                    )
                )
            }

        }
    }
    /**
     * Callbacks from the reply rows for like, image tap and the overflow menu.
     */
    private val clickAction by lazy {
        object : ReplyArticleClickAction {
            override fun setLikeClickArticleAction(mainArticle: Article.Regular, reply: Article.Reply) {
                postDetailViewModel.likeReply(reply)
            }

            /**
             * Opens the full-screen preview at the tapped image with a fade in both directions.
             */
            override fun setImageClickAction(
                imageList: List<Image>,
                position: Int,
                view: View
            ) {
                val intent = ImagePreviewActivity.createIntent(
                    context = this@ArticleDetailActivity,
                    imageList = imageList,
                    startPosition = position
                )
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            /**
             * Builds the menu from the view model's allowed items for this reply, so the offered
             * options depend on the reply.
             */
            override fun setMoreClickAction(mainArticle: Article.Regular, reply: Article.Reply, view: View) {
                val menu = PopupMenu(this@ArticleDetailActivity, view)
                postDetailViewModel.getReplyMenuItem(reply).forEach {
                    menu.menu.add(it.title)
                }
                // Items are matched back to ReplyMenuItem by title, so titles must be distinct; an
                // unmatched title does nothing, and the click is always reported as consumed.
                menu.setOnMenuItemClickListener { menuItem: MenuItem ->
                    val menuItemType = ReplyMenuItem.fromTitle(menuItem.title.toString())
                    menuItemType?.let {
                        judgeMenuItem(mainArticle, reply, it)
                    }
                    true
                }
                menu.show()
            }
        }
    }

    /**
     * Built on first use from the intent extras in this order: article, author, pro flag, block
     * list. With no extras all four are null; a missing pro key with extras present reads as
     * false.
     */
    internal val postDetailViewModel by lazy(LazyThreadSafetyMode.NONE)  {
        getKoin().getViewModel<ArticleDetailViewModel>(
            qualifier = null,
            owner = { ViewModelOwner.from(this, this) },
            parameters = {
                val author = intent.extras?.getParcelable<Author>(AUTHOR_KEY)
                val ignoreBlackList = intent.extras?.getLongArray(IGNORE_BLACK_LIST_KEY)?.toList()
                parametersOf(
                    intent.extras?.getParcelable<Article.Regular>(SINGLE_ARTICLE_KEY),
                    author,
                    intent.extras?.getBoolean(IS_PRO_KEY),
                    ignoreBlackList
                )
            }
        )
    }
    /**
     * Optional listener told about every white-list result before this page reacts to it.
     */
    private val whiteListResultListener: ForumWhiteListResultListener? by lazy {
        intent.extras?.getParcelable<ForumWhiteListResultListener?>(WHITE_LIST_RESULT_LISTENER_KEY)
    }
    /**
     * Node built in createIntent; null when the page is started without it.
     */
    private val analyzeNode by lazy {
        intent.extras?.getParcelable<AnalyzeNode?>(ANALYZE_NODE_KEY)
    }
    private val forumLoggerListener by lazy {
        intent.extras?.getParcelable<ForumLoggerListener?>(FORUM_LOGGER_LISTENER_KEY)
    }

    override val viewBindingFactory: (LayoutInflater) -> ForumActivityPostDetailBinding
    get() = ForumActivityPostDetailBinding::inflate

    /**
     * Turns a chosen reply menu item into an action; delete runs at once, while block and report
     * first ask the user for confirmation.
     */
    internal fun judgeMenuItem(mainArticle: Article.Regular, reply: Article.Reply, item: ReplyMenuItem) {
        when(item) {
            ReplyMenuItem.DELETE -> postDetailViewModel.deleteReply(mainArticle, reply)
            ReplyMenuItem.BLOCK -> {
                showBlockCheckDialog(reply.author.channelId)
            }
            ReplyMenuItem.IMPEACH -> {
                showImpeachReplyDialog(mainArticle, reply)
            }
        }
    }

    /**
     * Observers and listeners are all set up here, before the view model's first event is handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeDetailState()
        setBackButton()
        initReply()
        initImagesRecyclerView()
        observeClickMoreAction()

        // Must be registered before a photo pick returns, because onActivityResult forwards the
        // result to StorageManager, which delivers it here.
        StorageManager.getInstance().registerCallback(pickImageResult)
        observeWhiteListEvent()
    }

    /**
     * Reacts to each result of the white-list check started by checkAuth.
     */
    private fun observeWhiteListEvent() {
        postDetailViewModel.whiteListEvent.observe(this) {
            whiteListResultListener?.onCheck(this, it)

            when(it) {
                WhiteListInspectorResult.CanTalk -> { }
                // Hides the keyboard and drops focus from the reply field so the user cannot type
                // a reply while login or a phone number is required.
                WhiteListInspectorResult.NeedLoginOrRegister -> {
                    hideKeyBoard()
                    binding.inputReplyEditText.clearFocus()
                }
                WhiteListInspectorResult.NeedBindCellphone -> {
                    hideKeyBoard()
                    binding.inputReplyEditText.clearFocus()
                }
            }
        }
    }

    /**
     * Handles the button picked in the bottom sheet opened by setMoreAction; delete and report ask
     * first, share runs at once, and any other button is ignored.
     */
    private fun observeClickMoreAction() {
        articleMoreActionViewModel.observe {
            when (it) {
                is ClickBottomSheetButtonIntent.Delete -> {
                    showDeleteArticleCheckDialog(it.article)
                }
                is ClickBottomSheetButtonIntent.Impeach -> {
                    showImpeachArticleDialog(it.article)
                }
                is ClickBottomSheetButtonIntent.Share -> {
                    shareArticle(it.article)
                }
                else -> { }
            }
        }
    }

    /**
     * Blocks the reply's author by channel id only after the user confirms; cancel just closes the
     * dialog.
     */
    private fun showBlockCheckDialog(channelId: Long) {
        AlertDialog.Builder(this)
            .setPositiveButton(R.string.forum_confirm
            ) { _, _ -> postDetailViewModel.blockChannelId(channelId) }
            .setMessage(R.string.forum_dialog_block_message)
            .setTitle(R.string.forum_dialog_block_title)
            .setNegativeButton(
                R.string.cancel
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Deletes the article only on confirm; the view model answers with DeleteArticle, which closes
     * the page.
     */
    private fun showDeleteArticleCheckDialog(article: Article.Regular) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.forum_delete_check))
            .setNegativeButton(getString(R.string.forum_cancel)
            ) { _: DialogInterface?, _: Int -> }
            .setPositiveButton(getString(R.string.forum_confirm)
            ) { _, _ -> postDetailViewModel.deleteArticle(article) }
            .setCancelable(true).show()
    }

    /**
     * The first reason is preselected, so confirming without a choice reports with reason index 0.
     * The reason's message text, not the enum, is sent to the view model.
     */
    private fun showImpeachArticleDialog(article: Article.Regular) {
        var selectPosition = 0
        val tempSelectReason = ImpeachReason.values().map { it.message }.toTypedArray()
        AlertDialog.Builder(this)
            .setSingleChoiceItems(tempSelectReason, selectPosition) { _, which ->
                selectPosition = which
            }
            .setPositiveButton(getString(R.string.forum_dialog_impeach)) { _, _ ->
                postDetailViewModel.impeachArticle(article, tempSelectReason[selectPosition])
            }
            .setNegativeButton(
                getString(R.string.forum_cancel)
            ) { _, _ -> }
            .setCancelable(true)
            .show()
    }

    /**
     * Same picker as the article report, but reports one reply; ImpeachReply then redraws the
     * article and its replies.
     */
    private fun showImpeachReplyDialog(article: Article.Regular, reply: Article.Reply) {
        var selectPosition = 0
        val tempSelectReason = ImpeachReason.values().map { it.message }.toTypedArray()
        AlertDialog.Builder(this)
            .setSingleChoiceItems(tempSelectReason, selectPosition) { _, which ->
                selectPosition = which
            }
            .setPositiveButton(getString(R.string.forum_dialog_impeach)) { _, _ ->
                postDetailViewModel.impeachReply(article, reply, tempSelectReason[selectPosition])
            }
            .setNegativeButton(
                getString(R.string.forum_cancel)
            ) { _, _ -> }
            .setCancelable(true)
            .show()
    }

    /**
     * Logs the share, then offers a plain-text share of the article URL built from the string
     * resource with the article id filled in.
     */
    private fun shareArticle(article: Article.Regular) {
        ForumLogger.logEvent(
            ForumLoggerEvent.ForumLogger.SharePost(
                accessType = getType(postDetailViewModel.isPro),
                postId = article.articleId,
                forumPageFrom = ForumPageFrom.FORUM
            )
        )
        val articleUrl = getString(R.string.forum_share_article_url, article.articleId)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, articleUrl)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString(R.string.forum_share_article_title)))
    }

    /**
     * Creates the reply adapter for this article and connects infinite scroll to fetchComment, so
     * each new page of replies comes back as UpdateViewDataArticle.
     */
    private fun initAdapter(article: Article.Regular) {
        replyAdapter = ReplyArticleAdapter(
            clickAction = clickAction,
            baseArticle = article
        )
        binding.replyRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ArticleDetailActivity)
            adapter = replyAdapter
        }
        loadMoreReplyUtil.setLoadMoreListener(object : RecyclerLoadMoreUtil.LoadMoreListener {
            override fun onLoadMore() {
                postDetailViewModel.fetchComment()
            }
        })
    }

    /**
     * Handles every state the view model sends; most branches redraw the article and, after a
     * change, set RESULT_OK with the new article so the caller can update its list.
     */
    private fun observeDetailState() {
        postDetailViewModel.articleArticleDetailState.observe(this) {
            when (it) {
                is ArticleDetailPageEvent.Default -> {
                    // Default is the first state: the adapter is created before anything can show
                    // replies, the passed-in article is drawn right away, and the full detail is
                    // fetched afterwards.
                    initAdapter(it.article)
                    setMainArticle(it.article)
                    postDetailViewModel.fetchArticleDetail()
                }
                is ArticleDetailPageEvent.Error -> {
                    // A ServerException is logged with its own code and message; any other error
                    // is logged with code -1 and its message, or an empty string when it has none.
                    when (val error = it.error) {
                        is ServerException -> {
                            ForumLogger.logEvent(
                                event = ForumLoggerEvent.ForumLogger.Detail.ReplyFail(
                                    accessType = getType(postDetailViewModel.isPro),
                                    code = error.code,
                                    result = error.message
                                )
                            )
                        }
                        else -> {
                            ForumLogger.logEvent(
                                event = ForumLoggerEvent.ForumLogger.Detail.ReplyFail(
                                    accessType = getType(postDetailViewModel.isPro),
                                    code = -1,
                                    result = error.message ?: ""
                                )
                            )
                        }
                    }

                    // Goes through the finish override below, so the page closes once the view
                    // model answers with FinishPage.
                    finish()
                }
                is ArticleDetailPageEvent.UpdateViewDataArticle -> {
                    // Ends the current load-more cycle, so scrolling can request the next page.
                    setMainArticle(it.article)
                    setReplyList(it.article)
                    loadMoreReplyUtil.setIsLoading(false)
                }
                is ArticleDetailPageEvent.LikeClicked -> {
                    setMainArticle(it.article)
                    // The caller is given the liked article as the result even if the page is
                    // closed without any other change.
                    setResult(Activity.RESULT_OK, Intent().putExtra(POST_DETAIL_BACK_RESULT_ARTICLE_KEY, it.article))
                    ForumLogger.logEvent(
                        ForumLoggerEvent.ForumLogger.LikePost(
                            accessType = getType(postDetailViewModel.isPro),
                            postId = it.article.articleId,
                            forumPageFrom = ForumPageFrom.POST_DETAIL_PAGE
                        )
                    )
                    setMainArticle(it.article)
                }
                is ArticleDetailPageEvent.UpdateReply -> {
                    setMainArticle(it.article)
                    setResult(Activity.RESULT_OK, Intent().putExtra(POST_DETAIL_BACK_RESULT_ARTICLE_KEY, it.article))
                    ForumLogger.logEvent(
                        ForumLoggerEvent.ForumLogger.Detail.LikeReply(
                            accessType = getType(postDetailViewModel.isPro),
                            postId = it.article.articleId
                        )
                    )
                    setReplyList(it.article)
                }
                is ArticleDetailPageEvent.Loading -> {
                    // Progress dialog shown for Loading and hidden again on FinishLoading.
                    ProgressingDialogFragment.showDialogFragment(supportFragmentManager)
                }
                is ArticleDetailPageEvent.FinishLoading -> {
                    ProgressingDialogFragment.hideDialogFragment(supportFragmentManager)
                }
                is ArticleDetailPageEvent.CancelImage -> {
                    // The preview keeps at most one image: AddImage replaces the list with the new
                    // image and CancelImage empties it.
                    imagesUploadPreviewAdapter.submitList(listOf())
                }
                is ArticleDetailPageEvent.AddImage -> {
                    imagesUploadPreviewAdapter.submitList(listOf(it.image))
                }
                is ArticleDetailPageEvent.ReplaySuccess -> {
                    setMainArticle(it.article)
                    setResult(Activity.RESULT_OK, Intent().putExtra(POST_DETAIL_BACK_RESULT_ARTICLE_KEY, it.article))
                    ForumLogger.logEvent(
                        ForumLoggerEvent.ForumLogger.Detail.ReplySuccess(
                            getType(postDetailViewModel.isPro)
                        )
                    )
                    setReplyList(it.article)
                    imagesUploadPreviewAdapter.submitList(listOf())
                    // After a successful reply, the attached image and the typed text are both
                    // cleared.
                    binding.inputReplyEditText.setText(null)
                }
                is ArticleDetailPageEvent.ImpeachArticle -> {
                    ForumLogger.logEvent(
                        ForumLoggerEvent.ForumLogger.ImpeachPost(
                            accessType = getType(postDetailViewModel.isPro),
                            forumPageFrom = ForumPageFrom.FORUM
                        )
                    )
                    // A reported article closes the page after logging the report.
                    finishAfterTransition()
                }
                is ArticleDetailPageEvent.ImpeachReply -> {
                    setMainArticle(it.article)
                    setReplyList(it.article)
                }
                is ArticleDetailPageEvent.DeleteArticle -> {
                    ForumLogger.logEvent(
                        ForumLoggerEvent.ForumLogger.DeletePost(
                            accessType = getType(postDetailViewModel.isPro),
                            forumPageFrom = ForumPageFrom.POST_DETAIL_PAGE
                        )
                    )
                    finishAfterTransition()
                }
                is ArticleDetailPageEvent.FinishPage -> {
                    val intent = Intent()
                    // Sets the result for the caller, then closes the page. The caller reads the
                    // two articles under the public POST_DETAIL_BACK_RESULT keys.
                    setResult(
                        Activity.RESULT_OK,
                        intent.putExtra(POST_DETAIL_BACK_RESULT_ARTICLE_KEY, it.article)
                            .putExtra(
                                POST_DETAIL_BACK_RESULT_BASE_ARTICLE_KEY,
                                it.baseArticle
                            )
                    )
                    super.finish()
                }
                else -> {}
            }
        }
    }

    /**
     * Overrides finish without calling super, so back presses, the back button and the error path
     * all ask the view model for the cached article instead; the page only closes in the
     * FinishPage branch through super.finish().
     */
    override fun finish() {
        // The page closes once the cached article (null when deleted or reported) is its result.
        postDetailViewModel.getResultArticleFromCache()
    }

    /** Shows [data]'s replies, and 目前沒有留言 only while it has none. */
    private fun setReplyList(data: Article.Regular) {
        replyAdapter.submitList(data.replyList)
        binding.noReplyTextView.visibility = if (data.replyList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Redraws every part of the main article; it runs again on each update, so every step replaces
     * what it showed before, including click listeners.
     */
    private fun setMainArticle(data: Article.Regular) {
        setAuthorInfo(data)
        setStockTags(data)
        setContent(data)
        setMoreAction(data)
        setImageView(data)
        setLikeAndReply(data)
    }

    /**
     * Loads the author's avatar with Glide as a circle crop, and shows the rank name from the
     * author's level resource.
     */
    private fun setAuthorInfo(data: Article.Regular) {
        binding.apply {
            authorNameTextView.text = data.author.channelName
            requestManager
                .load(data.author.image)
                .apply(RequestOptions.circleCropTransform())
                .into(headImageView)
            createTimeTextview.text = data.createTime.toTimeString()
            authRankingTextView.text = data.author.let {
                getString(it.level.showNameResId)
            }
        }
    }

    /**
     * Rebuilds all tag views on each call; the old views are removed first, so repeated updates do
     * not add duplicates.
     */
    private fun setStockTags(data: Article.Regular) {
        // The click action is optional; with none, a tag click only logs the analytics event.
        val stockTagClickedAction = intent.extras?.getParcelable<StockTagClickAction>(STOCK_TAG_CLICK_ACTION_KEY)
        val flexBoxElementList = data.stockTags.map { stockTag ->
            val stockTagView =
                ForumStockTagView(binding.stockTagsFlexboxLayout.context)
            stockTagView.setStock(stockTag.stockId)
            stockTagView.setStockName(stockTag.stockName)
            stockTagView.setOnClickListener {
                // The tag click is logged only when both the node and the logger listener exist.
                analyzeNode?.let { node ->
                    forumLoggerListener?.logForumEvent(
                        event = ForumEvent.StockTagClick(stockTag.stockId),
                        node = node
                    )
                }
                stockTagClickedAction?.onClick(
                    stockTag.stockId,
                    stockTag.stockName,
                    this
                )
            }
            stockTagView
        }
        binding.stockTagsFlexboxLayout.apply {
            removeAllViewsInLayout()
            flexBoxElementList.forEach {
                addView(it)
            }
        }
    }

    /**
     * Tapping image N opens the preview at N; the image area is hidden when the article has no
     * images.
     */
    private fun setImageView(data: Article.Regular) {
        val imageList = data.imageSourceList
        binding.contentMutableImageView.apply {
            setImage(imageList) { _, position ->
                startActivity(ImagePreviewActivity.createIntent(this@ArticleDetailActivity, imageList, position))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            visibility = if (imageList.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Like icon follows isLiked; the reply count is the number with the reply suffix appended,
     * e.g. 5 gives "5" plus that string. The like handler captures this article, so each redraw
     * replaces it with the newest one.
     */
    private fun setLikeAndReply(data: Article.Regular) {
        binding.run {
            likeImageView.setImageResource(if (data.isLiked) R.drawable.forum_ic_liked else R.drawable.forum_ic_like)
            likeCountTextView.text = "${data.likeCount}"
            replyCountTextView.text = "${data.replyCount}${root.context.getString(R.string.forum_replay)}"
            likeButtonFrameLayout.setOnClickListener {
                postDetailViewModel.likeArticle(data)
            }
        }
    }

    /**
     * Logs the tap with the base article's id, then fills a new bottom sheet with the view model's
     * buttons for this article; the picked button comes back through articleMoreActionViewModel.
     */
    private fun setMoreAction(article: Article.Regular) {
        binding.moreImageView.setPreventDoubleClickListener {
            ForumLogger.logEvent(
                ForumLoggerEvent.ForumLogger.ClickMoreOption(
                    accessType = getType(postDetailViewModel.isPro),
                    postId = postDetailViewModel.baseArticle.articleId,
                    forumPageFrom = ForumPageFrom.POST_DETAIL_PAGE
                )
            )
            val addableBottomSheet = AddableBottomSheetDialogFragment.Builder(
                textColor = R.color.forum_click_more_action_text_color,
                backgroundColor = R.color.forum_click_more_action_background_color
            )
            postDetailViewModel.getButtonSetting(article, this).forEach {
                addableBottomSheet.addButton(it)
            }
            addableBottomSheet
                .build()
                .show(supportFragmentManager, "AddableBottomSheetDialogFragment")
        }
    }

    /**
     * Links in the article text open the web view with the URL used as both address and title.
     */
    private fun setContent(data: Article.Regular) {
        binding.contentTextView.setText(
            text = data.content,
            onUrlClicked = { url ->
                goToWebView(title = url, url = url)
            }
        )
    }

    private fun goToWebView(title: String, url: String) {
        val intent = CMoneyWebActivity.createIntent(
            context = this,
            targetUrl = url,
            titleString = title
        )
        startActivity(intent)
    }

    /**
     * The back arrow uses the normal back path, which ends in the finish override.
     */
    private fun setBackButton() {
        binding.backImageView.setOnClickListener { onBackPressed() }
    }

    /**
     * Each reply action first passes the view model's auth check; the block runs only when the
     * check allows it.
     */
    private fun initReply() {
        binding.uploadImageView.setPreventDoubleClickListener {
            postDetailViewModel.checkAuth {
                StorageManager.getInstance().startGetStoragePhoto(this)
            }
        }
        // Focusing the reply field runs the auth check with no follow-up action, and a failed
        // check triggers observeWhiteListEvent, which drops focus again.
        binding.inputReplyEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                postDetailViewModel.checkAuth {  }
                forumLoggerListener?.logForumEvent(
                    event = ForumEvent.EditTextClick,
                    node = analyzeNode
                )
            }
        }
        binding.sendImageView.setPreventDoubleClickListener {
            postDetailViewModel.checkAuth {
                val inputText = binding.inputReplyEditText.text.toString()
                // Blank text, such as only spaces, sends nothing even when an image is attached.
                if (inputText.isBlank()) {
                    return@checkAuth
                }
                ForumLogger.logEvent(
                    ForumLoggerEvent.ForumLogger.Detail.ReplyArticle(
                        accessType = getType(postDetailViewModel.isPro),
                        postId = postDetailViewModel.baseArticle.articleId
                    )
                )
                // Sends the preview adapter's list, which holds zero or one image.
                val image = imagesUploadPreviewAdapter.currentList
                postDetailViewModel.replyPost(
                    content = inputText,
                    imageList = image,
                    context = this
                )
            }
        }
    }

    /**
     * Two-column grid for the reply image preview, with overscroll glow turned off.
     */
    private fun initImagesRecyclerView() {
        binding.replyImagesPreviewRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        val manager = GridLayoutManager(this, 2)
        binding.replyImagesPreviewRecyclerView.layoutManager = manager
        binding.replyImagesPreviewRecyclerView.adapter = imagesUploadPreviewAdapter
    }

    /**
     * Photo-pick results come back here and go to StorageManager, which calls pickImageResult when
     * a photo was chosen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
    }

}
