/*
 * Stores one member's article bookmarks, read articles and per-page last-known release times as
 * JSON strings, in a SharedPreferences file named after the member ID, which this class delegates
 * to. The companion caches the most recently opened file and its name. The bookmark and
 * read-article StateFlows live in the companion, so every instance shares them, and each new
 * instance's init reloads them from its own member's file. Each mutator builds the new value,
 * writes its JSON through edit, and then publishes it to the flow.
 */
package com.privovio.expertsmedia.data.article

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 文章 [SharedPreferences]。
 *
 * @param context [Context]
 * @param memberId 會員 ID。需使用會員相關 [SharedPreferences]。
 */
class ArticleSharedPreferences(
    context: Context,
    memberId: String,
    private val gson: Gson
) : SharedPreferences by getSharedPreferences(context, memberId) {
    companion object {
        private const val KEY_ARTICLE_BOOKMARKS = "article_bookmarks"

        private const val KEY_READ_ARTICLES = "read_articles"

        private const val KEY_LAST_KNOWN_ARTICLE_RELEASE_TIME = "last_known_article_release_time"

        private var currentSharedPreferencesName: String? = null

        private var sharedPreferences: SharedPreferences? = null

        private fun getSharedPreferences(
            context: Context,
            memberId: String
        ): SharedPreferences {
            return when {
                // The cached file is reused only when the requested member's name matches the
                // cached name; the inner null check is repeated under the lock. Any other member
                // opens a new file, and createSharedPreferences replaces the cached one.
                currentSharedPreferencesName == sharedPreferencesName(memberId) ->
                    sharedPreferences ?: kotlin.run {
                        synchronized(this) {
                            sharedPreferences ?: kotlin.run {
                                createSharedPreferences(
                                    context,
                                    sharedPreferencesName(memberId)
                                )
                            }
                        }
                    }
                else -> createSharedPreferences(context, sharedPreferencesName(memberId))
            }
        }

        private fun sharedPreferencesName(memberId: String): String {
            return "expertsmedia_article_shared_preferences_" + memberId
        }

        private fun createSharedPreferences(context: Context, sharedPreferencesName: String): SharedPreferences {
            return synchronized(this) {
                currentSharedPreferencesName = sharedPreferencesName
                context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE).also {
                    sharedPreferences = it
                }
            }
        }

        /**
         * These flows are shared by every instance, so building an instance for another member
         * overwrites what earlier instances exposed.
         */
        private val _articleBookmarks = MutableStateFlow(listOf<ArticleBookmark>())

        private val _readArticles = MutableStateFlow(setOf<ReadArticle>())
    }

    /** 文章收藏清單。 */
    val articleBookmarks: StateFlow<List<ArticleBookmark>> = _articleBookmarks.asStateFlow()

    /** 閱讀過的文章清單。 */
    val readArticles: StateFlow<Set<ReadArticle>> = _readArticles.asStateFlow()

    private val lastKnownArticleReleaseTimeMap: MutableMap<PageId, Long>

    init {
        // The "?: emptyMap()" fallback covers a null parse result, so the release-time map starts
        // empty rather than failing.
        val map = gson.fromJson<Map<String, Long>>(
            getString(KEY_LAST_KNOWN_ARTICLE_RELEASE_TIME, ""),
            object : TypeToken<Map<String, Long>>() {}.type
        ) ?: emptyMap()
        // Stored keys are plain strings; they are wrapped as PageId only in memory.
        lastKnownArticleReleaseTimeMap = map
            .map { it.key.toPageId() to it.value }
            .toMap()
            .toMutableMap()

        _articleBookmarks.update {
            gson.fromJson<List<ArticleBookmark>>(
                getString(KEY_ARTICLE_BOOKMARKS, "[]") ?: "",
                object : TypeToken<List<ArticleBookmark>>() {}.type
            )
        }
        _readArticles.update {
            gson.fromJson<Set<ReadArticle>>(
                getString(KEY_READ_ARTICLES, "[]") ?: "",
                object : TypeToken<Set<ReadArticle>>() {}.type
            )
        }
    }

    /** 新增文章收藏。 */
    fun addArticleBookmark(bookmark: ArticleBookmark) {
        // distinctBy keeps the first entry for each id. Re-adding id 5 with a new title keeps the
        // old id-5 entry and drops the new one.
        val newArticleBookmarks = _articleBookmarks.value
            .plus(bookmark)
            .distinctBy { it.id }
        // The write is issued before the flow update, so collectors are notified only after the
        // new list has been handed to the editor.
        edit {
            putString(KEY_ARTICLE_BOOKMARKS, gson.toJson(newArticleBookmarks))
        }
        _articleBookmarks.update { newArticleBookmarks }
    }

    /** 移除文章收藏。 */
    fun removeArticleBookmarks(id: Long) {
        // Only the first bookmark with this id is removed. An unknown id returns without writing
        // anything.
        val removeIndex = _articleBookmarks.value.indexOfFirst { it.id == id }
        if (removeIndex == -1) return

        val newArticleBookmarks = _articleBookmarks.value.toMutableList().apply {
            removeAt(removeIndex)
        }
        edit {
            putString(KEY_ARTICLE_BOOKMARKS, gson.toJson(newArticleBookmarks))
        }
        _articleBookmarks.update { newArticleBookmarks }
    }

    /** 新增閱讀過的文章。 */
    fun addReadArticle(readArticle: ReadArticle) {
        // ReadArticle equality is by id, so adding an already-read id leaves the set unchanged,
        // though it is still written again.
        val newReadArticles = readArticles.value + readArticle
        edit {
            putString(KEY_READ_ARTICLES, gson.toJson(newReadArticles))
        }
        _readArticles.update { newReadArticles }
    }

    /**
     * 設置頁面最後已知的文章發布時間。
     *
     * @param pageId 頁面 ID。
     * @param releaseTime 發布時間。
     */
    fun setLastKnownArticleReleaseTime(pageId: String, releaseTime: Calendar) {
        synchronized(lastKnownArticleReleaseTimeMap) {
            // Keys are turned back into plain strings so the JSON has the shape init parses. For
            // example, with {"home"→100}, setting "news" to 200 writes {"home":100,"news":200}.
            val newValues = lastKnownArticleReleaseTimeMap
                .map { it.key.id to it.value }
                .toMap()
                .plus(pageId to releaseTime.timeInMillis)
            edit {
                putString(KEY_LAST_KNOWN_ARTICLE_RELEASE_TIME, gson.toJson(newValues))
            }
            lastKnownArticleReleaseTimeMap[pageId.toPageId()] = releaseTime.timeInMillis
        }
    }

    /**
     * 取得指定頁面最後已知的文章發布時間。
     *
     * @param pageId 頁面 ID。
     * @return 返回發布時間。無則返回 null。
     */
    fun getLastKnownArticleReleaseTime(pageId: String): Calendar? {
        // Reads are locked on the same map as writes, so a read never sees it mid-update.
        synchronized(lastKnownArticleReleaseTimeMap) {
            return Calendar.getInstance(Locale.TAIWAN).apply {
                // The return null inside apply exits the whole function. A Calendar is produced
                // only when a time is stored for the page.
                timeInMillis = lastKnownArticleReleaseTimeMap[pageId.toPageId()] ?: return null
            }
        }

    }

    /**
     * Wraps the page ID string as a distinct key type for the in-memory map.
     */
    @JvmInline
    value class PageId(val id: String)

    private fun String.toPageId(): PageId {
        return PageId(id = this)
    }
}
