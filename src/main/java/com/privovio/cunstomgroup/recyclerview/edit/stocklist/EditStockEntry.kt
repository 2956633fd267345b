package com.privovio.cunstomgroup.recyclerview.edit.stocklist

/** A stock row of the group editor. */
data class EditStockEntry(
    val commKey: String,
    val name: String
)
