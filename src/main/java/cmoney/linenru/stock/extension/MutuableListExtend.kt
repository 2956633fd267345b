/*
 * Removes matching elements while iterating, through the iterator itself so the list is not
 * changed behind it.
 */
package cmoney.linenru.stock.extension

inline fun <T> MutableList<T>.removeWhen(filter: (T) -> Boolean) {
    with(iterator()) {
        while (hasNext()) {
            if (filter(next())) remove()
        }
    }
}
