/*
 * Holds one lecture media item: ten shared fields are overridden and forwarded to LectureViewData,
 * while viewCount and authExpiredTime belong only to this type.
 */
package cmoney.linenru.stock.view.content.lecture

/**
 * Unlike LectureLiveStream, it has no description, onlineCount or endTime; authExpiredTime is a
 * separate value with no checked link to startTime.
 */
data class LectureMedia(
    override val id: Long,
    val viewCount: Int,
    override val price: Double,
    override val imageUrl: String,
    override val title: String,
    override val hasAuth: Boolean,
    val authExpiredTime: Long,
    override val startTime: Long,
    override val authorName: String,
    override val subTitle: String,
    override val releaseTime: Long,
    override val isPro: Boolean?
): LectureViewData(
    id = id,
    price = price,
    imageUrl = imageUrl,
    title = title,
    hasAuth = hasAuth,
    startTime = startTime,
    authorName = authorName,
    subTitle = subTitle,
    releaseTime = releaseTime,
    isPro = isPro
)
