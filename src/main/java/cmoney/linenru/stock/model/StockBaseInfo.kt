/*
 * Gson-mapped pair of a stock code (commKey) and its name.
 */
package cmoney.linenru.stock.model

import com.google.gson.annotations.SerializedName

data class StockBaseInfo(@SerializedName("股票代號") val commKey:String,
                         @SerializedName("股票名稱") val name:String)
