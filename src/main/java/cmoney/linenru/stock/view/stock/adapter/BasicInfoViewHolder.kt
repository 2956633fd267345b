/*
 * Fills one basic-info row from a TargetInfo with its code, name, live price, industry and capital
 * stock, then hands the title views to the base class lock logic. The stored targetId is what the
 * adapter reads for click events and changed-ID fades, so setView must run before those.
 */
package cmoney.linenru.stock.view.stock.adapter

import android.view.View
import cmoney.linenru.stock.databinding.ViewBasicInfoRowBinding
import com.lorvono.android.cmoney.client.model.BasicInfo
import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.extension.decimalFormat
import com.lorvono.android.extension.thousandFormatHideZero
import com.lorvono.android.extension.toDoubleSafely

/**
 * Basic Info 基本資訊 View Holder
 */
class BasicInfoViewHolder(val binding: ViewBasicInfoRowBinding) : StockBasicViewHolder<BasicInfo>(binding.root) {

    override fun getAnimatorShadow(): View = binding.animatorShadow

    var targetId: String = ""

    init {
        lockButton = binding.imageButtonLock
    }

    /**
     * 設定個股列 View
     *
     * @param data TargetInfo
     */
    fun setView(data: TargetInfo, position: Int, auth: UserAuthState) {
        this.targetId = data.id

        setBackground(position)

        binding.textViewStockID.text = data.id
        binding.textViewStockName.text = data.name

        // A missing price falls back to 0.0, so both a null and a zero price show as "-".
        val price = data.priceVolume.instantTradingMillionPrice ?: 0.0

        binding.textViewPrice.text = if (price != 0.0) price.decimalFormat("#,###.#") else "-"
        binding.textViewIndustry.text = data.basicInfo.industry
        // Capital stock arrives as text and is parsed with a 0.0 default before the thousands
        // formatting.
        binding.textViewCapitalStock.text =
                String.thousandFormatHideZero(data.basicInfo.capitalStock.toDoubleSafely(0.0))

        // 控制單一個股列鎖定
        super.lockTargetTitle(
                position,
                auth,
                binding.textViewStockID,
                binding.textViewStockName)
    }

}
