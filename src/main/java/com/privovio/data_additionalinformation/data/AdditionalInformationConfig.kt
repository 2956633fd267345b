package com.privovio.data_additionalinformation.data

import com.privovio.data_additionalinformation.model.DataParser
import com.privovio.data_additionalinformation.model.TargetFinder
import kotlin.reflect.KClass

/**
 * How one information type travels: [name] is its type name on the wire, [propertyList] the column
 * names of its raw rows in the order [parser] reads them, [targetFinder] gives the target (usually
 * the commodity key) of an item, [parentName] the commodity type a valid-time type belongs to and
 * [parents] the types whose real-time pushes update it.
 *
 * @property commodityTypeName the commodity type whose cache valid time governs this type's cached
 * rows; null means this type's own [name].
 */
class AdditionalInformationConfig(
    val kClass: KClass<*>,
    val name: String,
    val version: Int,
    val parentName: String?,
    val parser: DataParser,
    val targetFinder: TargetFinder,
    val commodityTypeName: String?,
    val propertyList: List<String>,
    val parents: List<KClass<*>>,
) {
    /** The types whose websocket pushes feed this type; none for a type that is never pushed. */
    val sources: List<KClass<*>>
        get() = parents

    /** The commodity type name cache expiry overrides are looked up under. */
    val cacheTypeName: String
        get() = commodityTypeName ?: name
}
