/*
 * Gson-mapped row with a date string and an integer market sign; a missing JSON key leaves its
 * field null.
 */
package cmoney.linenru.stock.model

import com.google.gson.annotations.SerializedName

data class MarketSignDtno(@SerializedName("日期")
                          val dateString: String?,
                          @SerializedName("大盤燈號")
                          val marketSign: Int?)
