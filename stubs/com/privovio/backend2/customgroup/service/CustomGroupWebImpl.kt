// Stand-in for the maker's backend2 custom-group web client implementation: stock search and the
// signed-in member's custom groups in the local Backend2Store.
package com.privovio.backend2.customgroup.service

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.customgroup.service.api.CustomGroup
import com.privovio.backend2.customgroup.service.api.Stock
import standin.backend2.Backend2Store
import standin.backend2.webCall

open class CustomGroupWebImpl(
    private val store: Backend2Store,
    private val setting: Setting
) : CustomGroupWeb {

    private val memberId: String get() = setting.accessToken.memberId

    override suspend fun searchStocks(query: String): Result<List<Stock>> = webCall {
        val q = query.trim()
        synchronized(store) {
            if (q.isEmpty()) emptyList() else store.stocks
                .filter { it.key.contains(q, ignoreCase = true) || it.name.contains(q, ignoreCase = true) }
                .map { Stock(it.key, it.name, it.marketType) }
        }
    }

    /** Applies [change] to the member's groups and answers them all. */
    private suspend fun change(change: (MutableList<Backend2Store.Group>) -> Unit): Result<List<CustomGroup>> = webCall {
        synchronized(store) {
            val groups = store.groups(memberId)
            change(groups)
            groups.map { CustomGroup(it.docNo, it.docName, it.stockList.toList()) }
        }
    }

    private fun MutableList<Backend2Store.Group>.find(docNo: String): Backend2Store.Group =
        firstOrNull { it.docNo == docNo } ?: throw ServerException(404, "group $docNo not found")

    override suspend fun getCustomGroups() = change { }

    override suspend fun addCustomGroup(docName: String) = change {
        if (docName.isBlank()) throw ServerException(400, "empty group name")
        it.add(Backend2Store.Group(store.newGroupNo(), docName.trim()))
    }

    override suspend fun deleteCustomGroup(docNo: String) = change { it.remove(it.find(docNo)) }

    override suspend fun renameCustomGroup(docNo: String, newDocName: String) = change {
        if (newDocName.isBlank()) throw ServerException(400, "empty group name")
        it.find(docNo).docName = newDocName.trim()
    }

    override suspend fun sortCustomGroup(docNoList: List<String>) = change { groups ->
        val order = docNoList.withIndex().associate { (index, no) -> no to index }
        val sorted = groups.sortedBy { order[it.docNo] ?: Int.MAX_VALUE }
        groups.clear()
        groups.addAll(sorted)
    }

    override suspend fun addStockInGroup(docNo: String, commKey: String) = change {
        val group = it.find(docNo)
        if (commKey !in group.stockList) group.stockList.add(commKey)
    }

    override suspend fun deleteStockInGroup(docNo: String, commKey: String) = change { it.find(docNo).stockList.remove(commKey) }

    override suspend fun sortStockInGroup(docNo: String, stockList: List<String>) = change {
        val group = it.find(docNo)
        val order = stockList.withIndex().associate { (index, key) -> key to index }
        val sorted = group.stockList.sortedBy { key -> order[key] ?: Int.MAX_VALUE }
        group.stockList.clear()
        group.stockList.addAll(sorted)
    }

    override suspend fun transferStockToAnotherGroup(fromNo: String, toNo: String, commKey: String) = change {
        val from = it.find(fromNo)
        val to = it.find(toNo)
        if (!from.stockList.remove(commKey)) throw ServerException(404, "$commKey is not in group $fromNo")
        if (commKey !in to.stockList) to.stockList.add(commKey)
    }
}
