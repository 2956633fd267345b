/*
 * Names four filter setting groups, each tied to a fixed string key.
 */
package cmoney.linenru.stock.model

enum class UserFilterSettingGroup(val key: String) {
    /**主管機關選項*/
    SUPERVISOR("supervisor"),

    /**趨勢型態*/
    TREND_TYPE("trendTypeGroup"),

    /**技術指標*/
    TECHNICAL("technicalGroup"),

    /**基本*/
    BASIC("basicGroup");
}
