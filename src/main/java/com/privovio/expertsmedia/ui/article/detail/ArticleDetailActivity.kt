/*
 * Shows the detail screen for one article, rebuilding it from Intent extras. The two createIntent
 * overloads fill the extras: one packs a whole Article and sets the share flag to true, the other
 * stores only a numeric id and sets it to false. onCreate reads the extras back into an Article
 * and wraps the screen in the caller's Theme when one was passed. ArticleDetail uses the flag to
 * pick which route overload to show. A share tap runs shareArticle, which builds a short Firebase
 * dynamic link from the DynamicLinkSetting extra and opens the system share chooser.
 */
package com.privovio.expertsmedia.ui.article.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.entity.ArticleCommodity
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.parcelize.Parcelize

class ArticleDetailActivity : ComponentActivity() {
    /**
     * These keys are written by createIntent and read by onCreate, ArticleDetail and shareArticle,
     * so a renamed key must change on both sides.
     */
    companion object {
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_RELEASE_TIME = "extra_release_time"
        private const val EXTRA_THUMBNAIL_URL = "extra_thumbnail_url"
        private const val EXTRA_VIEW_COUNT = "extra_view_count"
        private const val EXTRA_IS_VIP = "extra_is_vip"
        private const val EXTRA_COMMODITIES = "extra_commodities"
        private const val EXTRA_DYNAMIC_LINK_SETTING = "extra_dynamic_link_setting"
        private const val EXTRA_THEME = "extra_theme"
        private const val EXTRA_SHARE_ENABLE = "extra_share_enable"

        /**
         * 創建跳轉文章詳情Page所需的Intent
         *
         * @param article 文章內容
         */
        fun createIntent(
            context: Context,
            article: Article,
            dynamicLinkSetting: DynamicLinkSetting,
            theme: Theme
        ) = Intent(context, ArticleDetailActivity::class.java).apply {
            // onCreate reads this with getLongExtraOrNull, so an id stored as -1 counts as missing
            // and the activity finishes.
            putExtra(EXTRA_ID, article.id)
            putExtra(EXTRA_TITLE, article.title)
            putExtra(EXTRA_RELEASE_TIME, article.releaseTime)
            putExtra(EXTRA_THUMBNAIL_URL, article.thumbnailUrl)
            // This is read back with getIntExtraOrNull, so a stored -1 or a missing count both
            // become null.
            putExtra(EXTRA_VIEW_COUNT, article.viewCount)
            putExtra(EXTRA_IS_VIP, article.isVip)
            // Each commodity is copied into the private parcelable wrapper, and
            // mapToArticleCommodity turns it back into the domain type on the other side.
            val commodities = mutableListOf<ArticleCommodityParcelable>()
            article.commodities.forEach { commodity ->
                commodities.add(ArticleCommodityParcelable(commodity))
            }
            putExtra(EXTRA_COMMODITIES, ArrayList(commodities))
            putExtra(EXTRA_DYNAMIC_LINK_SETTING, dynamicLinkSetting)
            putExtra(EXTRA_THEME, theme)
            // With true, ArticleDetail passes the whole rebuilt Article to the route instead of
            // only its id.
            putExtra(EXTRA_SHARE_ENABLE, true)
        }

        /**
         * 利用文章Id創建獲取文章詳情Page所需的Intent
         *
         * @param id 文章Id
         */
        fun createIntent(
            context: Context,
            id: String,
            dynamicLinkSetting: DynamicLinkSetting,
            theme: Theme
        ) = Intent(context, ArticleDetailActivity::class.java).apply {
            // The id is read back as a long; a non-numeric id ends up as "missing"
            putExtra(EXTRA_ID, id.toLongOrNull() ?: -1L)
            putExtra(EXTRA_DYNAMIC_LINK_SETTING, dynamicLinkSetting)
            putExtra(EXTRA_THEME, theme)
            // Only the id and settings are stored here, so onCreate falls back to defaults for
            // every other article field.
            putExtra(EXTRA_SHARE_ENABLE, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // If the id is missing or -1, the activity finishes and composes nothing; for example,
            // createIntent with id "abc" stores -1, which becomes null here.
            val articleId = intent.getLongExtraOrNull(EXTRA_ID)
            if (articleId == null) {
                finish()
                return@setContent
            }
            // If an extra is absent, title and thumbnail become empty strings, release time and
            // view count null, isVip false and commodities an empty list.
            val article = Article(
                id = articleId,
                title = intent.getStringExtra(EXTRA_TITLE).orEmpty(),
                releaseTime = intent.getSerializableExtra(EXTRA_RELEASE_TIME) as? Calendar,
                thumbnailUrl = intent.getStringExtra(EXTRA_THUMBNAIL_URL).orEmpty(),
                viewCount = intent.getIntExtraOrNull(EXTRA_VIEW_COUNT),
                isVip = intent.getBooleanExtra(EXTRA_IS_VIP, false),
                commodities = mapToArticleCommodity(
                    intent.getParcelableArrayListExtra<ArticleCommodityParcelable>(
                        EXTRA_COMMODITIES
                    )?.toList().orEmpty()
                )
            )
            val theme =
                intent.getParcelableExtra<Theme>(EXTRA_THEME)
            // Without a Theme extra, the screen is composed with no wrapper around it.
            if (null != theme) {
                theme.Theme {
                    ArticleDetail(article = article)
                }
            } else {
                ArticleDetail(article = article)
            }
        }
    }

    @Composable
    fun ArticleDetail(article: Article) {
        // If the extra is absent the flag reads as false, which selects the id-only route.
        val shareEnable = intent.getBooleanExtra(EXTRA_SHARE_ENABLE, false)
        if (shareEnable) {
            ArticleDetailRoute(
                article = article,
                onBackClick = {
                    finish()
                },
                onSharedClick = { articleId, title, thumbnailUrl ->
                    lifecycleScope.launch {
                        // Launching in lifecycleScope ties the suspending link request to the
                        // activity, so it is cancelled when the activity is destroyed.
                        shareArticle(articleId, title, thumbnailUrl)
                    }
                }
            )
        } else {
            // Both branches give the same back and share callbacks; only the route overload
            // differs.
            ArticleDetailRoute(
                id = article.id,
                onBackClick = {
                    finish()
                },
                onSharedClick = { articleId, title, thumbnailUrl ->
                    lifecycleScope.launch {
                        shareArticle(articleId, title, thumbnailUrl)
                    }
                }
            )
        }
    }

    /**
     * Returns quietly when no DynamicLinkSetting extra is present; otherwise it waits for a short
     * link and then shows a chooser.
     */
    private suspend fun shareArticle(articleId: Long, title: String, thumbnailUrl: String) {
        val dynamicLinkSetting =
            intent.getParcelableExtra<DynamicLinkSetting>(EXTRA_DYNAMIC_LINK_SETTING) ?: return
        // shortLinkAsync gives back a Task, and await suspends until the link service answers or
        // fails.
        val dynamicLink = try { Firebase.dynamicLinks.shortLinkAsync(
            ShortDynamicLink.Suffix.SHORT
        ) {
            // Article link carrying the article id as a query parameter
            link = Uri.parse(dynamicLinkSetting.articleLink)
                .buildUpon()
                .appendQueryParameter(
                    dynamicLinkSetting.articleIdKey,
                    articleId.toString()
                )
                .build()

            // The link's base domain comes from the settings; the SHORT suffix above asks for a
            // short path after that domain.
            domainUriPrefix = dynamicLinkSetting.domainUriPrefix

            // The iOS bundle id and App Store id go into the link's iOS parameters.
            iosParameters(dynamicLinkSetting.iOSBundleId) {
                appStoreId = dynamicLinkSetting.appStoreId
            }
            // The article title and thumbnail become the link's social preview.
            socialMetaTagParameters {
                this.title = title
                this.imageUrl = Uri.parse(thumbnailUrl)
            }
        }.await() } catch (e: CancellationException) {
            // Cancellation is rethrown so the launching coroutine still stops; otherwise the
            // general catch below would swallow it.
            throw e
        } catch (e: Exception) {
            // Offline or link service error: the share tap does nothing.
            return
        }

        // This local intent hides the activity's intent property for the rest of the method.
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            // If the returned shortLink is null, the shared text extra is null too.
            putExtra(Intent.EXTRA_TEXT, dynamicLink.shortLink?.toString())
            type = "text/plain"
        }

        // The chooser lets the user pick the target app; its title text is fixed here.
        val shareIntent = Intent.createChooser(intent, "分享文章")
        startActivity(shareIntent)
    }

