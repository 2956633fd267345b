/*
 * Checks the screener's sort methods and its bull and bear main filters on small lists of
 * TargetInfo. Each test builds targets that set only the fields the rule under test reads. It then
 * runs a SortingHelper.Method, a SortingHelper function or a filter, and compares the resulting
 * order of ids. The filter tests change settings on the same filter object between assertions, so
 * their steps must stay in order.
 */
package cmoney.linenru.stock.view.stock

import cmoney.linenru.stock.model.BearMainFilter
import cmoney.linenru.stock.model.BullMainFilter
import cmoney.linenru.stock.model.MainFilter
import cmoney.linenru.stock.utility.SortingHelper
import cmoney.linenru.stock.utility.SortingHelper.Method
import com.lorvono.android.cmoney.client.model.BasicInfo
import com.lorvono.android.cmoney.client.model.PriceVolume
import com.lorvono.android.cmoney.client.model.StockSignal
import com.lorvono.android.cmoney.client.model.TargetInfo
import org.junit.Assert.assertEquals
import org.junit.Test

/** The screener's sorting and filtering rules over the targets the lists show. */
class ScreenerRulesTest {

    /**
     * Builds a TargetInfo whose three parts share one id. Price, fluctuation and capital are
     * passed as strings, as the rules read them. The signal lambda runs on a fresh StockSignal, so
     * a test sets only the flags it needs and all others keep their defaults.
     */
    private fun target(
        id: String,
        price: String = "10",
        fluctuation: String = "0",
        volume: Int = 0,
        capital: String = "",
        signal: StockSignal.() -> Unit = {}
    ) = TargetInfo(
        PriceVolume(id, "n$id", price, fluctuation, totalVolume = volume),
        StockSignal(id).apply(signal),
        BasicInfo(id, capitalStock = capital)
    )

    /**
     * Reduces results to ids so that whole orders can be compared in one assertion.
     */
    private fun List<TargetInfo>.ids() = map { it.id }

    @Test
    fun priceAndVolumeSortsOrderByTheirColumn() {
        // Volumes 300, 900 and 100, prices 566, 20 and 40, and fluctuations 1.5, -2.0 and 0.5 give
        // each column a different order.
        val list = listOf(
            target("2330", "566", "1.5", 300),
            target("9", "20", "-2.0", 900),
            target("1101", "40", "0.5", 100)
        )
        // Volume descending gives 900, 300, 100, which is 9, 2330, 1101.
        assertEquals(listOf("9", "2330", "1101"), Method.TOTAL_VOLUME_DESC.getResult(list).ids())
        assertEquals(listOf("2330", "1101", "9"), Method.DEAL_PRICE_DESC.getResult(list).ids())
        // Fluctuation ascending gives -2.0, 0.5, 1.5, which is 9, 1101, 2330.
        assertEquals(listOf("9", "1101", "2330"), Method.FLUCTUATION_ASC.getResult(list).ids())
        // Codes are compared as numbers, so "9" comes before "1101".
        assertEquals(listOf("9", "1101", "2330"), Method.CODE_ASC.getResult(list).ids())
    }

    @Test
    fun aSignalSortPutsTheSignalFirstThenTheBiggerVolume() {
        val list = listOf(
            target("1", volume = 5),
            target("2", volume = 1) { goldCross = true },
            target("3", volume = 9) { goldCross = true }
        )
        // Targets 2 and 3 have the cross, and target 3 comes first because its volume of 9 is
        // larger than 1. Target 1, which has no cross, is last.
        assertEquals(listOf("3", "2", "1"), Method.GOLD_CROSS_DESC.getResult(list).ids())
        // Equal match counts keep their input order.
        assertEquals(listOf("2", "3", "1"), Method.BULL_MATCH_DESC.getResult(list).ids())
    }

    @Test
    fun dealPriceSortLeavesZeroAndUnreadablePricesLast() {
        val list = listOf(target("a", "0"), target("b", "12"), target("c", "x"), target("d", "3"))
        // Ascending gives 3 then 12, and descending gives 12 then 3. Both keep "a" (zero) and "c"
        // (unreadable) after the readable prices, in their input order.
        assertEquals(listOf("d", "b", "a", "c"), SortingHelper.byDealPriceASC(list.toMutableList()).ids())
        assertEquals(listOf("b", "d", "a", "c"), SortingHelper.byDealPriceDESC(list.toMutableList()).ids())
    }

    @Test
    fun capitalSortReadsCapitalBeyondTheIntRange() {
        // 259303800000 is above Int.MAX_VALUE (2147483647), so sorting it below 1000 would mean a
        // failed or overflowed parse.
        val list = listOf(target("big", capital = "259303800000"), target("small", capital = "1000"))
        assertEquals(listOf("small", "big"), Method.CAPITAL_ASC.getResult(list).ids())
    }

    @Test
    fun bullFilterCombinesTheTrendChecksByOrOrAnd() {
        val list = listOf(
            target("both") { higherThanTrend = true; strongList = true },
            target("one") { higherThanTrend = true },
            target("none")
        )
        // Only the higher-than-trend and strong-list checks are on. Under the default condition,
        // "both" and "one" each satisfy at least one of them.
        val filter = BullMainFilter(
            doesHigherThanThreadCheck = true, doesGapAndOverPriceCheck = false,
            doesStrongListCheck = true, doesTrendUpwardCheck = false
        )
        assertEquals(listOf("both", "one"), filter.filter(list).ids())
        // AND requires every check that is on, so "one", which lacks strongList, drops out.
        filter.typeCondition = MainFilter.Condition.AND
        assertEquals(listOf("both"), filter.filter(list).ids())
    }

    @Test
    fun goldCrossAndEquitiesChecksAreAlwaysRequired() {
        val list = listOf(
            target("cross") { higherThanTrend = true; goldCross = true },
            target("crossBig") { higherThanTrend = true; goldCross = true; equitiesOver20E = true },
            target("plain") { higherThanTrend = true }
        )
        // "plain" fails the gold cross check even though it is above the trend.
        val filter = BullMainFilter(doesGoldCrossCheck = true)
        assertEquals(listOf("cross", "crossBig"), filter.filter(list).ids())
        // The same filter, now also requiring equities over 20E, keeps only the target with both
        // flags.
        filter.doesEquitiesOver20ECheck = true
        assertEquals(listOf("crossBig"), filter.filter(list).ids())
        // With no trend check on, OR keeps everything the other checks allow.
        val noTrend = BullMainFilter(false, false, false, false)
        // The result keeps the input order as well as the input members.
        assertEquals(list.ids(), noTrend.filter(list).ids())
    }

    @Test
    fun bearFilterKeepsTargetsWithABearSignal() {
        val list = listOf(target("weak") { weakList = true }, target("strong") { strongList = true })
        // The default BearMainFilter keeps the weak-list target and drops the strong-list one.
        assertEquals(listOf("weak"), BearMainFilter().filter(list).ids())
    }
}
