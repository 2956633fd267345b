package com.privovio.cunstomgroup.page.edit

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/** What a group row of the editor asks of its page. */
interface IUpdateGroup {
    fun deleteGroup(docNo: String, name: String)

    /** Starts dragging the row of [viewHolder]. */
    fun startDrag(viewHolder: RecyclerView.ViewHolder)

    /** A name input is shown: focus it and show the keyboard. */
    fun startEdit(editText: EditText)

    /** The name input is done: hide the keyboard. */
    fun endEdit()

    fun renameGroup(docNo: String, name: String)
    fun addGroup(name: String)

    /** The groups' new order, by docNo. */
    fun sortGroup(docNoList: List<String>)
}
