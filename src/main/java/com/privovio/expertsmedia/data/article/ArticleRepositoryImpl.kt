/*
 * Loads article lists from the notes service, converts stored bookmarks and read markers to and
 * from ArticleSharedPreferences, and builds a login redirect URL for opening one article. Remote
 * lists come from two paging loops: one queries by tags, the other by co-author ids with an extra
 * local tag filter. Each loop asks for more pages until enough notes pass its filters, and its own
 * mapper then turns the raw notes into Article values. The injected dispatcher is used for the
 * fetches, the URL building and the flow mapping.
 */
package com.privovio.expertsmedia.data.article

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.notes.service.NotesWeb
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.privovio.expertsmedia.domain.article.ArticleRepository
import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.entity.ArticleCommodity
import com.privovio.expertsmedia.domain.article.entity.ChargeType
import java.net.URLEncoder
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ArticleRepositoryImpl(
    private val utm: String,
    private val notesWeb: NotesWeb,
    private val commonWeb: CommonWeb,
    private val sharedPreferences: ArticleSharedPreferences,
    private val serverUrl: String = "https://www.media-app.example/",
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ArticleRepository {

    override suspend fun getArticles(
        noteId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long>,
        tags: List<String>,
        chargeType: ChargeType
    ): Result<List<Article>> = withContext(defaultDispatcher) {
        // A non-empty co-author list selects the co-author query, and the tags are then matched
        // locally by id. Otherwise the tags go to the server unchanged.
        if (coAuthorIds.isNotEmpty()) {
            // Tags that are not numeric are dropped. If none are numeric, tagIds is empty and
            // filterTag lets every note through.
            val tagIds = tags.mapNotNull { it.toLongOrNull() }
            getArticlesByCoAuthorIds(noteId, fetchCount, coAuthorIds, tagIds, chargeType).map {
                mapToArticle(it)
            }
        } else {
            getArticlesByTags(noteId, fetchCount, tags, chargeType).map {
                mapToArticleTypeNote(it)
            }
        }
    }

    // Keeps paging from the last fetched note until enough notes pass the charge type filter.
    private suspend fun getArticlesByTags(
        fromArticleId: Long,
        fetchCount: Int,
        tags: List<String>,
        chargeType: ChargeType,
        notes: List<Note> = emptyList(),
    ): Result<List<Note>> = withContext(defaultDispatcher) {
        // mapCatching also catches the getOrThrow of the recursive call, so a failure on any later
        // page fails the whole result and the notes gathered so far are lost.
        notesWeb.fetchWritingPost(fromArticleId, fetchCount, tags).mapCatching { gotNotes ->
            val lastNoteId = gotNotes.lastOrNull()?.noteId
            val filteredNotes = gotNotes.filterChargeType(chargeType)
            val finalNotes = notes + filteredNotes
            // Example: fetchCount 10, a page of 10 notes, 6 of them pass the filter.
            // remainingCount is 4, and the next request asks for 4 notes after lastNoteId.
            val remainingCount = fetchCount - filteredNotes.size
            // An empty page gives a null lastNoteId and ends paging, so the result can be shorter
            // than fetchCount.
            if (remainingCount <= 0 || lastNoteId == null) {
                finalNotes
            } else {
                getArticlesByTags(
                    fromArticleId = lastNoteId,
                    fetchCount = remainingCount,
                    tags = tags,
                    chargeType = chargeType,
                    notes = finalNotes
                ).getOrThrow()
            }
        }
    }

    @VisibleForTesting
    internal fun mapToArticleTypeNote(notes: List<Note>): List<Article> {
        // Notes without a noteId are skipped entirely, and their commodities are never used.
        val articles = notes.mapNotNull { note ->
            val commodities = note.tags?.mapNotNull { tag ->
                tag.name?.let { tagName -> tagName.toArticleCommodity() }
            } ?: emptyList()
            note.noteId?.let { noteId ->
                Article(
                    id = noteId,
                    title = note.title ?: "",
                    releaseTime = note.createTime?.let { time ->
                        Calendar.getInstance(Locale.TAIWAN).apply {
                            timeInMillis = time
                        }
                    },
                    thumbnailUrl = note.image ?: "",
                    viewCount = note.viewCount,
                    isVip = note.price?.let { it != 0 } ?: false,
                    commodities = commodities
                )
            }
        }
        return articles
    }

    // Tag names look like "name(commKey)"; tags without a key are not commodities.
    private fun String.toArticleCommodity(): ArticleCommodity? {
        // Example: "Gold(GC)" gives key "GC" and name "Gold". "Gold", "Gold(" and "Gold(GC" all
        // give an empty key, because each missing delimiter returns the empty default.
        val commKey = substringAfter("(", "").substringBefore(")", "")
        if (commKey.isEmpty()) return null
        return ArticleCommodity(commKey = commKey, name = substringBefore("("))
    }

    private fun List<Note>.filterChargeType(chargeType: ChargeType): List<Note> {
        // FREE keeps notes whose price is null or 0, PAID keeps every other price including
        // negative values, and ALL keeps every note.
        return filter {
            when (chargeType) {
                ChargeType.FREE -> !it.isVip()
                ChargeType.PAID -> it.isVip()
                ChargeType.ALL -> true
            }
        }
    }

    /**
     * A null price counts as not VIP. Any non-zero price counts as VIP.
     */
    private fun Note.isVip(): Boolean = price?.let { it != 0 } ?: false

    // Keeps paging from the last fetched note until enough notes pass the charge type and tag filters.
    private suspend fun getArticlesByCoAuthorIds(
        fromArticleId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long>,
        tagIds: List<Long>,
        chargeType: ChargeType,
        notes: List<GetNotesByCoAuthorIdsResponseBody.Note> = emptyList()
    ): Result<List<GetNotesByCoAuthorIdsResponseBody.Note>> {
        return notesWeb.getNotesByCoAuthorIds(
            coauthorIds = coAuthorIds,
            cursor = fromArticleId,
            size = fetchCount
        ).mapCatching { originalNotes ->
            val lastNoteId = originalNotes.lastOrNull()?.noteId
            // Charge type is filtered before tags, and remainingCount below counts only notes that
            // pass both filters.
            val filterNotes = originalNotes.filterChargeType(chargeType).filterTag(tagIds = tagIds)
            val finalNotes = notes + filterNotes
            val remainingCount = fetchCount - filterNotes.size
            if (remainingCount <= 0 || lastNoteId == null) {
                finalNotes
            } else {
                getArticlesByCoAuthorIds(
                    fromArticleId = lastNoteId,
                    fetchCount = remainingCount,
                    coAuthorIds = coAuthorIds,
                    tagIds = tagIds,
                    chargeType = chargeType,
                    notes = finalNotes
                ).getOrThrow()
            }
        }
    }

    /**
     * Both filterChargeType overloads extend List, so the JVM erases them to the same signature.
     * This name keeps the two apart.
     */
    @JvmName("filterChargeTypeGetNotesByCoAuthorIdsResponseBody")
    private fun List<GetNotesByCoAuthorIdsResponseBody.Note>.filterChargeType(chargeType: ChargeType): List<GetNotesByCoAuthorIdsResponseBody.Note> {
        return filter {
            val isVip = it.price?.let { price -> price != 0 } ?: false
            when (chargeType) {
                ChargeType.FREE -> !isVip
                ChargeType.PAID -> isVip
                ChargeType.ALL -> true
            }
        }
    }

    private fun List<GetNotesByCoAuthorIdsResponseBody.Note>.filterTag(tagIds: List<Long>): List<GetNotesByCoAuthorIdsResponseBody.Note> {
        return filter { note ->
            if (tagIds.isEmpty()) return@filter true
            // A note passes if it shares at least one tag id with the requested ids. A note with
            // no tags fails whenever tagIds is non-empty.
            val notesTagIds = note.tags.map { it.id }
            tagIds.any { tagId -> notesTagIds.contains(tagId) }
        }
    }

    @VisibleForTesting
    internal fun mapToArticle(notes: List<GetNotesByCoAuthorIdsResponseBody.Note>): List<Article> {
        val articles = notes.mapNotNull { note ->
            val commodities = note.tags.mapNotNull { tag ->
                tag.name?.let { tagName -> tagName.toArticleCommodity() }
            }
            note.noteId?.let { noteId ->
                Article(
                    id = noteId,
                    title = note.title ?: "",
                    releaseTime = note.createTime?.let { time ->
                        Calendar.getInstance(Locale.TAIWAN).apply {
                            timeInMillis = time
                        }
                    },
                    thumbnailUrl = note.image ?: "",
                    viewCount = note.viewCount,
                    isVip = note.price?.let { it != 0 } ?: false,
                    commodities = commodities
                )
            }
        }
        return articles
    }

    override suspend fun getArticleUrl(id: Long): String = withContext(defaultDispatcher) {
        // If the token request fails or returns no token, the URL is still built, with an empty
        // accesstoken value.
        val token = commonWeb.getAccessToken().getOrNull()?.accessToken
        getTargetUrl(
            targetUrl = "https://www.media-app.example/notes/onlynotecontent.aspx?nid=${id}",
            utm = utm,
            accessToken = token ?: ""
        )
    }

    private fun getTargetUrl(
        targetUrl: String,
        utm: String,
        accessToken: String
    ): String {
        // The whole target URL, including its UTM query, is encoded so it travels as a single
        // redirect parameter value.
        val targetUrlEncode = getRedirectUtmUrl(targetUrl, utm)
        return serverUrl + "datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx?action=login&accesstoken=${accessToken}&redirect=${targetUrlEncode}"
    }

    private fun getRedirectUtmUrl(urlString: String, utm: String): String {
        // The parameters are joined with "&", so urlString must already contain a query part such
        // as "?nid=".
        val url = "$urlString&utm_source=app&utm_medium=view&utm_term=$utm"
        // URLEncoder uses form encoding. For example, ":" becomes "%3A", "/" becomes "%2F" and a
        // space becomes "+".
        return URLEncoder.encode(url, "UTF-8")
    }

    /**
     * Each new bookmark list from the preferences is mapped again in full. flowOn moves this
     * mapping and the upstream work onto defaultDispatcher, while collection stays in the caller's
     * context.
     */
    override fun articleBookmarkFlow(): Flow<List<Article>> = sharedPreferences.articleBookmarks.map { bookmarks ->
        bookmarks.map { bookmark ->
            Article(
                id = bookmark.id,
                title = bookmark.title,
                releaseTime = bookmark.releaseTime,
                thumbnailUrl = bookmark.thumbnailUrl,
                viewCount = bookmark.viewCount,
                isVip = bookmark.isVip,
                commodities = bookmark.commodities.map { ArticleCommodity(it.commKey, it.name) }
            )
        }
    }.flowOn(defaultDispatcher)

    override suspend fun addArticleBookmark(article: Article) {
        // Commodities are copied field by field into the bookmark's own type, the reverse of the
        // mapping in articleBookmarkFlow.
        val commodities = article.commodities.map { ArticleBookmark.Commodity(it.commKey, it.name) }
        sharedPreferences.addArticleBookmark(
            ArticleBookmark(
                id = article.id,
                title = article.title,
                releaseTime = article.releaseTime,
                thumbnailUrl = article.thumbnailUrl,
                viewCount = article.viewCount,
                isVip = article.isVip,
                commodities = commodities
            )
        )
    }

    override suspend fun removeArticleBookmark(id: Long) {
        sharedPreferences.removeArticleBookmarks(id)
    }

    override fun setLastKnownArticleReleaseTime(pageId: String, releaseTime: Calendar) {
        // Release times are stored per pageId. getLastKnownArticleReleaseTime returns null for a
        // page whose time was never stored.
        sharedPreferences.setLastKnownArticleReleaseTime(pageId, releaseTime)
    }

    override fun getLastKnownArticleReleaseTime(pageId: String): Calendar? = sharedPreferences.getLastKnownArticleReleaseTime(pageId)

    override fun getReadArticleIds(): Flow<Set<Long>> = sharedPreferences.readArticles.map { readArticles ->
        readArticles.map { it.id }.toSet()
    }.flowOn(defaultDispatcher)

    override fun addReadArticle(id: Long) {
        // Only the id is stored. The read set in getReadArticleIds is rebuilt from these records.
        sharedPreferences.addReadArticle(ReadArticle(id))
    }
}
