/*
 * Wraps a failure together with the data class it relates to.
 */
package cmoney.linenru.stock.model.data

import kotlin.reflect.KClass

class AdditionalInformationException(val dataTypeKClass: KClass<*>, val throwable: Throwable) : Exception()
