/*
 * Drives an article detail screen: each public operation launches a coroutine in viewModelScope,
 * calls ForumUseCase (or the white-list or block use case), and turns the returned Result into
 * ArticleDetailPageEvent values on one LiveData. Most network operations emit FinishLoading and
 * then either Error or a success event, so observers can first stop a spinner and then react.
 * Shared state is the reply paging cursor latestReplyArticleId, the last added image and
 * initSingleArticleJob, which comment fetching waits on so the article is cached first. The two
 * menu builders decide which actions to offer by comparing the viewer's author with the content's
 * author.
 */
package com.privovio.stockauthorityforum.view.forum.detail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.AuthorLevel
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.model.interfacemodel.WhiteListUseCase
import com.privovio.stockauthorityforum.model.pageevent.ArticleDetailPageEvent
import com.privovio.stockauthorityforum.usecase.model.BlockChannelIdUseCase
import com.privovio.stockauthorityforum.usecase.model.ForumUseCase
import com.privovio.stockauthorityforum.view.addablebottomdialog.ButtonSetting
import com.privovio.stockauthorityforum.view.addablebottomdialog.ClickBottomSheetButtonIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

/**
 * ArticleDetail's view model
 *
 * @param baseArticle the base article
 * @param forumUseCase forum use case
 */
