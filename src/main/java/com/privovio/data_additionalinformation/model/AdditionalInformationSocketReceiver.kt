package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/** Receives every real-time push of the types it was registered for. */
interface AdditionalInformationSocketReceiver {
    suspend fun onInformation(information: AdditionalInformation)
}
