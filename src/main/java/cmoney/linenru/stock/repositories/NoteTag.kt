/*
 * Id and name of one note tag, both nullable.
 */
package cmoney.linenru.stock.repositories

import com.google.gson.annotations.SerializedName

data class NoteTag(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("name")
    val name: String?
)
