package cmoney.linenru.stock.model.data

/**
 * Entries under 多 are bullish conditions and those under 空 bearish, each with its channel id;
 * moving entries changes ordinals.
 */
enum class ConditionEnum(val channelId: String) {

    //多
    EQUITY_OVER_TWENTY("3072416"),         // 收盤站回季線
    HIGHER_THAN_TREND("2102553"),          // 收盤收歸高軌
    GAP_OVER_PRICE("2102549"),             // 跳空跑贏指數
    STRONG_LISTING("2102578"),             // 強強比
    TREND_UPWARD("2102551"),               // 趨勢向上
    OVER_TWENTY_MA("2102675"),             // 股價突破新月季布林
    BREAK_THROUGH("2102676"),              // 股價突破布林上下軌
    GOLDEN_CROSS("2102684"),               // 布林黃金交叉

    //空
    LOWER_THAN_TREND("2102554"),           // 收盤收歸低軌
    GAP_DOWN_PRICE("2102550"),             // 跳空跌贏指數
    WEAK_LISTING("2102579"),               // 弱勢比
    TREND_DOWNWARD("2102552"),             // 趨勢向下
    FALL_TWENTY_MA("2102674"),             // 股價跌破新月季布林
    FALL_BACK("2102677"),                  // 股價站回布林上下軌
    DEAD_CROSS("2102683"),                 // 布林死亡交叉
}
