/*
 * Orders SortAbleTarget items by compareRatio, using a comparator the caller supplies, which sets
 * the direction and how nulls are handled.
 */
package cmoney.linenru.stock.utility

class ByFluctuationAscComparator<T>(val comparator: Comparator<T>) :
    Comparator<SortingHelper.SortAbleTarget> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: SortingHelper.SortAbleTarget, o2: SortingHelper.SortAbleTarget): Int {
        // T must match the runtime type of compareRatio, because the erased cast only fails inside
        // comparator.compare.
        return comparator.compare(o1.compareRatio as T, o2.compareRatio as T)
    }
}
