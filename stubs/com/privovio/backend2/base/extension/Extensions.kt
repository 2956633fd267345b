// Stand-in for the maker's backend2 extensions (com.privovio.backend2.base.extension): auth header,
// Retrofit response checks, DTNO to JSON.
package com.privovio.backend2.base.extension

import com.google.gson.Gson
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.response.dtno.DtnoData
import retrofit2.Response

fun AccessToken.createAuthorizationBearer(): String = "Bearer $token"

/** Throws [ServerException] with the HTTP code and error body when the call did not succeed. */
fun <T> Response<T>.checkIsSuccessful(): Response<T> {
    if (!isSuccessful) {
        throw ServerException(code(), errorBody()?.string().orEmpty().ifEmpty { message() })
    }
    return this
}

fun <T> Response<T>.requireBody(): T = body() ?: throw ServerException(code(), "empty body")

/** The rows as a JSON array of objects, each cell keyed by its column title. */
fun DtnoData.toJsonArrayString(): String {
    val titles = title.orEmpty()
    val rows = data.orEmpty().map { row ->
        titles.withIndex().associate { (index, name) -> name to row?.getOrNull(index) }
    }
    return Gson().toJson(rows)
}
