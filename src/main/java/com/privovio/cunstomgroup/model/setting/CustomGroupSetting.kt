package com.privovio.cunstomgroup.model.setting

/**
 * What the app sets for its custom groups: the language of the pages, the markets whose stocks may
 * be searched and added, and which kind of groups are kept.
 */
interface CustomGroupSetting {
    val language: Language
    val marketTypes: List<MarketType>
    val groupType: GroupType
}
