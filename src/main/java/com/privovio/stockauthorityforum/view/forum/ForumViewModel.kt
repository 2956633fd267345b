/*
 * Runs the forum screens: page intents arrive on commonIntentChannel, and the forum settings
 * arrive on settingInfoChannel. Both flows replay their latest value. The collector started in
 * init handles the pre-emitted EnterPostDefault intent by watching every setting: it copies the
 * values into articleNeedInfo, resolves the owner and manager ids from the author level, and then
 * loads announcements and either the target article or the latest list. User actions call
 * ForumUseCase functions that return Result and post the outcome to LiveData events. Menu helpers
 * read the newest setting from replayCache and fall back to empty or default answers before any
 * setting has arrived.
 */
package com.privovio.stockauthorityforum.view.forum

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.NoAuthButtonClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.enumtype.UserAuthority
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.AuthorLevel
import com.privovio.stockauthorityforum.model.data.ChannelManagers
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.data.UserInfo
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.pageevent.AnnouncementEvent
import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.model.pageevent.LoadStateEvent
import com.privovio.stockauthorityforum.model.pageevent.SingleArticlePageEvent
import com.privovio.stockauthorityforum.model.pageintent.ForumPageIntent
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.addablebottomdialog.ButtonSetting
import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import com.privovio.stockauthorityforum.view.forum.detail.ReplyMenuItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * articleNeedInfo is changed in place each time a setting arrives, so any other holder of the same
 * instance sees the new ids, manager list and ignored channels.
 */
