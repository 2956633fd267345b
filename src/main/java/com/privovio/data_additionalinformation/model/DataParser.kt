package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * Turns one raw row (the cells in the order of the type's property list) into an item, and back.
 */
interface DataParser {
    fun parse(informationRaw: List<String>): AdditionalInformation

    fun toOrigin(additionalInformation: AdditionalInformation): List<String>
}
