/*
 * Loads articles forward, one page at a time, through GetArticlesUseCase with fixed filters. Each
 * page's key is the id of the last article on the previous page, and the first page starts from
 * the constructor's noteId. On the first page only, the newest release time is stored under
 * pageId. Use-case failures come back as load errors.
 */
package com.privovio.expertsmedia.ui.article.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.privovio.expertsmedia.domain.article.GetArticlesUseCase
import com.privovio.expertsmedia.domain.article.SetLastKnownArticleReleaseTimeUseCase
import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.entity.ChargeType

/**
 * 列出文章清單的Paging source
 *
 * @property pageId 此ArticlePagingSource所屬的頁面的id，用以區別各個頁面的最後觀看位置
 * @property getArticles 取得文章
 * @property setLastKnownArticleReleaseTime 設定使用者上次看到的文章的發佈時間
 * @property noteId note id
 * @property fetchCount 要取得的文章內容的數量
 * @property coAuthorIds 文章共用者id的資料，加入此參數，會取得屬於或與這些使用者共用的文章
 * @property tags 文章標籤
 * @property chargeType 文章付費類型
 */
class ArticlePagingSource(
    private val pageId: String,
    private val getArticles: GetArticlesUseCase,
    private val setLastKnownArticleReleaseTime: SetLastKnownArticleReleaseTimeUseCase,
    private val noteId: Long = 0L,
    private val fetchCount: Int = 20,
    private val coAuthorIds: List<Long> = listOf(),
    private val tags: List<String> = listOf(),
    private val chargeType: ChargeType = ChargeType.ALL
) : PagingSource<ArticlePagingSource.NoteId, Article>() {

    /**
     * Returning null makes every refresh reload from the constructor's noteId, not from the
     * current scroll position.
     */
    override fun getRefreshKey(state: PagingState<NoteId, Article>): NoteId? {
        return null
    }

    override suspend fun load(params: LoadParams<NoteId>): LoadResult<NoteId, Article> {
        // A null key marks the initial load; later loads use the last article id handed back as
        // nextKey.
        val nextId = params.key?.value ?: noteId

        val result = getArticles(
            noteId = nextId,
            fetchCount = fetchCount,
            coAuthorIds = coAuthorIds,
            tags = tags,
            chargeType = chargeType
        )
        // A failure becomes LoadResult.Error instead of being thrown, and the !! relies on a
        // failed Result always holding its exception.
        if (result.isFailure) {
            return LoadResult.Error(result.exceptionOrNull()!!)
        }

        val articles = result.getOrThrow()

        // 設定最大的文章發佈時間
        if (isFirstPage(nextId)) {
            // This uses the local maxByOrNull, which skips null release times, so nothing is
            // stored for an empty page or when no release time can be found.
            articles.maxByOrNull { article -> article.releaseTime }?.releaseTime?.let { releaseTime ->
                setLastKnownArticleReleaseTime.invoke(pageId, releaseTime)
            }
        }

        // A next key exists only for a full page: with fetchCount 20, a page of 20 continues from
        // its last id, while 19 ends paging.
        return LoadResult.Page(
            data = articles,
            prevKey = null,
            nextKey = articles.lastOrNull()
                ?.takeIf { articles.size >= fetchCount }
                ?.let { lastArticle ->
                    NoteId(lastArticle.id)
                }
        )
    }

    // 檢查目前要取得的是不是第一頁
    private fun isFirstPage(noteId: Long): Boolean =
        noteId == this.noteId

    // 取得選取值最大的元素，可接受選取值為null的情況
    private inline fun <T, R : Comparable<R>> Iterable<T>.maxByOrNull(selector: (T) -> R?): T? {
        val iterator = iterator()
        if (!iterator.hasNext()) return null
        var maxElement = iterator.next()
        // A single element is returned even if its selector value is null.
        if (!iterator.hasNext()) return maxElement
        var maxValue = selector(maxElement)
        do {
            val element = iterator.next()
            val value = selector(element)
            // Null selector values are skipped and never replace a non-null maximum. On ties the
            // earlier element is kept.
            if (value != null && (maxValue == null || maxValue < value)) {
                maxElement = element
                maxValue = value
            }
        } while (iterator.hasNext())
        return maxElement
    }

    /**
     * @property value noteId
     */
    @JvmInline
    value class NoteId(val value: Long)
}
