package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/** Gives the target of an item: the key subscriptions and caches select it by. */
interface TargetFinder {
    fun getTarget(information: AdditionalInformation): String
}
