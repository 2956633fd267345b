/*
 * Translates the integer condition codes 1 through 15 into StockSignal's Boolean flags, so callers
 * can read or write a flag by its code. Two parallel hash maps hold one reader and one writer
 * lambda per code, and the two extension functions look up the code and invoke that lambda. Both
 * maps must list the same codes, or a code will read false in one direction while its writes are
 * silently dropped in the other.
 */
package com.lorvono.android.cmoney.client.model

// Signal condition code (1..15) -> reader for the matching StockSignal flag
val stockSignalQueryMap = hashMapOf<Int, (StockSignal) -> Boolean>(
        1 to { it.equitiesOver20E },
        2 to { it.higherThanTrend },
        3 to { it.gapAndOverPrice },
        4 to { it.strongList },
        5 to { it.trendUpward },
        6 to { it.overDay20MA },
        7 to { it.breakthrough },
        8 to { it.goldCross },
        9 to { it.lowerThanTrend },
        10 to { it.gapAndDownPrice },
        11 to { it.weakList },
        12 to { it.trendDownward },
        13 to { it.fallBelowDay20MA },
        14 to { it.fallback },
        15 to { it.deadCross }
)

// Signal condition code (1..15) -> writer for the matching StockSignal flag
val stockSignalSettingMap = hashMapOf<Int, (StockSignal, Boolean) -> Unit>(
        1 to { it, value -> it.equitiesOver20E = value },
        2 to { it, value -> it.higherThanTrend = value },
        3 to { it, value -> it.gapAndOverPrice = value },
        4 to { it, value -> it.strongList = value },
        5 to { it, value -> it.trendUpward = value },
        6 to { it, value -> it.overDay20MA = value },
        7 to { it, value -> it.breakthrough = value },
        8 to { it, value -> it.goldCross = value },
        9 to { it, value -> it.lowerThanTrend = value },
        10 to { it, value -> it.gapAndDownPrice = value },
        11 to { it, value -> it.weakList = value },
        12 to { it, value -> it.trendDownward = value },
        13 to { it, value -> it.fallBelowDay20MA = value },
        14 to { it, value -> it.fallback = value },
        15 to { it, value -> it.deadCross = value }
)

fun StockSignal.setCondition(code: Int, isActive: Boolean) {
    // A code with no entry, such as 0 or 16, makes the lookup null, so the write is skipped and
    // every flag stays unchanged.
    stockSignalSettingMap[code]?.invoke(this, isActive)
}

fun StockSignal.getCondition(code: Int): Boolean {
    // For a code with no reader, the lookup yields null and the elvis returns false, which looks
    // the same as an inactive flag.
    return stockSignalQueryMap[code]?.invoke(this) ?: false
}