class ForumViewModel(
    internal val forumUseCase: ForumUseCase,
    internal val articleNeedInfo: ArticleNeedInfo,
    private val whiteListInspectorChainUseCase: WhiteListInspectorChainUseCase,
    private val blockChannelIdUseCase: BlockChannelIdUseCase
) : ViewModel() {

    /**
     * Internal, so code in the same module that is given this instance can post list pages.
     * Observers only see the read-only articleListPageEvent.
     */
    internal val _forumPostListEvent = MutableLiveData<ArticleListPageEvent>()
    val articleListPageEvent: LiveData<ArticleListPageEvent> = _forumPostListEvent

    /**
     * Besides being observed, its current value is read back by getButtonSetting as the source of
     * pinned article ids.
     */
    internal val _announcementsEvent = MutableLiveData<AnnouncementEvent>()
    val announcementsEvent: LiveData<AnnouncementEvent> = _announcementsEvent

    /**
     * Like, reply, delete, impeach and unfold results all go here, together with their failures as
     * SingleArticlePageError.
     */
    private val _singleForumPostEvent = MutableLiveData<SingleArticlePageEvent>()
    val singleArticlePagePostEvent: LiveData<SingleArticlePageEvent> = _singleForumPostEvent

    /**
     * Written only by checkAuth.
     */
    private val _whiteListEvent = MutableLiveData<WhiteListInspectorResult>()
    val whiteListEvent: LiveData<WhiteListInspectorResult> = _whiteListEvent
    /**
     * Starts at 0 and is copied into articleNeedInfo.articleId each time a setting is collected.
     */
    internal var lastArticleId: Long = 0

    /**
     * Starts as EndLoading, so no spinner shows until an action sets IsLoading. As a StateFlow it
     * hands new collectors the current value and drops a repeated equal value.
     */
    internal val _loadingStateEvent: MutableStateFlow<LoadStateEvent> =
        MutableStateFlow<LoadStateEvent>(LoadStateEvent.EndLoading)
    val loadingStateEvent: StateFlow<LoadStateEvent> = _loadingStateEvent

    /**
     * 集合私用者協程操作的交易頻道
     */
    val commonIntentChannel = MutableSharedFlow<ForumPageIntent>(1, 0, BufferOverflow.DROP_OLDEST)
        .apply { tryEmit(ForumPageIntent.EnterPostDefault) }

    /**
     * 此論壇需用到傳入之基本設定
     */
    val settingInfoChannel = MutableSharedFlow<ForumSettingInfo>(1, 0, BufferOverflow.DROP_OLDEST)

    /**
     * Property initializers run before this block in declaration order, so both channels exist
     * when collection starts. Because commonIntentChannel already replays EnterPostDefault, the
     * collector receives it at once.
     */
    init {
        handleCommonIntent()
    }

    /**
     * Handle Activity common operation intent(common intent)
     *
     */
    private fun handleCommonIntent(): Job = viewModelScope.launch {
        // The collection never completes, so this job lives until viewModelScope is cancelled.
        // With replay 1 and DROP_OLDEST, an intent emitted before collection begins keeps only the
        // newest value.
        commonIntentChannel
            .collect { intent ->
                when (intent) {
                    // Each EnterPostDefault received launches one more settings collector that
                    // runs alongside any earlier ones. Every later setting is then handled once
                    // per collector.
                    ForumPageIntent.EnterPostDefault -> {
                        // About enter post default
                        // Launched apart, so later intents are still handled while it collects.
                        launch { settingInfoChannel
                            .collect { settingInfo ->
                                articleNeedInfo.stockTagChoose = settingInfo.stockTagChoose

                                // These ids are overwritten on every setting, so articleNeedInfo
                                // always reflects the newest setting.
                                articleNeedInfo.appId = settingInfo.appId
                                articleNeedInfo.guid = settingInfo.guid
                                articleNeedInfo.channelId = settingInfo.author.channelId
                                // lastArticleId is written here, not a value from the setting.
                                articleNeedInfo.articleId = lastArticleId

                                articleNeedInfo.forumChannelId = settingInfo.forumChannelId

                                // The author's channel id is taken before the level branch. Only
                                // OWNER and SUPERVISOR trigger a manager lookup.
                                val channelId = settingInfo.author.channelId
                                when (settingInfo.author.level) {
                                    // ownerChannelId is set to the author's own channel first, so
                                    // it has a value while the lookup runs. The callback may
                                    // replace it with the fetched authorId and keeps channelId on
                                    // failure.
                                    AuthorLevel.OWNER -> {
                                        articleNeedInfo.ownerChannelId = channelId
                                        // The callback runs in a separate coroutine, so the
                                        // announcement and article loads below can start before
                                        // managerList is filled. Example: channelId 7, fetched
                                        // authorId 7, managers [3, 5] gives managerList [3, 5, 7];
                                        // a failed fetch gives [7].
                                        fetchChannelManagerList(channelId) { manager ->
                                            val ownerId = manager?.authorId ?: channelId
                                            val managerIdList: MutableList<Long> =
                                                manager?.managersIdList?.toMutableList() ?: mutableListOf()
                                            articleNeedInfo.ownerChannelId = ownerId
                                            managerIdList.add(ownerId)
                                            articleNeedInfo.managerList = managerIdList
                                        }
                                    }
                                    // ownerChannelId is -1 until the lookup returns, and stays -1
                                    // if it fails or has no authorId.
                                    AuthorLevel.SUPERVISOR -> {
                                        articleNeedInfo.ownerChannelId = -1
                                        // For a supervisor the lookup uses
                                        // forumUseCase.getChannelId() instead of the author's
                                        // channel id from the setting.
                                        val id = forumUseCase.getChannelId()
                                        fetchChannelManagerList(id) { manager ->
                                            articleNeedInfo.ownerChannelId = manager?.authorId ?: -1
                                            val managerIdList: MutableList<Long> =
                                                manager?.managersIdList?.toMutableList() ?: mutableListOf()
                                            // Example: id 12, fetched managers [4] gives [4, 12];
                                            // a failed fetch gives [12].
                                            managerIdList.add(id) // add myself to managerList
                                            articleNeedInfo.managerList = managerIdList
                                        }
                                    }
                                    else -> {
                                        // no-op
                                    }
                                }

                                // The URL is cleared only when the user has no VIP authority.
                                // Otherwise it keeps whatever value it already had.
                                if (settingInfo.userInfo.userAuthority != UserAuthority.VIP) {
                                    articleNeedInfo.userBackgroundImgUrl = ""
                                }

                                // 處理名單 id
                                articleNeedInfo.ignoredChannelIds = settingInfo.ignoreBlackList

                                // about announcement
                                getAllAnnouncements(needsRefresh = false)

                                // about get article detail
                                val articleItemData = articleNeedInfo.targetArticleData
                                // A target article already stored in articleNeedInfo is unfolded
                                // in place of loading the latest list. The two loads are
                                // alternatives, never both.
                                if (articleItemData != null) {
                                    unfoldForumData(articleItemData)
                                } else {
                                    refreshLatestArticle()
                                }
                            } }
                    }
                    is ForumPageIntent.InitSetting -> HandleCommonIntentCollector(this@ForumViewModel).emit(intent)
                }
            }
    }

    /**
     * Returns false until a setting has been emitted, because replayCache is empty then.
     */
    fun isProUser(): Boolean = settingInfoChannel.replayCache.lastOrNull()?.canReadContent ?: false

    /**
     * Launches its own coroutine, so the caller is not suspended. onFinished receives null on any
     * failure and the manager data on success.
     */
    internal fun fetchChannelManagerList(
        channelId: Long,
        onFinished: suspend (ChannelManagers?) -> Unit
    ): Job =
        viewModelScope.launch {
            val result = forumUseCase.updateManagerList(channelId)
            if (result.isFailure) {
                onFinished(null)
            } else {
                // getOrThrow cannot throw here because the failure case was handled above.
                val manager = result.getOrThrow()
                onFinished(manager)
            }
        }

    /**
     * Each call collects the current setting once and sends one list request for it.
     */
    fun refreshLatestArticle(): Job = viewModelScope.launch {
        // take(1) on a replay-1 flow: if a setting is already cached, the collector gets it at
        // once; if not, the call suspends until the first setting arrives. Either way it handles
        // exactly one value and completes.
        settingInfoChannel.take(1).collect(RefreshLatestArticleCollector(this@ForumViewModel))
    }

    /**
     * Loads the page older than lastArticleId and posts it as LoadPreviousArticleListPage.
     */
    fun loadPreviousArticle(): Job = viewModelScope.launch {
        // Works like refreshLatestArticle and waits for a first setting if none has been emitted
        // yet.
        settingInfoChannel.take(1).collect(LoadPreviousArticleCollector(this@ForumViewModel))
    }

    /**
     * Runs the white list chain first, then likes the post. On success it posts the full option
     * list and reloads announcements; on failure it posts an error.
     */
    fun likeForumPost(data: Article.Regular): Job = viewModelScope.launch {
        val result = whiteListInspectorChainUseCase() // 檢查白名單
        // Any result other than CanTalk ends the coroutine with no event and no loading change, so
        // the screen gets no signal from this call.
        if (result != WhiteListInspectorResult.CanTalk) return@launch

        forumUseCase.likeForumPost(data)
            .onSuccess { getOption ->
                _singleForumPostEvent.value = SingleArticlePageEvent.LikeResponse(getOption.getAll())
                getAllAnnouncements()
            }.onFailure { exception ->
                _singleForumPostEvent.value = SingleArticlePageEvent.SingleArticlePageError(
                    exception
                )
            }
    }

    /**
     * Same white list gate as likeForumPost. A failed like posts nothing.
     */
    fun likeReply(article: Article.Regular, reply: Article.Reply): Job = viewModelScope.launch {
        val result = whiteListInspectorChainUseCase() // 檢查白名單
        if (result != WhiteListInspectorResult.CanTalk) return@launch

        forumUseCase.likeReply(article.articleId, reply)
            .onSuccess { getOption ->
                _singleForumPostEvent.value = SingleArticlePageEvent.LikeReply(getOption.getAll())
                getAllAnnouncements()
            }
    }

    /**
     * Unlike the like and delete actions, this one does not run the white list chain. The Context
     * is passed straight to the use case.
     */
    fun replyArticle(article: Article.Regular, reply: Article.Reply, context: Context): Job = viewModelScope.launch {
        forumUseCase.replyArticleFromList(article.articleId, reply, context)
            .onSuccess { ret ->
                _singleForumPostEvent.value = SingleArticlePageEvent.ReplyArticle(ret)
                getAllAnnouncements()
            }
            .onFailure { exception ->
                _singleForumPostEvent.value = SingleArticlePageEvent.SingleArticlePageError(exception)
            }
    }

    /**
     * Uses forumUseCase.checkAuth rather than the white list chain. The result is published to
     * whiteListEvent before action runs, so observers and the callback see the same value.
     */
    fun checkAuth(action: (WhiteListInspectorResult) -> Unit) {
        viewModelScope.launch {
            val resultData = forumUseCase.checkAuth()
            _whiteListEvent.value = resultData
            action(resultData)
        }
    }

    /**
     * IsLoading is set only after the white list gate passes, so a rejected user never sees a
     * spinner. Both outcomes reset it to EndLoading.
     */
    fun deleteArticle(article: Article.Regular): Job = viewModelScope.launch {
        val result = whiteListInspectorChainUseCase() // 檢查白名單
        if (result != WhiteListInspectorResult.CanTalk) return@launch

        _loadingStateEvent.value = LoadStateEvent.IsLoading
        forumUseCase.deleteArticle(article)
            .onSuccess { ret ->
                _singleForumPostEvent.value = SingleArticlePageEvent.DeleteArticle(ret)
                getAllAnnouncements()
                _loadingStateEvent.value = LoadStateEvent.EndLoading
            }
            .onFailure { exception ->
                _singleForumPostEvent.value = SingleArticlePageEvent.SingleArticlePageError(exception)
                _loadingStateEvent.value = LoadStateEvent.EndLoading
            }
    }

    /**
     * The user's own reply offers only DELETE. Any other reply, or any reply before a setting
     * exists, offers IMPEACH and BLOCK.
     */
    fun getReplyMenuItem(reply: Article.Reply): List<ReplyMenuItem> {
        val settingInfo = settingInfoChannel.replayCache.lastOrNull()
        return if (settingInfo?.author != null && settingInfo.author.channelId == reply.author.channelId) {
            listOf(ReplyMenuItem.DELETE)
        } else {
            listOf(
                ReplyMenuItem.IMPEACH,
                ReplyMenuItem.BLOCK
            )
        }
    }

    /**
     * Mirrors deleteArticle: white list gate, then loading on, then loading off in both the
     * success and failure branches.
     */
    fun deleteReply(article: Article.Regular, reply: Article.Reply): Job = viewModelScope.launch {
        val result = whiteListInspectorChainUseCase() // 檢查白名單
        if (result != WhiteListInspectorResult.CanTalk) return@launch

        _loadingStateEvent.value = LoadStateEvent.IsLoading
        forumUseCase.deleteReply(article, reply)
            .onSuccess { ret ->
                _singleForumPostEvent.value = SingleArticlePageEvent.DeleteReply(ret)
                getAllAnnouncements()
                _loadingStateEvent.value = LoadStateEvent.EndLoading
            }
            .onFailure { exception ->
                _singleForumPostEvent.value = SingleArticlePageEvent.SingleArticlePageError(
                    exception
                )
                _loadingStateEvent.value = LoadStateEvent.EndLoading
            }
    }

    /**
     * Loading is switched on before the setting check. If no setting is cached yet, loading is
     * switched off and the coroutine returns, so the spinner cannot stay on.
     */
    fun createOrUpdateAnnouncement(article: Article.Regular): Job = viewModelScope.launch {
        _loadingStateEvent.value = LoadStateEvent.IsLoading
        val forumChannelId = settingInfoChannel.replayCache.lastOrNull()?.forumChannelId ?: run {
            _loadingStateEvent.value = LoadStateEvent.EndLoading
            return@launch
        }
        forumUseCase.createOrUpdateAnnouncement(
            forumChannelId,
            article,
            true
        )
            .onSuccess { ret ->
                _announcementsEvent.value = AnnouncementEvent.CreateOrUpdateAnnouncement(ret)
            }.onFailure { exception ->
                _announcementsEvent.value = AnnouncementEvent.ArticleListPageError(exception)
            }
        // Runs after either outcome, so loading always ends once the request returns.
        _loadingStateEvent.value = LoadStateEvent.EndLoading
    }

    /**
     * Same structure as createOrUpdateAnnouncement, but it removes the announcement by id and
     * posts RemoveAnnouncement.
     */
    fun removeAnnouncement(articleId: Long): Job = viewModelScope.launch {
        _loadingStateEvent.value = LoadStateEvent.IsLoading
        val forumChannelId = settingInfoChannel.replayCache.lastOrNull()?.forumChannelId ?: run {
            _loadingStateEvent.value = LoadStateEvent.EndLoading
            return@launch
        }
        forumUseCase.removeAnnouncement(
            forumChannelId,
            articleId,
            false
        )
            .onSuccess { ret ->
                _announcementsEvent.value = AnnouncementEvent.RemoveAnnouncement(ret)
            }.onFailure { exception ->
                _announcementsEvent.value = AnnouncementEvent.ArticleListPageError(exception)
            }
        _loadingStateEvent.value = LoadStateEvent.EndLoading
    }

    /**
     * White list gated like deleteArticle. The reason string is passed to the use case unchanged.
     */
    fun impeachArticle(article: Article.Regular, reason: String): Job = viewModelScope.launch {
        val result = whiteListInspectorChainUseCase() // 檢查白名單
        if (result != WhiteListInspectorResult.CanTalk) return@launch

        _loadingStateEvent.value = LoadStateEvent.IsLoading
        forumUseCase.impeachArticle(article, reason)
            .onSuccess { ret ->
                _singleForumPostEvent.value = SingleArticlePageEvent.ImpeachArticle(ret)
                _loadingStateEvent.value = LoadStateEvent.EndLoading
            }
            .onFailure { exception ->
                _singleForumPostEvent.value = SingleArticlePageEvent.SingleArticlePageError(
                    exception
                )
                _loadingStateEvent.value = LoadStateEvent.EndLoading
            }
    }

    // 取得單篇文章或回文
    fun unfoldForumData(data: Article.Regular): Job = viewModelScope.launch {
        // The result goes to the single-article event, not the list event.
        forumUseCase.unFoldForumData(data)
            .onSuccess { regular ->
                _singleForumPostEvent.value = SingleArticlePageEvent.UnFoldResponse(regular)
            }.onFailure { exception ->
                _singleForumPostEvent.value = SingleArticlePageEvent.SingleArticlePageError(
                    exception
                )
            }
    }

    // 取得置頂文章
    fun unfoldAnnouncement(data: Article.Regular): Job = viewModelScope.launch {
        // Success posts RefreshedArticleListPage on the announcements event, which
        // getButtonSetting later reads to decide which articles count as pinned.
        forumUseCase.unfoldAnnouncement(data)
            .onSuccess { regular ->
                _announcementsEvent.value = AnnouncementEvent.RefreshedArticleListPage(regular)
            }.onFailure { exception ->
                _announcementsEvent.value = AnnouncementEvent.ArticleListPageError(exception)
            }
    }

    // 以發文結果更新列表
    fun updateArticle(article: Article.Regular): Job = viewModelScope.launch {
        // Only success posts anything: the refreshed list followed by an announcement reload. A
        // failure leaves the list as it was.
        forumUseCase.updateByCreateArticle(article)
            .onSuccess {
                _forumPostListEvent.value = ArticleListPageEvent.RefreshedArticleListPage(it)
                getAllAnnouncements()
            }
    }

    fun removeArticle(article: Article.Regular): Job = viewModelScope.launch {
        // Same pattern as updateArticle, using the cache removal result.
        forumUseCase.removeFromCache(article)
            .onSuccess {
                _forumPostListEvent.value = ArticleListPageEvent.RefreshedArticleListPage(it)
                getAllAnnouncements()
            }
    }

    // 透過 dataRegular, 決定要顯示哪些項目
    fun getButtonSetting(article: Article.Regular, context: Context): List<ButtonSetting> {
        // Buttons are added in a fixed order: Delete, Cancel or Update announcement, Impeach,
        // Block, Share. Example: a normal user viewing someone else's article whose author is not
        // the forum channel gets [Impeach, Block, Share].
        val result = mutableListOf<ButtonSetting>()
        // With no setting yet, no buttons are offered at all, not even Share.
        val settingInfo = settingInfoChannel.replayCache.lastOrNull() ?: return emptyList()
        // Pinned ids come from whichever of the three list-carrying events was posted last. An
        // error event or no event gives an empty list, so a manager is offered Update rather than
        // Cancel.
        val announceList = when (val args = _announcementsEvent.value) {
            is AnnouncementEvent.RefreshedArticleListPage -> {
                args.list.map { it.articleId }
            }
            is AnnouncementEvent.CreateOrUpdateAnnouncement -> {
                args.list.map { it.articleId }
            }
            is AnnouncementEvent.RemoveAnnouncement -> {
                args.list.map { it.articleId }
            }
            else -> {
                listOf<Long>()
            }
        }
        // 如果是自己的文章或留言
        if (article.author.channelId == settingInfo.author.channelId
            || settingInfo.author.level == AuthorLevel.OWNER
            || settingInfo.author.level == AuthorLevel.SUPERVISOR
        ) {
            // Delete appears for the article's own author and for any OWNER or SUPERVISOR, whoever
            // wrote the article.
            result.add(
                ButtonSetting(
                    buttonText = context.getString(R.string.forum_forum_delete),
                    buttonType = ClickBottomSheetButtonIntent.Delete(article)
                )
            )
        }
        // 如果是置頂文章, 且是版主或管理員
        if (announceList.contains(article.articleId)
            && (settingInfo.author.level == AuthorLevel.OWNER || settingInfo.author.level == AuthorLevel.SUPERVISOR)
        ) {
            // For OWNER or SUPERVISOR, exactly one of Cancel or Update is added, because the two
            // conditions test the same pinned check in opposite directions.
            result.add(
                ButtonSetting(
                    buttonText = context.getString(R.string.forum_forum_cancel_announcement),
                    buttonType = ClickBottomSheetButtonIntent.CancelAnnouncement(article)
                )
            )
        }
        // 如果不是置頂文章, 且是版主或管理員
        if (!announceList.contains(article.articleId)
            && (settingInfo.author.level == AuthorLevel.OWNER || settingInfo.author.level == AuthorLevel.SUPERVISOR)
        ) {
            result.add(
                ButtonSetting(
                    buttonText = context.getString(R.string.forum_forum_update_announcement),
                    buttonType = ClickBottomSheetButtonIntent.UpdateAnnouncement(article)

                )
            )
        }
        // Impeach is added for every user, even on the user's own article.
        result.add(
            ButtonSetting(
                buttonText = context.getString(R.string.forum_forum_impeach),
                buttonType = ClickBottomSheetButtonIntent.Impeach(article)

            )
        )
        // Block is hidden only when the article's author channel equals forumChannelId.
        if (settingInfo.forumChannelId != article.author.channelId) {
            result.add(
                ButtonSetting(
                    buttonText = context.getString(R.string.forum_dialog_block),
                    buttonType = ClickBottomSheetButtonIntent.Block(article)

                )
            )
        }
        // Share is always last.
        result.add(
            ButtonSetting(
                buttonText = context.getString(R.string.forum_share),
                buttonType = ClickBottomSheetButtonIntent.Share(article)

            )
        )

        return result
    }

    /**
     * Reads one setting with take(1), just like refreshLatestArticle. The needsRefresh flag is
     * passed to the collector unchanged; callers elsewhere in this class use the default false.
     */
    fun getAllAnnouncements(needsRefresh: Boolean = false): Job = viewModelScope.launch {
        settingInfoChannel.take(1).collect(GetAllAnnouncementsCollector(this@ForumViewModel, needsRefresh))
    }

    // 舉報回文
    fun impeachReply(article: Article.Regular, reply: Article.Reply, reason: String): Job = viewModelScope.launch {
        // No white list gate and no IsLoading here. Both branches still set EndLoading, which
        // leaves the loading state at EndLoading after the call.
        forumUseCase.impeachReply(article, reply, reason)
            .onSuccess { ret ->
                _singleForumPostEvent.value = SingleArticlePageEvent.ImpeachReply(ret)
                _loadingStateEvent.value = LoadStateEvent.EndLoading
            }
            .onFailure { exception ->
                _singleForumPostEvent.value = SingleArticlePageEvent.SingleArticlePageError(
                    exception
                )
                _loadingStateEvent.value = LoadStateEvent.EndLoading
            }
    }

    /**
     * Returns Unit rather than the Job. A successful block reloads the latest list through
     * refreshLatestArticle; a failure changes nothing.
     */
    fun blockChannelId(channelId: Long) {
        viewModelScope.launch {
            blockChannelIdUseCase(channelId)
                .onSuccess {
                    refreshLatestArticle()
                }
        }
    }

    /**
     * The authorId match is checked first, so an id that is both the author and in managersIdList
     * is OWNER. Example: authorId 9, managers [5], id 5 gives SUPERVISOR; id 3 gives NORMAL.
     */
    private fun ChannelManagers.getUserLevel(id: Long): AuthorLevel {
        return when {
            authorId == id -> {
                AuthorLevel.OWNER
            }
            managersIdList.contains(id) -> {
                AuthorLevel.SUPERVISOR
            }
            else -> {
                AuthorLevel.NORMAL
            }
        }
    }

    /**
     * Returns a new setting that copies every field, changing only the author's level, which comes
     * from getUserLevel. It does not emit the result; a caller must send it to settingInfoChannel
     * for collectors to see it.
     */
    internal fun updateSettingUserLevel(
        settingInfo: ForumSettingInfo,
        manager: ChannelManagers
    ): ForumSettingInfo {
        val author = settingInfo.author
        return ForumSettingInfoImpl(
            appId = settingInfo.appId,
            guid = settingInfo.guid,
            author = author.copy(level = manager.getUserLevel(author.channelId)),
            forumChannelId = settingInfo.forumChannelId,
            canReadContent = settingInfo.canReadContent,
            userCanPost = settingInfo.userCanPost,
            userInfo = settingInfo.userInfo,
            whiteListEmailDomainList = settingInfo.whiteListEmailDomainList,
            stockTagClickAction = settingInfo.stockTagClickAction,
            stockTagChoose = settingInfo.stockTagChoose,
            noAuthButtonClickAction = settingInfo.noAuthButtonClickAction,
            forumWhiteListResultListener = settingInfo.forumWhiteListResultListener,
            forumLoggerListener = settingInfo.forumLoggerListener,
            ignoreBlackList = settingInfo.ignoreBlackList
        )
    }

    /**
     * Null both before any setting is emitted and when the setting carries no list.
     */
    fun getWhiteListEmailDomain(): List<String>? {
        return settingInfoChannel.replayCache.lastOrNull()?.whiteListEmailDomainList
    }

    @Parcelize
    private class ForumSettingInfoImpl(
        override val appId: Int,
        override val guid: String,
        override val author: Author,
        override val forumChannelId: Long,
        override val canReadContent: Boolean,
        override val userCanPost: Boolean,
        override val userInfo: UserInfo,
        override val whiteListEmailDomainList: List<String>?,
        override val stockTagClickAction: StockTagClickAction?,
        override val stockTagChoose: StockTagChoosePageSetting?,
        override val noAuthButtonClickAction: NoAuthButtonClickAction?,
        override val forumWhiteListResultListener: ForumWhiteListResultListener?,
        override val forumLoggerListener: ForumLoggerListener,
        override val ignoreBlackList: List<Long>
    ) : ForumSettingInfo
}
