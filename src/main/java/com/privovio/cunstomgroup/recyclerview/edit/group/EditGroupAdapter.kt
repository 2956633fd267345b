/*
 * Drives a list of editable groups whose row layout is chosen by each entry's status, so changing
 * an entry's status swaps its view. Each change snapshots the current list, then rewrites the
 * entries in place with copies carrying the new status or name. It then diffs the snapshot against
 * the result with EditGroupEntryDiffCallback and dispatches the updates. View holders get this
 * adapter as IEditGroup to start, switch and end editing. Drag moves reorder the list locally, and
 * the new docNo order goes to the IUpdateGroup callback only when the drag finishes.
 */
package com.privovio.cunstomgroup.recyclerview.edit.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.page.edit.IUpdateGroup
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle

// 編輯群組
// 排序 , 群組增加, 改名
class EditGroupAdapter(
    private val dataList: MutableList<EditGroupEntry>,
    private val editCallback: IUpdateGroup,
    private val editGroupCellStyle: EditCustomGroupGroupCellStyle
) : RecyclerView.Adapter<EditGroupViewHolder>(), IEditGroup {

    companion object {
        private const val DEFAULT_GROUP_NAME = "自選股清單"
    }


    /**
     * The status's viewResource comes back as viewType and is passed straight to inflate in
     * onCreateViewHolder, so it must be a layout resource id.
     */
    override fun getItemViewType(position: Int): Int = dataList[position].status.viewResource

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditGroupViewHolder {
        val viewHolder = EditGroupViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            , editCallback,
            this
        )
        return viewHolder
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: EditGroupViewHolder, position: Int) {
        holder.onBind(position, dataList[position], editGroupCellStyle)
    }

    //清單有異動 重置資料
    fun onListChange(groupList: List<EditGroupEntry>) {
        // The snapshot must be taken before clear, because dataList is the same object the diff
        // reads as its new side.
        val cacheList = ArrayList<EditGroupEntry>(this.dataList)

        this.dataList.clear()
        this.dataList.addAll(groupList)

        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(EditGroupEntryDiffCallback(cacheList, this.dataList))
        diffResult.dispatchUpdatesTo(this)
    }

    //排序完成
    fun onItemDragOut() {
        editCallback.sortGroup(dataList.map { it.docNo })
    }

    //排序移動
    fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Swaps the entries at the two positions; the new order is only reported to the callback
        // by onItemDragOut.
        val cTag = dataList[toPosition]
        dataList[toPosition] = dataList[fromPosition]
        dataList[fromPosition] = cTag

        this.notifyItemMoved(fromPosition, toPosition)
    }

    //開始編輯
    override fun startEdit(position: Int) {
        changeDataForEdit(position)
    }

    //切換自選清單編輯
    override fun changeEdit(position: Int) {
        changeDataForEdit(position)
    }

    /**
     * Example: with three groups and position 1, the statuses become Edit, Editing, Edit. Entries
     * are replaced with copies rather than changed, so the snapshot keeps the old statuses for the
     * diff to compare against.
     */
    private fun changeDataForEdit(position: Int) {
        val cacheList = ArrayList<EditGroupEntry>(this.dataList)
        (0..(this.dataList.size - 1)).forEach { index ->
            if (index != position) {
                this.dataList[index] = dataList[index].copy(status = EditGroupStatus.Edit)
            } else {
                this.dataList[index] = dataList[index].copy(status = EditGroupStatus.Editing)
            }
        }

        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(EditGroupEntryDiffCallback(cacheList, this.dataList))
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Applies the typed name only to the row at position and returns every row to Normal, which
     * ends edit mode for the whole list.
     */
    override fun endEdit(position: Int, name: String) {
        val cacheList = ArrayList<EditGroupEntry>(this.dataList)

        (0..(this.dataList.size - 1)).forEach { index ->
            if (index == position) {
                this.dataList[index] = dataList[index].copy(
                    docName = name,
                    status = EditGroupStatus.Normal
                )
            } else {
                this.dataList[index] = dataList[index].copy(status = EditGroupStatus.Normal)
            }
        }

        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(EditGroupEntryDiffCallback(cacheList, this.dataList))
        diffResult.dispatchUpdatesTo(this)
    }

    fun onGroupAdd() {
        val cacheList = ArrayList<EditGroupEntry>(this.dataList)

        (0..(this.dataList.size - 1)).forEach { index ->
            dataList[index] = dataList[index].copy(status = EditGroupStatus.AddGroupOther)
        }

        // The new group's docNo is the current time in milliseconds as text. The group is appended
        // last with the default name and AddingGroup status, after every existing row was switched
        // to AddGroupOther above.
        val docNo = System.currentTimeMillis().toString() // 預設群組
        dataList.add(
            EditGroupEntry(
                docNo = docNo,
                docName = EditGroupAdapter.DEFAULT_GROUP_NAME,
                status = EditGroupStatus.AddingGroup
            )
        )

        val diffResult: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(EditGroupEntryDiffCallback(cacheList, dataList))
        diffResult.dispatchUpdatesTo(this)
    }
}
