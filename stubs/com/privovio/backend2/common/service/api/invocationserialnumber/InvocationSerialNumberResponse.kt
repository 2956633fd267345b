// Stand-in for the maker's backend2 serial-number answer
// (com.privovio.backend2.common.service.api.invocationserialnumber).
package com.privovio.backend2.common.service.api.invocationserialnumber

class InvocationSerialNumberResponse(private val success: Boolean?, val message: String?) {
    fun isSuccess(): Boolean? = success
}
