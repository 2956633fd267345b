/*
 * Holds one article's fields, with Gson names for their JSON keys, and derives one category tag
 * from its tag list.
 */
package cmoney.linenru.stock.view.content.article

import cmoney.linenru.stock.repositories.NoteTag

import com.google.gson.annotations.SerializedName

data class ArticleViewData(
    @SerializedName("noteId") val noteId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: String,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("viewCount") val viewCount: Int,
    @SerializedName("price") val price: Int,
    @SerializedName("coAuthorName") val coAuthorName: String,
    @SerializedName("tags") val tags: List<NoteTag>,
    val hasRead: Boolean
) {
    /**
     * Checks in the fixed order Stock, Future, Teach, so a list holding both the Future and Stock
     * ids yields Stock. An empty list or no matching id yields None. The value is computed once,
     * at construction.
     */
    val tag: ArticleTag = when {
        tags.find { tag -> tag.id == ArticleTag.Stock.tagId } != null -> {
            ArticleTag.Stock
        }
        tags.find { tag -> tag.id == ArticleTag.Future.tagId } != null -> {
            ArticleTag.Future
        }
        tags.find { tag -> tag.id == ArticleTag.Teach.tagId } != null -> {
            ArticleTag.Teach
        }
        else -> ArticleTag.None
    }
}
