/*
 * Holds a commodity's equity, turnover amount and industry classification as additional
 * information. It keeps the inherited ordering because compareTo is not overridden.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class LinEnRuBasicInfo(
    val commKey: String,
    val equity:Double,
    val turnOverAmount:Double,
    val industryClassify:String,
) : AdditionalInformation() {

    companion object {
        const val TYPE_NAME = "DetailedIndustryCategory"
    }
}
