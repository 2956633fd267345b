package cmoney.linenru.stock.model.signal

import com.google.gson.annotations.SerializedName

/**
 * 注意股票
 */
data class AttentionSignal(
    @SerializedName("股票代號")
    val commKey: String
)
