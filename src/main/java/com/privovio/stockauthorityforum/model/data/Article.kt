/*
 * Models an article and its replies as Parcelable view data and builds them from backend article
 * and comment objects. Regular and Reply each write their fields to a Parcel in a fixed order and
 * read them back in that same order through a secondary constructor. Regular writes each of its
 * lists as a count followed by the elements. The companion functions turn nullable backend fields
 * into defaults and drop any item that lacks an id or any author field.
 */
package com.privovio.stockauthorityforum.model.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.backend2.ocean.service.api.variable.Article as OceanArticle

//文章
sealed class Article(
    open val articleId: Long,
    open val author: Author,
    open val content: String,
    open val createTime: Long,
    open val isLiked: Boolean,
    open val likeCount: Int,
    open val replyCount: Int,
    open val image: Image
) : Parcelable {

    /**
     * A top-level article: the shared fields plus its image list, stock tags, fold flag and
     * attached replies.
     */
    data class Regular(
        override val articleId: Long,
        override val author: Author,
        override val content: String,
        override val createTime: Long,
        override val isLiked: Boolean = DEFAULT_IS_LIKED,
        override val likeCount: Int = DEFAULT_LIKE_COUNT,
        override val replyCount: Int = DEFAULT_REPLY_COUNT,
        override val image: Image = Image(),
        val imageSourceList: List<Image>,
        val stockTags: List<StockTag>,
        val isFold: Boolean,
        val replyList: List<Reply> = emptyList()
    ) : Article(
        articleId,
        author,
        content,
        createTime,
        isLiked,
        likeCount,
        replyCount,
        image
    ) {
        /**
         * Reads fields in exactly the order writeToParcel writes them, so a field added, removed
         * or reordered in one place must change in the other too, or every later value is misread.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcelableCreator<Author>().createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcelableCreator<Image>().createFromParcel(parcel),
            mutableListOf<Image>().apply {
                // Each list is preceded by its length. For example, a stored count of 2 reads two
                // Images and then moves on to the stock tag count.
                repeat(parcel.readInt()) {
                    parcelableCreator<Image>().createFromParcel(parcel)
                        .run { add(this) }
                }
            },
            mutableListOf<StockTag>().apply {
                repeat(parcel.readInt()) {
                    StockTag.CREATOR.createFromParcel(parcel)
                        .run { add(this) }
                }
            },
            parcel.readInt() != 0,
            mutableListOf<Reply>().apply {
                repeat(parcel.readInt()) {
                    Reply.CREATOR.createFromParcel(parcel)
                        .run { add(this) }
                }
            }
        )

        /**
         * Write order is the contract with the Parcel constructor above, including the count
         * before each list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(articleId)
            author.writeToParcel(parcel, flags)
            parcel.writeString(content)
            parcel.writeLong(createTime)
            parcel.writeInt(if (isLiked) 1 else 0)
            parcel.writeInt(likeCount)
            parcel.writeInt(replyCount)
            image.writeToParcel(parcel, flags)
            parcel.writeInt(imageSourceList.size)
            imageSourceList.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(stockTags.size)
            stockTags.forEach {
                it.writeToParcel(parcel, flags)
            }
            // Booleans travel as 1 or 0, and the constructor turns any non-zero value back into
            // true.
            parcel.writeInt(if (isFold) 1 else 0)
            parcel.writeInt(replyList.size)
            replyList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        /**
         * Returns 0, declaring that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion must be named CREATOR so Android can find it when it rebuilds a Regular
         * from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<Regular> {
            override fun createFromParcel(parcel: Parcel): Regular {
                return Regular(parcel)
            }

            override fun newArray(size: Int): Array<Regular?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A reply holds only the shared article fields, with no image list, tags, fold flag or nested
     * replies.
     */
    data class Reply(
        override val articleId: Long,
        override val author: Author,
        override val content: String,
        override val createTime: Long,
        override val isLiked: Boolean = DEFAULT_IS_LIKED,
        override val likeCount: Int = DEFAULT_LIKE_COUNT,
        override val replyCount: Int = DEFAULT_REPLY_COUNT,
        override val image: Image
    ) : Article(
        articleId,
        author,
        content,
        createTime,
        isLiked,
        likeCount,
        replyCount,
        image
    ) {
        /**
         * Uses the same order as writeToParcel below, so the two must be changed together.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcelableCreator<Author>().createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcelableCreator<Image>().createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(articleId)
            author.writeToParcel(parcel, flags)
            parcel.writeString(content)
            parcel.writeLong(createTime)
            parcel.writeInt(if (isLiked) 1 else 0)
            parcel.writeInt(likeCount)
            parcel.writeInt(replyCount)
            image.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Reply> {
            override fun createFromParcel(parcel: Parcel): Reply {
                return Reply(parcel)
            }

            override fun newArray(size: Int): Array<Reply?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fallback values used when a backend field is null.
     */
    companion object {
        private const val DEFAULT_IS_LIKED = false
        private const val DEFAULT_LIKE_COUNT = 0
        private const val DEFAULT_REPLY_COUNT = 0
        private const val DEFAULT_CREATE_TIME = 0L
        private const val EMPTY_STRING = ""

        /**
         * Returns null when articleId or any of the author's channelId, channelName or image is
         * missing, because each `return null` inside the argument list exits the whole function.
         * Other missing fields fall back to defaults, and isFold always starts as true.
         */
        fun getViewData(article: OceanArticle): Regular? {
            val imageList =
                when {
                    // A non-empty multipleImages is preferred. Otherwise a non-empty contentImage
                    // becomes a one-element list, and otherwise the list is empty. The trailing
                    // elvis covers the case where the chosen list is itself nullable.
                    article.multipleImages.isNullOrEmpty().not() -> article.multipleImages
                    article.contentImage.isNullOrEmpty().not() -> listOf(article.contentImage)
                    else -> emptyList()
                } ?: emptyList()

            return Regular(
                articleId = article.articleId ?: return null,
                author = Author(
                    channelId = article.authorInfo?.channelId ?: return null,
                    channelName = article.authorInfo?.channelName ?: return null,
                    image = article.authorInfo?.image ?: return null
                ),
                content = article.content ?: EMPTY_STRING,
                createTime = article.createTime ?: DEFAULT_CREATE_TIME,
                isLiked = article.isLiked ?: DEFAULT_IS_LIKED,
                likeCount = article.likeCount ?: DEFAULT_LIKE_COUNT,
                replyCount = article.replyCount ?: DEFAULT_REPLY_COUNT,
                image = Image(
                    imageUrl = article.sourceUrl
                ),
                imageSourceList = imageList.map { Image(it) },
                stockTags = article.stockTags
                    ?.mapNotNull {
                        // Tags without a key or a name are skipped rather than failing the whole
                        // article.
                        val commKey = it.commKey
                        val commName = it.commName
                        commKey ?: return@mapNotNull null
                        commName ?: return@mapNotNull null
                        when {
                            // Keeps the literal key "TWA00" or any key that parses as an Int. For
                            // example, "2330" is kept, "0050" is kept with its stockId still
                            // "0050", and "AAPL" is dropped.
                            commKey == "TWA00" || commKey.toIntOrNull() != null -> StockTag(
                                stockId = commKey,
                                stockName = commName
                            )
                            else -> null
                        }
                    }
                    ?: emptyList(),
                isFold = true
            )
        }

        /**
         * Converts comments in their input order, silently leaving out any that
         * getReplyFromComment rejects.
         */
        fun getReplyList(list: List<Comment>) =
            list.mapNotNull {
                getReplyFromComment(it)
            }

        private fun getReplyFromComment(
            comment: Comment
        ): Reply? {
            // Applies the same rules as getViewData: a missing articleId or author field rejects
            // the comment. replyCount is not mapped, so it stays at its default of 0.
            return Reply(
                articleId = comment.articleId ?: return null,
                author = Author(
                    channelId = comment.authorInfo?.channelId ?: return null,
                    channelName = comment.authorInfo?.channelName ?: return null,
                    image = comment.authorInfo?.image ?: return null
                ),
                content = comment.content ?: EMPTY_STRING,
                createTime = comment.createTime ?: DEFAULT_CREATE_TIME,
                isLiked = comment.isLike ?: DEFAULT_IS_LIKED,
                likeCount = comment.likeCount ?: DEFAULT_LIKE_COUNT,
                image = Image(comment.contentImage)
            )
        }
    }
}
