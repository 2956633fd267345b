package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

/**
 * Every helper here returns a new list and leaves its argument untouched. The sorts are stable, so
 * equal keys keep their input order.
 */
object SortingHelper {

    // Targets whose last price is zero or unparsable get no compare values, so they sort as missing.
    data class SortAbleTarget(val targetInfo: TargetInfo) {
        private val serverPrice = targetInfo.priceVolume.lastPrice.toDoubleOrNull()
        /**
         * A price text of "0" or "0.00" parses to 0.0 and becomes null here, the same as "abc";
         * "12.5" stays 12.5.
         */
        val comparePrice = if (serverPrice != 0.0 && serverPrice != null) { serverPrice } else { null }
        /**
         * The ratio is dropped whenever the price is, so a target priced "0" with fluctuation
         * "1.5" still sorts as missing. A valid price with an unparsable fluctuation also gives
         * null.
         */
        val compareRatio = if (serverPrice != 0.0 && serverPrice != null) { targetInfo.priceVolume.fluctuation.toDoubleOrNull() } else { null }
    }

    /**
     * Sorts a copy, so the caller's list keeps its order, and a list of zero or one item comes
     * back as an unsorted copy. Unparsable volumes become null and sort first.
     */
    fun byTotalVolumeASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            this.sortBy {
                it.priceVolume.accumulativeTotalVolume.toDoubleOrNull()
            }
        }
    }

    /**
     * Unparsable volumes become null and sort last in descending order.
     */
    fun byTotalVolumeDesc(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            this.sortByDescending {
                it.priceVolume.accumulativeTotalVolume.toDoubleOrNull()
            }
        }
    }

    /**
     * Names compare by character code through String.compareTo, with no locale-aware collation.
     */
    fun byTargetNameASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            this.sortBy {
                it.name
            }
        }
    }

    fun byTargetNameDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            this.sortByDescending {
                it.name
            }
        }
    }

    fun byCodeASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            this.sortBy {
                // Codes compare as text, so "1101" sorts before "9"; Method.CODE_ASC orders them
                // numerically instead.
                it.code
            }
        }
    }

    fun byCodeDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            this.sortByDescending {
                it.code
            }
        }
    }.toMutableList()

    fun byDealPriceASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> {
        // nullsLast keeps targets without a usable price at the end in ascending order, matching
        // the descending variant.
        return data.map { SortAbleTarget(it) }.sortedWith(compareBy(nullsLast(naturalOrder())) {
            it.comparePrice
        }).map { it.targetInfo }.toMutableList()
    }

    fun byDealPriceDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> {
        // sortedByDescending ranks null below every number, so missing prices land at the end here
        // too.
        return data.map { SortAbleTarget(it) }.sortedByDescending {
            it.comparePrice
        }.map { it.targetInfo }.toMutableList()
    }

    fun byFluctuationASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> {
        return data.map {
            SortAbleTarget(it)
        }.sortedWith(compareBy(nullsLast(naturalOrder())) {
            it.compareRatio
        }).toMutableList().map { it.targetInfo }.toMutableList()
    }

    fun byFluctuationDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> {
        // Null ratios count as smallest, so they end up last in descending order.
        return data.map { SortAbleTarget(it) }.sortedByDescending {
            it.compareRatio
        }.map { it.targetInfo }.toMutableList()
    }

    /**
     * sortedBy already returns a new list. Unparsable match counts come first here and last in the
     * descending variant.
     */
    fun byBullMatchNumberASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedBy {
        it.bulletinInfo.greenMatches.toDoubleOrNull()
    }.toMutableList()

    fun byBullMatchNumberDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedByDescending {
        it.bulletinInfo.greenMatches.toDoubleOrNull()
    }.toMutableList()

    fun byBearMatchNumberASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedBy {
        it.bulletinInfo.redMatches.toDoubleOrNull()
    }.toMutableList()

    fun byBearMatchNumberDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedByDescending {
        it.bulletinInfo.redMatches.toDoubleOrNull()
    }.toMutableList()

    /**
     * Industry names compare as plain strings, by character code.
     */
    fun byIndustryASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedBy {
        it.classifyInfo.industry
    }.toMutableList()

    fun byIndustryDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedByDescending {
        it.classifyInfo.industry
    }.toMutableList()

    /**
     * Groups Method constants by page; COMMON holds the name, code and no-op orders.
     */
    enum class PageType {
        PRICE,
        SIGNAL,
        CLASSIFY,
        COMMON
    }

    /**
     * Each constant carries its PageType and its own ordering. All these sorts are stable, so
     * targets with equal keys keep their input order.
     */
    enum class Method(val page: PageType): Sorted {
        TOTAL_VOLUME_ASC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.priceVolume.accumulativeTotalVolume.toDoubleOrNull() }
        },
        TOTAL_VOLUME_DESC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.priceVolume.accumulativeTotalVolume.toDoubleOrNull() }
        },
        NAME_ASC(PageType.COMMON) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.name }
        },
        NAME_DESC(PageType.COMMON) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.name }
        },
        CODE_ASC(PageType.COMMON) {
            // Codes compare as numbers here, so "9" precedes "1101". Codes with letters or beyond
            // Int range parse to null and come first.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.code.toIntOrNull() }
        },
        CODE_DESC(PageType.COMMON) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.code.toIntOrNull() }
        },
        DEAL_PRICE_ASC(PageType.PRICE) {
            // Unlike byDealPriceASC, a price of "0" sorts as 0.0 here rather than as missing, and
            // unparsable prices come first.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.priceVolume.lastPrice.toDoubleOrNull() }
        },
        DEAL_PRICE_DESC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.priceVolume.lastPrice.toDoubleOrNull() }
        },
        FLUCTUATION_ASC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.priceVolume.fluctuation.toDoubleOrNull() }
        },
        FLUCTUATION_DESC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.priceVolume.fluctuation.toDoubleOrNull() }
        },
        FIVE_AVERAGE_ASC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.priceVolume.avg5T.toDoubleOrNull() }
        },
        FIVE_AVERAGE_DESC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.priceVolume.avg5T.toDoubleOrNull() }
        },
        BULL_MATCH_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.bulletinInfo.greenMatches.toIntOrNull() }
        },
        BULL_MATCH_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.bulletinInfo.greenMatches.toIntOrNull() }
        },
        HIGHER_THAN_ASC(PageType.SIGNAL) {
            // Sorts by the signal value first. The stock price only orders targets with equal
            // signal values, and an unparsable price sorts first within its group.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.hasHigherThan }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        HIGHER_THAN_DESC(PageType.SIGNAL) {
            // Both keys are reversed, so the larger signal value comes first. Among ties, higher
            // prices lead and unparsable prices trail.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.hasHigherThan }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        GAP_OVER_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.hasGapUp }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        GAP_OVER_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.hasGapUp }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        STRONG_LIST_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.mainForcesStrongList }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        STRONG_LIST_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.mainForcesStrongList }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        TREND_UP_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.buyTrend }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        TREND_UP_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.buyTrend }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        OVER_20MA_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.hasCrossedOver20MA }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        OVER_20MA_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.hasCrossedOver20MA }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        BREAK_THROUGH_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.hasBreakOut }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        BREAK_THROUGH_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.hasBreakOut }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        GOLD_CROSS_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.techAsisKDGoldCross }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        GOLD_CROSS_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.techAsisKDGoldCross }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        BEAR_MATCH_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.bulletinInfo.redMatches.toIntOrNull() }
        },
        BEAR_MATCH_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.bulletinInfo.redMatches.toIntOrNull() }
        },
        LOWER_THAN_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.hasLowerThan }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        LOWER_THAN_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.hasLowerThan }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        GAP_DOWN_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.hasGapDown }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        GAP_DOWN_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.hasGapDown }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        WEAK_LIST_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.mainForcesWeakList }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        WEAK_LIST_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.mainForcesWeakList }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        TREND_DOWN_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.sellTrend }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        TREND_DOWN_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.sellTrend }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        FALL_20MA_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.hasCrossedBelow20MA }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        FALL_20MA_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.hasCrossedBelow20MA }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        FALL_BACK_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.hasFallBack }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        FALL_BACK_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.hasFallBack }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        DEAD_CROSS_ASC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.bulletinInfo.techAsisKDDeadCross }, { it.stockPrice.price.toDoubleOrNull() }))
        },
        DEAD_CROSS_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.bulletinInfo.techAsisKDDeadCross }.thenByDescending { it.stockPrice.price.toDoubleOrNull() })
        },
        DEAL_AMOUNT_ASC(PageType.CLASSIFY) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.classifyInfo.dealNumber.toDoubleOrNull() }
        },
        DEAL_AMOUNT_DESC(PageType.CLASSIFY) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.classifyInfo.dealNumber.toDoubleOrNull() }
        },
        INDUSTRY_ASC(PageType.CLASSIFY) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.classifyInfo.industry }
        },
        INDUSTRY_DESC(PageType.CLASSIFY) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.classifyInfo.industry }
        },
        CAPITAL_ASC(PageType.CLASSIFY) {
            // toIntOrNull returns null for values above Int.MAX_VALUE (2147483647) or with a
            // decimal point. Those targets sort with the missing ones, first in ascending order.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.classifyInfo.paidInCapital.toIntOrNull() }
        },
        CAPITAL_DESC(PageType.CLASSIFY) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.classifyInfo.paidInCapital.toIntOrNull() }
        },
        DO_NOTHING(PageType.COMMON) {
            // Returns the given list instance itself rather than a sorted copy.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list
        }
    }

    /**
     * Lets each Method constant supply its own ordering through getResult.
     */
    interface Sorted {
        fun getResult(list: List<TargetInfo>): List<TargetInfo>
    }
}
