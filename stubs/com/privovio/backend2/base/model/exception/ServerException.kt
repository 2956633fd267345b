// Stand-in for the maker's backend2 server error (com.privovio.backend2.base.model.exception):
// a failure the server reported, with its error code and message.
package com.privovio.backend2.base.model.exception

class ServerException(
    val errorCode: Int,
    val error: String
) : Exception(error) {
    val code: Int get() = errorCode
    override val message: String get() = error
}
