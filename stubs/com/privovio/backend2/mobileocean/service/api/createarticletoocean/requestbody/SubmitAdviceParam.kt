// Stand-in for the maker's backend2 mobile-ocean advice request
// (com.privovio.backend2.mobileocean.service.api.createarticletoocean.requestbody): a user's
// suggestion with the app and device it came from.
package com.privovio.backend2.mobileocean.service.api.createarticletoocean.requestbody

data class SubmitAdviceParam(
    val content: String,
    val appVersion: String,
    val osVersion: String,
    val model: String
)
