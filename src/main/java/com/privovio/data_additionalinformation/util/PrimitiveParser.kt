package com.privovio.data_additionalinformation.util

/**
 * Reads the numbers of a raw information row. A blank, missing or malformed cell gives null, so the
 * generated parsers can put their own fallback in its place.
 */
object PrimitiveParser {
    fun parseLongOrNull(value: String?): Long? = value?.trim()?.toLongOrNull()

    fun parseIntOrNull(value: String?): Int? = value?.trim()?.toIntOrNull()

    fun parseByteOrNull(value: String?): Byte? = value?.trim()?.toByteOrNull()

    /** "NaN" and the infinities count as malformed. */
    fun parseDoubleOrNull(value: String?): Double? = value?.trim()?.toDoubleOrNull()?.takeIf { it.isFinite() }
}
