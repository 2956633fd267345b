/*
 * Orders SortAbleTarget items by compareRatio, largest first, by passing o2 before o1 to
 * compareValues.
 */
package cmoney.linenru.stock.utility

class ByFluctuationDescComparator : Comparator<SortingHelper.SortAbleTarget> {
    override fun compare(o1: SortingHelper.SortAbleTarget, o2: SortingHelper.SortAbleTarget): Int {
        return compareValues(o2.compareRatio, o1.compareRatio)
    }
}
