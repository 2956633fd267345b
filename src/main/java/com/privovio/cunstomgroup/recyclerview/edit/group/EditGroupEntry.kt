package com.privovio.cunstomgroup.recyclerview.edit.group

/** A group row of the editor and the state it is shown in. */
data class EditGroupEntry(
    val docNo: String,
    val docName: String,
    val status: EditGroupStatus = EditGroupStatus.Normal
)
