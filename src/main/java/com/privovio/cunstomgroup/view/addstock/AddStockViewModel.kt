package com.privovio.cunstomgroup.view.addstock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * The add-to-group dialog of stock [groupId] (its commKey): which groups hold it. [from] is the
 * group page the user came from (-1: none).
 */
class AddStockViewModel(
    private val groupId: String,
    private val from: Int
) : ViewModel() {

    /** A group row of the dialog. */
    data class GroupEntry(
        val docNo: String,
        val docName: String,
        val stockCount: Int,
        val isChecked: Boolean
    )

    /** What a tap on a group row does. */
    enum class Toggle { ADD, REMOVE }

    val commKey: String
        get() = groupId

    val position: Int
        get() = from

    private val _entries = MutableLiveData<List<GroupEntry>>()
    val entries: LiveData<List<GroupEntry>> = _entries

    /** Shows [groups] once; later taps keep their own state. */
    fun setGroups(groups: List<CustomGroupData>) {
        if (_entries.value != null) return
        _entries.value = groups.map { GroupEntry(it.docNo, it.docName, it.stockList.size, groupId in it.stockList) }
    }

    /** Flips the group: the stock leaves a group that holds it, joins one that doesn't. */
    fun toggle(docNo: String): Toggle? {
        val list = _entries.value ?: return null
        val entry = list.firstOrNull { it.docNo == docNo } ?: return null
        val toggle = if (entry.isChecked) Toggle.REMOVE else Toggle.ADD
        _entries.value = list.map {
            if (it.docNo != docNo) it
            else it.copy(
                isChecked = toggle == Toggle.ADD,
                stockCount = it.stockCount + if (toggle == Toggle.ADD) 1 else -1
            )
        }
        return toggle
    }
}
