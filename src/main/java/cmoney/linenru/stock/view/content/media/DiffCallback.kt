/*
 * Defines the DiffUtil item callbacks that list adapters use to decide which rows stay, move or
 * need rebinding. Media items compare by whole equality. Lectures, paid lectures and articles
 * match rows by an id and then check a narrower set of fields for content changes.
 */
package cmoney.linenru.stock.view.content.media

import androidx.recyclerview.widget.DiffUtil
import cmoney.linenru.stock.view.content.article.ArticleViewData
import cmoney.linenru.stock.view.content.lecture.LectureViewData
import cmoney.linenru.stock.view.content.lecture.PaidMediaLecture

val mediaDiffCallback: DiffUtil.ItemCallback<YoutubeViewData.Item> = object : DiffUtil.ItemCallback<YoutubeViewData.Item>() {
    override fun areItemsTheSame(oldItem: YoutubeViewData.Item, newItem: YoutubeViewData.Item): Boolean = oldItem == newItem
    override fun areContentsTheSame(oldItem: YoutubeViewData.Item, newItem: YoutubeViewData.Item): Boolean = oldItem == newItem
}

val lectureDiffCallback: DiffUtil.ItemCallback<LectureViewData> = object : DiffUtil.ItemCallback<LectureViewData>() {
    override fun areItemsTheSame(oldItem: LectureViewData, newItem: LectureViewData): Boolean = (oldItem.id == newItem.id)
    // Once ids match, only hasAuth decides a content change, so a lecture whose other fields
    // changed but whose auth did not is not rebound.
    override fun areContentsTheSame(oldItem: LectureViewData, newItem: LectureViewData): Boolean = (oldItem.hasAuth == newItem.hasAuth && oldItem.id == newItem.id)
}

val paidLectureDiffCallback: DiffUtil.ItemCallback<PaidMediaLecture> = object : DiffUtil.ItemCallback<PaidMediaLecture>() {
    override fun areItemsTheSame(oldItem: PaidMediaLecture, newItem: PaidMediaLecture): Boolean = oldItem.id == newItem.id
    // A paid lecture with the same id is rebound only when authExpiredTime differs.
    override fun areContentsTheSame(oldItem: PaidMediaLecture, newItem: PaidMediaLecture): Boolean = (oldItem.authExpiredTime == newItem.authExpiredTime && oldItem.id == newItem.id)
}

val articleDiffCallback: DiffUtil.ItemCallback<ArticleViewData> = object : DiffUtil.ItemCallback<ArticleViewData>() {
    override fun areItemsTheSame(oldItem: ArticleViewData, newItem: ArticleViewData): Boolean = (oldItem.noteId == newItem.noteId)
    override fun areContentsTheSame(oldItem: ArticleViewData, newItem: ArticleViewData): Boolean = (oldItem == newItem)
}
