/*
 * Orders SortAbleTarget items by comparePrice, using a comparator the caller supplies, which
 * decides the direction and how nulls are handled.
 */
package cmoney.linenru.stock.utility

class ByDealPriceAscComparator<T>(val comparator: Comparator<T>) :
    Comparator<SortingHelper.SortAbleTarget> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: SortingHelper.SortAbleTarget, o2: SortingHelper.SortAbleTarget): Int {
        // T must match the runtime type of comparePrice, because the cast is erased and a mismatch
        // only fails inside comparator.compare.
        return comparator.compare(o1.comparePrice as T, o2.comparePrice as T)
    }
}
