/*
 * Wraps whichever backend2 client it was built with behind one set of suspend calls. Both public
 * constructors feed the private one, so the rest of the class only sees CustomGroupOperations.
 * Each public method tags its request with an API object and passes it through call, which turns
 * the server's groups into CustomGroupData or wraps the failure.
 */
package com.privovio.cunstomgroup.model.group

import com.privovio.backend2.customgroup.service.CustomGroupOperations
import com.privovio.backend2.customgroup.service.CustomGroupWeb
import com.privovio.backend2.customgroup.service.api.CustomGroup
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException

/**
 * The member's custom groups on the server, through either backend2 client. Every call answers all
 * groups after the change; a failure is a [CustomGroupApiErrorException] naming the call.
 */
class CustomGroupApi private constructor(private val web: CustomGroupOperations) {

    constructor(customGroupWeb: CustomGroupWeb) : this(web = customGroupWeb)

    constructor(customGroup2Web: CustomGroup2Web) : this(web = customGroup2Web)

    /**
     * Names the call for CustomGroupApiErrorException.api. FetchCustomGroupRefreshCache is not a
     * server call here; CustomGroupProvider uses it to tag its failure when it holds no groups.
     */
    sealed class API {
        object FetchCustomGroupFromServer : API()
        object FetchCustomGroupRefreshCache : API()
        object AddCustomGroup : API()
        object DeleteCustomGroup : API()
        object SortCustomGroup : API()
        object RenameCustomGroup : API()
        object AddStockInGroup : API()
        object DeleteStockInGroup : API()
        object SortStockInGroup : API()
        object TransferStockToAnotherGroup : API()
    }

    suspend fun getCustomGroups() = call(API.FetchCustomGroupFromServer) { web.getCustomGroups() }

    suspend fun addCustomGroup(docName: String) = call(API.AddCustomGroup) { web.addCustomGroup(docName) }

    suspend fun deleteCustomGroup(docNo: String) = call(API.DeleteCustomGroup) { web.deleteCustomGroup(docNo) }

    suspend fun renameCustomGroup(docNo: String, newDocName: String) =
        call(API.RenameCustomGroup) { web.renameCustomGroup(docNo, newDocName) }

    suspend fun sortCustomGroup(docNoList: List<String>) = call(API.SortCustomGroup) { web.sortCustomGroup(docNoList) }

    suspend fun addStockInGroup(docNo: String, commKey: String) =
        call(API.AddStockInGroup) { web.addStockInGroup(docNo, commKey) }

    suspend fun deleteStockInGroup(docNo: String, commKey: String) =
        call(API.DeleteStockInGroup) { web.deleteStockInGroup(docNo, commKey) }

    suspend fun sortStockInGroup(docNo: String, stockList: List<String>) =
        call(API.SortStockInGroup) { web.sortStockInGroup(docNo, stockList) }

    suspend fun transferStockToAnotherGroup(fromNo: String, toNo: String, commKey: String) =
        call(API.TransferStockToAnotherGroup) { web.transferStockToAnotherGroup(fromNo, toNo, commKey) }

    /**
     * Inline, so the suspend web call inside request can run from the suspend caller even though
     * the lambda type is not suspend. On success each CustomGroup is copied field by field in
     * server order. On failure the original throwable becomes the cause, and its message, which
     * may be null, is kept.
     */
    private inline fun call(
        api: API,
        request: () -> Result<List<CustomGroup>>
    ): Result<List<CustomGroupData>> = request().fold(
        onSuccess = { groups -> Result.success(groups.map { CustomGroupData(it.docNo, it.docName, it.stockList) }) },
        onFailure = { Result.failure(CustomGroupApiErrorException(api, it.message, it)) }
    )
}
