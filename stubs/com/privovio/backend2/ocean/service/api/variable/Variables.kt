// Stand-in for the maker's backend2 ocean (forum) data types (com.privovio.backend2.ocean.service.api.variable):
// articles, comments, authors and what a query asks for. Members are the ones the tree reads or builds.
package com.privovio.backend2.ocean.service.api.variable

import com.privovio.stockauthorityforum.model.data.Article as ForumArticle
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting

enum class OceanArticleType {
    Article,
    ArticleReply
}

data class AuthorInfo(
    val channelId: Long?,
    val channelName: String?,
    val memberId: Long?,
    val memberGuid: String?,
    val image: String?,
    val backgroundImage: String?
)

data class ArticleStockTag(
    val commKey: String?,
    val commName: String?
)

data class Article(
    val articleId: Long?,
    val articleType: OceanArticleType?,
    val authorInfo: AuthorInfo?,
    val content: String?,
    val contentImage: String?,
    val multipleImages: List<String>?,
    val sourceUrl: String?,
    val createTime: Long?,
    val isLiked: Boolean?,
    val likeCount: Int?,
    val replyCount: Int?,
    val stockTags: List<ArticleStockTag>?
)

data class Comment(
    val articleId: Long?,
    val articleType: OceanArticleType?,
    val authorInfo: AuthorInfo?,
    val content: String?,
    val contentImage: String?,
    val multipleImages: List<String>?,
    val createTime: Long?,
    val likeCount: Int?,
    val isVisible: Boolean?,
    val isLike: Boolean?,
    val isDeleted: Boolean?,
    val replyCount: Int?
)

/**
 * What an article query should carry. The add* calls pick the parts of each article to fill; the
 * other fields are the forum page's own state, which the forum keeps in this object.
 */
class ArticleNeedInfo {
    val needs: MutableSet<String> = linkedSetOf()

    fun addArticleContentAppendInfo() = apply { needs.add("ArticleContentAppendInfo") }
    fun addAuthorInfo() = apply { needs.add("AuthorInfo") }
    fun addArticleViewerInfo() = apply { needs.add("ArticleViewerInfo") }
    fun addArticleInteractAppendInfo() = apply { needs.add("ArticleInteractAppendInfo") }

    var stockTagChoose: StockTagChoosePageSetting? = null
    var appId: Int = 0
    var guid: String = ""
    var channelId: Long = 0L
    var articleId: Long = 0L
    var forumChannelId: Long = 0L
    var ownerChannelId: Long = 0L
    var managerList: List<Long> = emptyList()
    var userBackgroundImgUrl: String = ""
    var ignoredChannelIds: List<Long> = emptyList()
    var targetArticleData: ForumArticle.Regular? = null
}

/** What a channel query should carry; the tree asks for the default. */
class ChannelNeedInfo
