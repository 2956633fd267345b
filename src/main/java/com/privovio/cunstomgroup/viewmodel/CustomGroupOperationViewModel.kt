/*
 * Holds the member's custom groups as LiveData for screens that only read them, and refreshes them
 * from the provider on request.
 */
package com.privovio.cunstomgroup.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.group.ICustomGroupProvider
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting
import com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository
import kotlinx.coroutines.launch

/**
 * The member's groups for the app's screens (watch list, filters, stock detail).
 */
class CustomGroupOperationViewModel(
    private val iCustomGroupProvider: ICustomGroupProvider,
    private val keyNameRepository: KeyNameRepository,
    private val customGroupSetting: CustomGroupSetting
) : ViewModel() {

    private val _groupData = MutableLiveData<List<CustomGroupData>>()

    /** The groups last fetched; unchanged when a fetch fails. */
    val groupData: LiveData<List<CustomGroupData>> = _groupData

    /**
     * Each call starts its own coroutine and none is cancelled, so overlapping fetches write
     * groupData in the order they finish, and a failed fetch writes nothing.
     */
    fun fetchCustomGroupFromServer() {
        viewModelScope.launch {
            iCustomGroupProvider.fetchCustomGroupFromServer().onSuccess { _groupData.value = it }
        }
    }
}