internal class ArticleDetailViewModel(
    val baseArticle: Article.Regular,
    private val author: Author,
    private val forumUseCase: ForumUseCase,
    val isPro: Boolean,
    private val whiteListUseCase: WhiteListUseCase,
    private val blockChannelIdUseCase: BlockChannelIdUseCase
) : ViewModel() {

    /**
     * state of article detail
     */
    private val _articleDetailState = MutableLiveData<ArticleDetailPageEvent>()
    /**
     * Events are often set back to back, such as FinishLoading then Error; setValue dispatches to
     * active observers at once, so an inactive observer only receives the last one when it becomes
     * active.
     */
    val articleArticleDetailState: LiveData<ArticleDetailPageEvent>
        get() = _articleDetailState

    /**
     * Holds the latest white-list inspection result, whether or not it allowed the action, so the
     * UI can explain a refusal.
     */
    private val _whiteListEvent: MutableLiveData<WhiteListInspectorResult> = MutableLiveData()
    val whiteListEvent: LiveData<WhiteListInspectorResult>
        get() = _whiteListEvent

    /**
     * latest reply articleId, use for loading pagination purpose
     */
    private var latestReplyArticleId: Long = 0

    /**
     * currently added image
     */
    private var imageStockPile: Image? = null

    /**
     * Puts the article in the cache; comments are fetched only after it is there.
     */
    private val initSingleArticleJob: Job = viewModelScope.launch {
        // Starts at construction, before the init block sets Default, because property
        // initializers and init blocks run in declaration order.
        forumUseCase.initSingleArticle(baseArticle)
    }

    init {
        // The Default state is set directly so observers have a value right away.
        _articleDetailState.value =
            ArticleDetailPageEvent.Default(baseArticle)
    }

    /**
     * Runs action only when the inspector returns CanTalk, and runs it before publishing the
     * result, so any events action emits come first; any other result skips action but is still
     * published.
     */
    fun checkAuth(action: () -> Unit) {
        viewModelScope.launch {
            val whiteListInspectorResult = whiteListUseCase.invoke()
            if (whiteListInspectorResult == WhiteListInspectorResult.CanTalk) {
                action()
            }
            _whiteListEvent.value = whiteListInspectorResult
        }
    }

    /**
     * Emits Loading and then starts fetchComment as its own coroutine, so the returned Job
     * completes once the comment job is launched, not when the comments arrive.
     */
    fun fetchArticleDetail(): Job {
        return viewModelScope.launch {
            _articleDetailState.value =
                ArticleDetailPageEvent.Loading
            fetchComment()
        }
    }

    fun fetchComment(): Job {
        return viewModelScope.launch {
            // Waits until the article is in the cache; once that job has completed, join returns
            // at once.
            initSingleArticleJob.join()
            // latestReplyArticleId is the paging cursor; it starts at 0 and moves forward after
            // each successful page.
            val result = forumUseCase.fetchComment(baseArticle, latestReplyArticleId)
            val ex = result.exceptionOrNull()
            if (ex != null) {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.Error(ex)
            } else {
                val article = result.getOrThrow()
                //                        取得latest articleId
                val latestReply = article.replyList.lastOrNull()
                // An empty reply list keeps the previous cursor. If the page returns replies with
                // ids 11, 12 and 15, the cursor becomes 15 and the next call passes 15.
                if (latestReply != null) {
                    latestReplyArticleId = latestReply.articleId
                }
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.UpdateViewDataArticle(article)
            }
        }
    }

    /**
     * like a forum post
     *
     * @param article forum post
     */
    fun likeArticle(article: Article.Regular): Job {
        return viewModelScope.launch {
            // Unlike most operations, liking emits no Loading or FinishLoading, only Error or
            // LikeClicked with the value unwrapped by getSingle.
            val result = forumUseCase.likeForumPost(article)
            val ex = result.exceptionOrNull()
            if (ex != null) {
                _articleDetailState.value =
                    ArticleDetailPageEvent.Error(
                        ex
                    )
            } else {
                _articleDetailState.value =
                    ArticleDetailPageEvent.LikeClicked(
                        result.getOrThrow().getSingle()
                    )
            }
        }
    }

    /**
     * Like a reply
     *
     * @param reply reply article
     */
    fun likeReply(reply: Article.Reply): Job {
        return viewModelScope.launch {
            // The like is sent together with the base article's id, not an id taken from the
            // reply.
            val articleId = baseArticle.articleId
            val result = forumUseCase.likeReply(articleId, reply)
            val ex = result.exceptionOrNull()
            if (ex != null) {
                _articleDetailState.value =
                    ArticleDetailPageEvent.Error(
                        ex
                    )
            } else {
                _articleDetailState.value =
                    ArticleDetailPageEvent.UpdateReply(
                        result.getOrThrow().getSingle()
                    )
            }
        }
    }

    /**
     * add image
     *
     * @param image image
     */
    fun addImage(image: Image): Job {
        return viewModelScope.launch {
            // The parameter is non-null, so the let below always runs and AddImage is always
            // emitted.
            imageStockPile = image
            imageStockPile?.let {
                _articleDetailState.value =
                    ArticleDetailPageEvent.AddImage(it)
            }
        }
    }

    /**
     * Cancel image
     *
     * @return [Job]
     */
    fun cancelImage(): Job {
        return viewModelScope.launch {
            // Clears the stored image before telling the view to drop its preview.
            imageStockPile = null
            _articleDetailState.value =
                ArticleDetailPageEvent.CancelImage
        }
    }

    /**
     * Send reply
     *
     * @param content content
     * @param context context
     *
     */
    fun replyPost(content: String, imageList: List<Image>, context: Context): Job {
        // Loading is emitted first; both outcome branches emit FinishLoading before the result
        // event.
        return viewModelScope.launch {
            _articleDetailState.value =
                ArticleDetailPageEvent.Loading
            //compose reply request
            //image does not require multiple image
            val image = imageList.firstOrNull()
            // Only the first image in imageList is used, and an empty list gives a default
            // Image(). createTime is in seconds: timeInMillis counts from the epoch whatever the
            // locale, so 1_700_000_000_123 ms becomes 1_700_000_000.
            val sendReply = Article.Reply(
                articleId = 0,
                author = this@ArticleDetailViewModel.author,
                content = content,
                createTime = Calendar.getInstance(Locale.TAIWAN).timeInMillis / 1000,
                image = image ?: Image()
            )
            // The reply is attached to the base article, whatever article the view currently
            // shows.
            val articleId = baseArticle.articleId
            val result = forumUseCase.replyArticle(
                articleId = articleId,
                reply = sendReply,
                context = context
            )
            val ex = result.exceptionOrNull()
            if (ex != null) {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.Error(ex)
            } else {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.ReplaySuccess(result.getOrThrow())
            }
        }
    }

    /**
     * Get easy article's bottom sheet setting button
     *
     * @param article click article
     * @param context the context
     * @return a list of button setting data
     */
    fun getButtonSetting(article: Article.Regular, context: Context): List<ButtonSetting> {
        // Despite its name, authorLevel holds the clicked article's author. Delete is offered when
        // the viewer owns the article or is SUPERVISOR or OWNER, while Impeach and Share are
        // always added, so the list has two or three items. Every intent carries baseArticle, not
        // the article parameter.
        val authorLevel = article.author
        val list = mutableListOf<ButtonSetting>()
        //add delete article button
        if (author.channelId == authorLevel.channelId ||
            author.level == AuthorLevel.SUPERVISOR ||
            author.level == AuthorLevel.OWNER
        ) {
            list.add(
                ButtonSetting(
                    context.getString(R.string.forum_forum_delete),
                    ClickBottomSheetButtonIntent.Delete(baseArticle)
                )
            )
        }

        //add impeach article button
        list.add(
            ButtonSetting(
                context.getString(R.string.forum_forum_impeach),
                ClickBottomSheetButtonIntent.Impeach(baseArticle)
            )
        )

        //add share article button
        list.add(
            ButtonSetting(
                context.getString(R.string.forum_share),
                ClickBottomSheetButtonIntent.Share(baseArticle)
            )
        )

        return list
    }

    /**
     * Only channelId is compared here, so a SUPERVISOR or OWNER viewing someone else's reply gets
     * IMPEACH and BLOCK, not DELETE.
     */
    fun getReplyMenuItem(reply: Article.Reply): List<ReplyMenuItem> {
        return if (author.channelId == reply.author.channelId)
            listOf(ReplyMenuItem.DELETE)
        else
            listOf(ReplyMenuItem.IMPEACH, ReplyMenuItem.BLOCK)
    }

    /**
     * Delete reply
     *
     * @param article base article
     * @param reply reply
     */
    fun deleteReply(article: Article.Regular, reply: Article.Reply): Job {
        // Emits Loading, then after the call FinishLoading, followed by Error or the refreshed
        // article.
        return viewModelScope.launch {
            _articleDetailState.value = ArticleDetailPageEvent.Loading
            val result = forumUseCase.deleteReply(article, reply)
            val ex = result.exceptionOrNull()
            if (ex != null) {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.Error(ex)
            } else {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                // The result is a list of articles; the entry whose id matches article is emitted
                // as UpdateReply. If none matches, FinishLoading is the last event sent.
                result.getOrThrow()
                    //find current article from full of list
                    .firstOrNull { it.articleId == article.articleId }
                    ?.let {
                        _articleDetailState.value = ArticleDetailPageEvent.UpdateReply(it)
                    }
            }
        }
    }

    /**
     * Delete article post
     *
     * @param article post which user want to delete
     */
    fun deleteArticle(article: Article.Regular): Job {
        // On success the view receives DeleteArticle with no payload, so it must already know
        // which article was removed.
        return viewModelScope.launch {
            _articleDetailState.value = ArticleDetailPageEvent.Loading
            val result = forumUseCase.deleteArticle(article)
            val ex = result.exceptionOrNull()
            if (ex != null) {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.Error(ex)
            } else {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.DeleteArticle
            }
        }
    }

    /**
     * impeach article
     *
     * @param article reported article
     * @param reason reported reason
     */
    fun impeachArticle(article: Article.Regular, reason: String): Job {
        // Emits FinishLoading without a preceding Loading, then Error or ImpeachArticle.
        return viewModelScope.launch {
            val result = forumUseCase.impeachArticle(
                article = article,
                reason = reason
            )
            val ex = result.exceptionOrNull()
            if (ex != null) {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.Error(ex)
            } else {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.ImpeachArticle
            }
        }
    }

    /**
     * impeach article's reply
     *
     * @param article belong article
     * @param reply reported reply
     * @param reason reported reason
     */
    fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Job {
        // Follows the same FinishLoading then result pattern as impeachArticle, but the success
        // event carries an article.
        return viewModelScope.launch {
            val result = forumUseCase.impeachReply(
                article = article,
                reply = reply,
                reason = reason
            )
            val ex = result.exceptionOrNull()
            if (ex != null) {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.Error(ex)
            } else {
                val impeachReplyResult = result.getOrThrow()
                // Falls back to the passed article when the returned list has no entry with its
                // id, so ImpeachReply always carries an article.
                val impeachArticle = impeachReplyResult
                    .firstOrNull { it.articleId == article.articleId }
                    ?: article
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishLoading
                _articleDetailState.value =
                    ArticleDetailPageEvent.ImpeachReply(impeachArticle)
            }
        }
    }

    /**
     * FinishPage pairs the cached copy, or null when the cache lookup fails, with baseArticle, so
     * the receiver can fall back to the base article.
     */
    fun getResultArticleFromCache(): Job {
        return viewModelScope.launch {
            val articleId = baseArticle.articleId
            val result = forumUseCase.getSingleArticleFromCache(articleId)
            if (result.exceptionOrNull() != null) {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishPage(
                        null,
                        baseArticle
                    )
            } else {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishPage(
                        result.getOrNull(),
                        baseArticle
                    )
            }
        }
    }

    /**
     * On success the page reloads through fetchArticleDetail. The reload passes the current
     * latestReplyArticleId, which is not reset here. On failure the page is closed with FinishPage
     * carrying no cached article.
     */
    fun blockChannelId(channelId: Long) {
        viewModelScope.launch {
            val result = blockChannelIdUseCase.invoke(channelId)
            if (result.exceptionOrNull() == null) {
                fetchArticleDetail()
            } else {
                _articleDetailState.value =
                    ArticleDetailPageEvent.FinishPage(
                        null,
                        baseArticle
                    )
            }
        }
    }
}
