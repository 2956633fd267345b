/*
 * Describes one article as the notes service returns it. Each Gson serialized name equals its
 * property name, and each tag carries a nullable id and name.
 */
package cmoney.linenru.stock.repositories

import com.google.gson.annotations.SerializedName

data class ArticleApiData(
    @SerializedName("noteId")
    val noteId: Long,

    @SerializedName("title")
    val title: String,

    @SerializedName("image")
    val image: String,

    @SerializedName("createTime")
    val createTime: Long,

    @SerializedName("viewCount")
    val viewCount: Int,

    @SerializedName("price")
    val price: Int,

    @SerializedName("coAuthorName")
    val coAuthorName: String,

    @SerializedName("tags")
    val tags: List<NoteTag>
)
