/*
 * Supplies fixed settings for the custom group library: Traditional Chinese language, Tse and Otc
 * market types in that order, and the Tw group type, with each getter building its value anew.
 */
package cmoney.linenru.stock.model.customgeoup

import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType

class CustomGroupSettingImpl : CustomGroupSetting {
    override val language: Language
        get() = Language.TRADITIONAL_CHINESE

    override val marketTypes: List<MarketType>
        get() = listOf(MarketType.Tse(), MarketType.Otc())

    override val groupType: GroupType
        get() = GroupType.Tw
}
