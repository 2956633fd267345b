package com.privovio.cunstomgroup.model.group

/** One custom group: its number, name and the keys of its stocks in order. */
data class CustomGroupData(
    val docNo: String,
    val docName: String,
    val stockList: List<String>
)
