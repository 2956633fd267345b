package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class FiveDayAverageVolume(

    /**
     * This commodity key.
     */
    val commKey: String,

    /**
     * Five day average volume.
     */
    val volume: Double
) : AdditionalInformation() {

    /**
     * TYPE_NAME spells out the simple class name, so renaming one without the other makes them
     * differ.
     */
    companion object {

        /**
         * Type name.
         */
        const val TYPE_NAME = "FiveDayAverageVolume"
    }
}
