/*
 * Thrown by IISResponseDeserializable when a response carries error code 101.
 */
package com.lorvono.android.cmoney.client.service.requests

class IISAuthFailException(message: String) : Exception(message) {

}
