package com.privovio.cunstomgroup.model.setting

/**
 * The kind of custom groups; [code] names its search-history database.
 */
sealed class GroupType(val code: String) {
    /** Taiwan stock groups. */
    object Tw : GroupType("tw")
}
