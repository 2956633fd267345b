/*
 * Paid lecture data shown in the list; endTime defaults to null, and mediaType may also be null.
 */
package cmoney.linenru.stock.view.content.lecture

data class PaidMediaLecture(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val startTime: Long,
    val endTime: Long? = null,
    val authExpiredTime: Long,
    val mediaType: Int?,
    val releaseTime: Long,
)
