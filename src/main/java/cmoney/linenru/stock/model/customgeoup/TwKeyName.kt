/*
 * Gson-mapped stock code and name; either may be null.
 */
package cmoney.linenru.stock.model.customgeoup

import com.google.gson.annotations.SerializedName

data class TwKeyName(
    @SerializedName("股票代號")
    val key: String?,
    @SerializedName("股票名稱")
    val name: String?
)
