package com.privovio.cunstomgroup.recyclerview.edit.group

import androidx.annotation.LayoutRes
import com.privovio.cunstomgroup.R

/**
 * How a group row is shown; [viewResource] is its layout. Normal: delete, rename, drag. Edit: another
 * row is being renamed, this one may be picked. Editing: this row's name input. AddingGroup: the new
 * group's name input. AddGroupOther: a group is being added, this row only shows its name.
 */
sealed class EditGroupStatus(@LayoutRes val viewResource: Int) {
    object Normal : EditGroupStatus(R.layout.item_customgroup_edit_group_normal)
    object Edit : EditGroupStatus(R.layout.item_customgroup_edit_group_edit)
    object Editing : EditGroupStatus(R.layout.item_customgroup_edit_group_edit)
    object AddGroupOther : EditGroupStatus(R.layout.item_customgroup_edit_group_edit)
    object AddingGroup : EditGroupStatus(R.layout.item_customgroup_edit_group_edit)
}