    /**
     * Copies each wrapper field by field; an empty list gives an empty list.
     */
    private fun mapToArticleCommodity(parcelables: List<ArticleCommodityParcelable>): List<ArticleCommodity> {
        return parcelables.map { parcelable ->
            ArticleCommodity(
                commKey = parcelable.commKey,
                name = parcelable.name
            )
        }
    }

    /**
     * Parcelize generates the Parcelable code, and the secondary constructor copies the fields
     * from the domain commodity.
     */
    @Parcelize
    private data class ArticleCommodityParcelable(
        val commKey: String,
        val name: String
    ) : Parcelable {
        constructor(articleCommodity: ArticleCommodity) : this(
            commKey = articleCommodity.commKey,
            name = articleCommodity.name
        )
    }

    /**
     * 自定義Theme Interface
     * 讓Client傳入需要客製化的Theme
     */
    interface Theme : Parcelable {

        /**
         * onCreate passes the whole detail screen as content, so the screen appears only if the
         * implementation invokes content.
         */
        @Composable
        fun Theme(content: @Composable () -> Unit)
    }

    /**
     * Dynamic Link設定內容
     *
     * @property articleLink 文章連結
     * @property articleIdKey 文章Id Key
     */
    @Parcelize
    data class DynamicLinkSetting(
        val iOSBundleId: String,
        val domainUriPrefix: String,
        val appStoreId: String,
        val articleLink: String,
        val articleIdKey: String
    ) : Parcelable

    /**
     * -1 stands for "absent", so a real stored value of -1 also comes back as null.
     */
    private fun Intent.getIntExtraOrNull(name: String): Int? {
        val result = getIntExtra(name, -1)
        return if (result == -1) null else result
    }

    /**
     * As with ints, -1 stands for "absent", so an article whose id is -1 cannot be opened.
     */
    private fun Intent.getLongExtraOrNull(name: String): Long? {
        val result = getLongExtra(name, -1L)
        return if (result == -1L) null else result
    }

}
