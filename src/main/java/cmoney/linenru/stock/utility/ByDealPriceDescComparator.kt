/*
 * Orders SortAbleTarget items by comparePrice, largest first, by passing o2 before o1 to
 * compareValues.
 */
package cmoney.linenru.stock.utility

class ByDealPriceDescComparator : Comparator<SortingHelper.SortAbleTarget> {
    override fun compare(o1: SortingHelper.SortAbleTarget, o2: SortingHelper.SortAbleTarget): Int {
        return compareValues(o2.comparePrice, o1.comparePrice)
    }
}
