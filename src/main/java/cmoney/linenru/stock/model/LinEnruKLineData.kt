package cmoney.linenru.stock.model

import com.google.gson.annotations.SerializedName

/**
 * One K-line bar of a dtno answer (day, week or month table), keyed by the table's column titles.
 * Dtno values arrive as text.
 */
data class LinEnruKLineData(
    @SerializedName("日期") val date: String? = null,
    @SerializedName("開盤價") val openingPrice: String? = null,
    @SerializedName("最高價") val ceilingPrice: String? = null,
    @SerializedName("最低價") val lowestPrice: String? = null,
    @SerializedName("收盤價") val closePrice: String? = null,
    @SerializedName("成交量") val volume: String? = null,
    @SerializedName("總成交量") val totalVolume: String? = null
)
