// Stand-in for the maker's backend2 additional-information web client
// (com.privovio.backend2.additioninformationrevisit.service): market data rows by type, read over
// HTTP from the Setting's domain. Each call POSTs a JSON RevisitRequest to
// `<domainUrl><serverName>/api/<Operation>` (Operation: GetAll, GetTarget, GetMultiple,
// GetOtherQuery, GetSignal; "Previous" before it for the previous trading day, e.g. GetPreviousAll)
// and reads the answer as rows of cells, a missing cell read as "" (GetSignal: channel to rows).
package com.privovio.backend2.additioninformationrevisit.service

interface AdditionalInformationRevisitWeb {
    /** Every row of [typeName]. */
    suspend fun getAll(typeName: String, columns: List<String>, previous: Boolean = false): Result<List<List<String>>>

    /** Rows of [typeName] whose [keyNamePath] equals [value]. */
    suspend fun getTarget(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        value: String,
        previous: Boolean = false
    ): Result<List<List<String>>>

    /** Rows of [typeName] whose [keyNamePath] is any of [values]. */
    suspend fun getMultiple(
        typeName: String,
        columns: List<String>,
        keyNamePath: List<String>,
        values: List<String>,
        previous: Boolean = false
    ): Result<List<List<String>>>

    /** Rows of [responseType] answering a [requestType] query for [value]. */
    suspend fun getOtherQuery(
        requestType: String,
        responseType: String,
        columns: List<String>,
        value: String,
        previous: Boolean = false
    ): Result<List<List<String>>>

    /** Signal rows of each channel. */
    suspend fun getSignal(channels: List<String>, columns: List<String>): Result<Map<String, List<List<String?>>>>
}
