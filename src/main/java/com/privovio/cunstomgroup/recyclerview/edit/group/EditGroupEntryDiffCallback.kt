package com.privovio.cunstomgroup.recyclerview.edit.group

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same group by docNo; they look the same when name and status match too. */
class EditGroupEntryDiffCallback(
    private val oldList: List<EditGroupEntry>,
    private val newList: List<EditGroupEntry>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].docNo == newList[newItemPosition].docNo

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
