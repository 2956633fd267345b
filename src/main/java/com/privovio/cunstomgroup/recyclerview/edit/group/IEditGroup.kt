package com.privovio.cunstomgroup.recyclerview.edit.group

/** What a group row asks of its adapter when a name is edited. */
interface IEditGroup {
    fun startEdit(position: Int)
    fun changeEdit(position: Int)
    fun endEdit(position: Int, name: String)
}
