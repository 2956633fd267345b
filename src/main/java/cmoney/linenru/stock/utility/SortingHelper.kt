package cmoney.linenru.stock.utility

import com.lorvono.android.cmoney.client.model.TargetInfo
import kotlin.comparisons.compareBy
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast

/**
 * Holds no state, so calls don't depend on each other or on their order.
 */
object SortingHelper {

    // Targets whose last price is zero or unparsable get no compare values, so they sort as missing.
    data class SortAbleTarget(val targetInfo: TargetInfo) {
        /**
         * Parsed once, when the wrapper is built, so the comparator reads a ready value and does
         * not reparse the text on every comparison.
         */
        private val serverPrice = targetInfo.priceVolume.lastPrice.toDoubleOrNull()
        /**
         * Example: "12.5" gives 12.5, while "0.00" gives 0.0 and a non-numeric text gives null,
         * and both of those become null here.
         */
        val comparePrice = if (serverPrice != 0.0 && serverPrice != null) { serverPrice } else { null }
        /**
         * The price is checked before the fluctuation is read, so a target with a valid
         * fluctuation but a zero price still gets a null ratio.
         */
        val compareRatio = if (serverPrice != 0.0 && serverPrice != null) { targetInfo.priceVolume.fluctuation.toDoubleOrNull() } else { null }
    }

