/*
 * Describes the generic type List<X> at run time so that Gson can build a list whose elements are
 * X.
 */
package cmoney.linenru.stock.extension

import java.lang.reflect.ParameterizedType

/**
 * Type of List<X>, for Gson deserialization.
 */
class ListOfSomething<X>(private val wrapped: Class<X>) : ParameterizedType {
    override fun getOwnerType() = null
    override fun getRawType() = List::class.java
    override fun getActualTypeArguments() = arrayOf(wrapped)
}