    /**
     * Sorts a copy, so the caller's list keeps its order, and a list of zero or one item comes
     * back as an unsorted copy.
     */
    fun byTotalVolumeASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            // sortBy sorts the copy in place and is stable, so targets with equal volumes keep
            // their input order.
            this.sortBy {
                it.priceVolume.totalVolume
            }
        }
    }

    /**
     * Same copy-and-guard pattern as the ascending version, with the order reversed. Ties still
     * keep their input order.
     */
    fun byTotalVolumeDesc(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            this.sortByDescending {
                it.priceVolume.totalVolume
            }
        }
    }

    /**
     * Names are compared in their natural order, and the caller's list is not touched.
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

    /**
     * The id text is compared as is, so "10" sorts before "9". Method.CODE_ASC parses ids to Int
     * instead and gives numeric order.
     */
    fun byCodeASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            this.sortBy {
                it.id
            }
        }
    }

    /**
     * Reverse of byCodeASC, and it uses the same text comparison of ids.
     */
    fun byCodeDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.toMutableList().apply {
        if (this.size > 1) {
            this.sortByDescending {
                it.id
            }
        }
    }.toMutableList()

    fun byDealPriceASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> {
        // nullsLast places targets with a null comparePrice after all the priced ones. Example:
        // prices "10", "0" and "5" come out as 5, 10, then the zero-price target.
        return data.map { SortAbleTarget(it) }.sortedWith(compareBy(nullsLast(naturalOrder())) {
            it.comparePrice
        }).map { it.targetInfo }.toMutableList()
    }

    fun byDealPriceDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> {
        // sortedByDescending treats null as smaller than any value and then reverses the order, so
        // null prices also end up last. The prices "10", "0" and "5" give 10, 5, then the
        // zero-price target.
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
        // Null ratios again land last because of the descending reversal. The same input gives
        // 2.0, -1.5, then the zero-price target.
        return data.map { SortAbleTarget(it) }.sortedByDescending {
            it.compareRatio
        }.map { it.targetInfo }.toMutableList()
    }

    /**
     * sortedBy already returns a new list.
     */
    fun byBullMatchNumberASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedBy {
        // The input list is not modified. Equal bullMatchCount values keep their input order.
        it.stockSignal.bullMatchCount
    }.toMutableList()

    /**
     * The descending counterpart of the function above. The input is left untouched here too.
     */
    fun byBullMatchNumberDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedByDescending {
        it.stockSignal.bullMatchCount
    }.toMutableList()

    /**
     * Sorts by bearMatchCount only, with no tiebreak, so ties keep their input order.
     */
    fun byBearMatchNumberASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedBy {
        it.stockSignal.bearMatchCount
    }.toMutableList()

    /**
     * Descending bearMatchCount. A new list is returned.
     */
    fun byBearMatchNumberDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedByDescending {
        it.stockSignal.bearMatchCount
    }.toMutableList()

    /**
     * Industries are compared in their natural order. The caller's list stays as it was.
     */
    fun byIndustryASC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedBy {
        it.basicInfo.industry
    }.toMutableList()

    /**
     * Reverse industry order, on a new list.
     */
    fun byIndustryDESC(data: MutableList<TargetInfo>): MutableList<TargetInfo> = data.sortedByDescending {
        it.basicInfo.industry
    }.toMutableList()

    /**
     * Tags each Method with a page, so constants can be grouped by their page property. COMMON
     * holds name, code and DO_NOTHING.
     */
    enum class PageType {
        PRICE,
        SIGNAL,
        CLASSIFY,
        COMMON
    }

    /**
     * Each constant overrides getResult with its own ordering. Unlike SortAbleTarget, the
     * price-based constants do not treat a zero price as missing.
     */
    enum class Method(val page: PageType): Sorted {
        TOTAL_VOLUME_ASC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.priceVolume.totalVolume }
        },
        TOTAL_VOLUME_DESC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.priceVolume.totalVolume }
        },
        NAME_ASC(PageType.COMMON) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.name }
        },
        NAME_DESC(PageType.COMMON) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.name }
        },
        CODE_ASC(PageType.COMMON) {
            // Ids are parsed to Int, so "9" precedes "10". Ids that don't parse become null and
            // come first in ascending order.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.id.toIntOrNull() }
        },
        CODE_DESC(PageType.COMMON) {
            // Here ids that don't parse become null and come last, because the descending reversal
            // moves them there.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.id.toIntOrNull() }
        },
        DEAL_PRICE_ASC(PageType.PRICE) {
            // A zero price parses to 0.0 and sorts ahead of positive prices. Unparsable prices are
            // null and come before both.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.priceVolume.lastPrice.toDoubleOrNull() }
        },
        DEAL_PRICE_DESC(PageType.PRICE) {
            // Unparsable prices are null and come last. A zero price sorts after every positive
            // one.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.priceVolume.lastPrice.toDoubleOrNull() }
        },
        FLUCTUATION_ASC(PageType.PRICE) {
            // Fluctuation is parsed on its own, not tied to the price as compareRatio is, so a
            // zero-price target keeps its place by fluctuation.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.priceVolume.fluctuation.toDoubleOrNull() }
        },
        FLUCTUATION_DESC(PageType.PRICE) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.priceVolume.fluctuation.toDoubleOrNull() }
        },
        FIVE_AVERAGE_ASC(PageType.PRICE) {
            // AVGOL5 text is parsed to Double. Values that fail to parse are null and sort first.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.priceVolume.AVGOL5.toDoubleOrNull() }
        },
        FIVE_AVERAGE_DESC(PageType.PRICE) {
            // Values of AVGOL5 that fail to parse sort last in this direction.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.priceVolume.AVGOL5.toDoubleOrNull() }
        },
        BULL_MATCH_ASC(PageType.SIGNAL) {
            // Same key as byBullMatchNumberASC, but the result is a read-only List.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.stockSignal.bullMatchCount }
        },
        BULL_MATCH_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.stockSignal.bullMatchCount }
        },
        HIGHER_THAN_ASC(PageType.SIGNAL) {
            // Sorts by the signal value first. The total volume only orders targets with equal
            // signal values.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.higherThanTrend }, { it.priceVolume.totalVolume }))
        },
        HIGHER_THAN_DESC(PageType.SIGNAL) {
            // Both keys are reversed, so the larger signal value comes first. Among ties, higher
            // volumes lead.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.higherThanTrend }.thenByDescending { it.priceVolume.totalVolume })
        },
        GAP_OVER_ASC(PageType.SIGNAL) {
            // Same two-key pattern as HIGHER_THAN_ASC. Two targets with equal gapAndOverPrice and
            // volumes 500 and 200 come out as 200, then 500.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.gapAndOverPrice }, { it.priceVolume.totalVolume }))
        },
        GAP_OVER_DESC(PageType.SIGNAL) {
            // Both keys descend. The same tied pair comes out as 500, then 200.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.gapAndOverPrice }.thenByDescending { it.priceVolume.totalVolume })
        },
        STRONG_LIST_ASC(PageType.SIGNAL) {
            // strongList comes first, and total volume only breaks ties between equal strongList
            // values.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.strongList }, { it.priceVolume.totalVolume }))
        },
        STRONG_LIST_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.strongList }.thenByDescending { it.priceVolume.totalVolume })
        },
        TREND_UP_ASC(PageType.SIGNAL) {
            // trendUpward comes first, and total volume only orders the ties.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.trendUpward }, { it.priceVolume.totalVolume }))
        },
        TREND_UP_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.trendUpward }.thenByDescending { it.priceVolume.totalVolume })
        },
        OVER_20MA_ASC(PageType.SIGNAL) {
            // overDay20MA decides the order, and total volume resolves equal values.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.overDay20MA }, { it.priceVolume.totalVolume }))
        },
        OVER_20MA_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.overDay20MA }.thenByDescending { it.priceVolume.totalVolume })
        },
        BREAK_THROUGH_ASC(PageType.SIGNAL) {
            // Ordered by breakthrough, then by total volume among targets with the same
            // breakthrough value.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.breakthrough }, { it.priceVolume.totalVolume }))
        },
        BREAK_THROUGH_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.breakthrough }.thenByDescending { it.priceVolume.totalVolume })
        },
        GOLD_CROSS_ASC(PageType.SIGNAL) {
            // Ordered by goldCross, with total volume as the second key.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.goldCross }, { it.priceVolume.totalVolume }))
        },
        GOLD_CROSS_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.goldCross }.thenByDescending { it.priceVolume.totalVolume })
        },
        BEAR_MATCH_ASC(PageType.SIGNAL) {
            // Unlike the other signal entries, there is no volume tiebreak, so equal counts keep
            // their input order.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.stockSignal.bearMatchCount }
        },
        BEAR_MATCH_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.stockSignal.bearMatchCount }
        },
        LOWER_THAN_ASC(PageType.SIGNAL) {
            // The bearish signals from here down use the same signal-then-volume ordering as the
            // bullish ones above.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.lowerThanTrend }, { it.priceVolume.totalVolume }))
        },
        LOWER_THAN_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.lowerThanTrend }.thenByDescending { it.priceVolume.totalVolume })
        },
        GAP_DOWN_ASC(PageType.SIGNAL) {
            // gapAndDownPrice is the primary key, and total volume breaks ties.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.gapAndDownPrice }, { it.priceVolume.totalVolume }))
        },
        GAP_DOWN_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.gapAndDownPrice }.thenByDescending { it.priceVolume.totalVolume })
        },
        WEAK_LIST_ASC(PageType.SIGNAL) {
            // weakList is the primary key, and total volume breaks ties.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.weakList }, { it.priceVolume.totalVolume }))
        },
        WEAK_LIST_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.weakList }.thenByDescending { it.priceVolume.totalVolume })
        },
        TREND_DOWN_ASC(PageType.SIGNAL) {
            // trendDownward is the primary key, and total volume breaks ties.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.trendDownward }, { it.priceVolume.totalVolume }))
        },
        TREND_DOWN_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.trendDownward }.thenByDescending { it.priceVolume.totalVolume })
        },
        FALL_20MA_ASC(PageType.SIGNAL) {
            // fallBelowDay20MA is the primary key, and total volume breaks ties.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.fallBelowDay20MA }, { it.priceVolume.totalVolume }))
        },
        FALL_20MA_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.fallBelowDay20MA }.thenByDescending { it.priceVolume.totalVolume })
        },
        FALL_BACK_ASC(PageType.SIGNAL) {
            // fallback is the primary key, and total volume breaks ties.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.fallback }, { it.priceVolume.totalVolume }))
        },
        FALL_BACK_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.fallback }.thenByDescending { it.priceVolume.totalVolume })
        },
        DEAD_CROSS_ASC(PageType.SIGNAL) {
            // deadCross is the primary key, and total volume breaks ties.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareBy<TargetInfo>({ it.stockSignal.deadCross }, { it.priceVolume.totalVolume }))
        },
        DEAD_CROSS_DESC(PageType.SIGNAL) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedWith(compareByDescending<TargetInfo> { it.stockSignal.deadCross }.thenByDescending { it.priceVolume.totalVolume })
        },
        DEAL_AMOUNT_ASC(PageType.CLASSIFY) {
            // The field is compared as it is stored, with no parsing step.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.priceVolume.instantTradingMillionPrice }
        },
        DEAL_AMOUNT_DESC(PageType.CLASSIFY) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.priceVolume.instantTradingMillionPrice }
        },
        INDUSTRY_ASC(PageType.CLASSIFY) {
            // Same ordering as byIndustryASC, but it returns a read-only List.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.basicInfo.industry }
        },
        INDUSTRY_DESC(PageType.CLASSIFY) {
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.basicInfo.industry }
        },
        CAPITAL_ASC(PageType.CLASSIFY) {
            // Unparsable capital values sort with the missing ones, first in ascending order.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedBy { it.basicInfo.capitalStock.toDoubleOrNull() }
        },
        CAPITAL_DESC(PageType.CLASSIFY) {
            // Capital values that fail to parse become null and come last in descending order.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list.sortedByDescending { it.basicInfo.capitalStock.toDoubleOrNull() }
        },
        DO_NOTHING(PageType.COMMON) {
            // Returns the argument itself, not a new list, so the result is the same object the
            // caller passed in.
            override fun getResult(list: List<TargetInfo>): List<TargetInfo> = list
        }
    }

    /**
     * The single contract every Method constant implements, so a caller can hold any Method and
     * call getResult without knowing which ordering it applies.
     */
    interface Sorted {
        fun getResult(list: List<TargetInfo>): List<TargetInfo>
    }
}
