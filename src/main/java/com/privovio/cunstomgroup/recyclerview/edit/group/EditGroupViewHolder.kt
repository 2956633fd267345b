/*
 * Binds one row of a group-editing list to an EditGroupEntry, choosing from its status which views
 * show, what text they hold and where their clicks go. Each bind applies the cell style through
 * setStyleColor first, then the status branch fills text and sets listeners, which replace any
 * left by an earlier bind of the same holder. Actions on groups and on the input field go to
 * IUpdateGroup, while changes of a row's state go to IEditGroup. In both input states the complete
 * button calls editCallback.endEdit before telling the adapter the row's final name.
 */
package com.privovio.cunstomgroup.recyclerview.edit.group

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.R
import com.privovio.cunstomgroup.page.edit.IUpdateGroup
import com.privovio.cunstomgroup.stylesetting.ButtonStyleSetting
import com.privovio.cunstomgroup.stylesetting.EditTextStyle
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupGroupCellStyle

/**
 * editCallback receives group actions, drag starts and input start and end, and adapterCallback
 * receives row state changes; the holder keeps both for as long as it lives.
 */
class EditGroupViewHolder(
        view: View,
        private val editCallback: IUpdateGroup,
        private val adapterCallback: IEditGroup
    ): RecyclerView.ViewHolder(view) {

    /**
     * The listeners in the Edit, Editing and AddingGroup branches capture this position, while the
     * Normal rename listener reads adapterPosition when clicked.
     */
    fun onBind(
            position:Int,
            data: EditGroupEntry,
            cellStyle: EditCustomGroupGroupCellStyle
    ){
        // Style is set before the branch so colors match the status about to be shown, and the
        // background color is set for every status.
        setStyleColor(data.status,cellStyle)
        when(data.status){
            is EditGroupStatus.Normal -> {
                itemView.findViewById<TextView>(R.id.group_name_textView).text = data.docName
                itemView.findViewById<View>(R.id.delete_touch_view).setOnClickListener {
                    // Both the number and the name of the group are passed, and nothing is asked
                    // of the user here.
                    editCallback.deleteGroup(data.docNo,data.docName)
                }
                itemView.findViewById<View>(R.id.rename_touch_view).setOnClickListener {
                    // The position is read when the row is clicked, so a row that has moved since
                    // this bind still reports where it is now.
                    val currentPosition = adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        adapterCallback.startEdit(currentPosition)
                    }
                }
                // Returning true consumes the long press, and the holder itself is passed so this
                // row is the one dragged.
                itemView.findViewById<View>(R.id.move_touch_view).setOnLongClickListener {
                    editCallback.startDrag(this)
                    true
                }
            }
            is EditGroupStatus.Edit -> {
                // Shows the plain name and rename button and hides the input field and complete
                // button.
                setEditingGroupVisible(false)
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).text = data.docName

                itemView.findViewById<View>(R.id.edit_rename_touch_view).setOnClickListener {
                    // Uses the position captured at bind time rather than adapterPosition.
                    adapterCallback.changeEdit(position)
                }
            }
            is EditGroupStatus.Editing -> {
                setEditingGroupVisible(true)
                val editText = itemView.findViewById<EditText>(R.id.edit_group_name_editText)
                editText.setText(data.docName)
                // The cursor goes after the last character, so a name of length 4 gives selection
                // 4.
                editText
                        .setSelection(data.docName.length)
                // The hint shows the current name again if the field is cleared.
                editText.hint = data.docName
                // post queues startEdit on the view's message queue, so it runs after onBind has
                // returned rather than during the bind.
                editText.post {
                    editCallback.startEdit(editText)
                }

                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).setOnClickListener {
                    // The name is read from the field when the button is clicked, not from
                    // data.docName. If the field cannot be found, the click does nothing and editing
                    // does not end.
                    val newName = itemView.findViewById<EditText>(R.id.edit_group_name_editText)?.text?.toString()?: return@setOnClickListener
                    // Input is ended on the page before the adapter is told, and a blank entry
                    // still ends editing.
                    editCallback.endEdit()
                    // The adapter keeps the current name when the text is blank and no rename is
                    // sent.
                    adapterCallback.endEdit(position,if(newName.isNotBlank()) newName else data.docName)
                    // A blank name leaves the group's current name unchanged
                    if(newName.isNotBlank()){
                        editCallback.renameGroup(data.docNo,newName)
                    }
                }
            }
            is EditGroupStatus.AddingGroup -> {
                setEditingGroupVisible(true)
                val editText = itemView.findViewById<EditText>(R.id.edit_group_name_editText)
                editText.setText(data.docName)
                editText
                        .setSelection(data.docName.length)
                editText.hint = data.docName
                editText.post {
                    editCallback.startEdit(editText)
                }

                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).setOnClickListener {
                    // As in the rename path, a field that cannot be found makes the click do
                    // nothing.
                    val groupName = itemView.findViewById<EditText>(R.id.edit_group_name_editText)?.text?.toString()
                            ?: return@setOnClickListener
                    // Fall back to the suggested name when nothing was typed
                    if(groupName.isNotBlank()){
                        editCallback.addGroup(groupName)
                    }
                    else{
                        // For example, text of only spaces adds the group under data.docName.
                        editCallback.addGroup(data.docName)
                    }

                    editCallback.endEdit()
                    // Unlike the rename path, the adapter gets the typed text as it is, so a blank
                    // entry reaches it blank even though the group was added under data.docName.
                    adapterCallback.endEdit(position,groupName)
                }
            }
            is EditGroupStatus.AddGroupOther -> {
                setEditingGroupVisible(false)
                // The rename icon and its touch area are hidden as well, so this row shows only
                // its name and offers no action.
                setViewIsVisible(intArrayOf(R.id.edit_rename_imageView,R.id.edit_rename_touch_view),false)
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).text = data.docName
            }
        }
    }

    // Switches between the name input with its complete button and the plain name with its rename button
    private fun setEditingGroupVisible(isVisible: Boolean){
        // One group of views is shown and the other hidden, so only one of them is ever visible
        // after a call.
        if(isVisible){
            setViewIsVisible(intArrayOf(R.id.edit_group_name_editText, R.id.edit_group_name_complete_button), true)
            setViewIsVisible(intArrayOf(R.id.edit_rename_imageView, R.id.edit_rename_touch_view,R.id.edit_group_name_textView), false)
        }
        else{
            setViewIsVisible(intArrayOf(R.id.edit_group_name_editText, R.id.edit_group_name_complete_button), false)
            setViewIsVisible(intArrayOf(R.id.edit_rename_imageView, R.id.edit_rename_touch_view,R.id.edit_group_name_textView), true)
        }
    }

    /**
     * Ids not found in this row's layout are skipped instead of failing the whole call.
     */
    private fun setViewIsVisible(ids: IntArray, isVisible: Boolean){
        ids.forEach {
            val findView = itemView.findViewById<View>(it) ?: return@forEach
            if(isVisible){
                findView.visibility = View.VISIBLE
            }
            else{
                // GONE rather than INVISIBLE, so hidden widgets take no space in the row.
                findView.visibility = View.GONE
            }
        }
    }

    private fun setStyleColor(status: EditGroupStatus, cellStyle: EditCustomGroupGroupCellStyle){
        // Style fields are color resource ids, resolved against the row's context on each bind.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, cellStyle.backgroundColor))
        when(status){
            EditGroupStatus.Normal -> {
                itemView.findViewById<TextView>(R.id.group_name_textView).setTextColor(ContextCompat.getColor(itemView.context, cellStyle.groupNameTextColor))
                // valueOf builds a single-color list, so the icon keeps the same tint in every
                // state.
                itemView.findViewById<ImageView>(R.id.rename_imageView).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context,cellStyle.renameImageColor))
                itemView.findViewById<ImageView>(R.id.move_imageView).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context,cellStyle.sortButtonColor))
            }
            EditGroupStatus.Edit -> {
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).setTextColor(ContextCompat.getColor(itemView.context, cellStyle.groupNameTextColor))
                itemView.findViewById<ImageView>(R.id.edit_rename_imageView).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context,cellStyle.renameImageColor))
            }
            // Editing and AddingGroup are styled the same way, on the input field and complete
            // button only.
            EditGroupStatus.Editing -> {
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).let {
                    EditTextStyle.appendStyleToView(it,cellStyle.editTextStyle)
                }
                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).let {
                    // Three drawable resources, named active, normal and unable, go to
                    // ButtonStyleSetting together with editButtonStyleSetting.
                    ButtonStyleSetting.setBackground(it, cellStyle.editButtonStyleSetting, R.drawable.shape_edit_customgroup_edit_group_name_button_active_background,R.drawable.shape_edit_customgroup_edit_group_name_button_normal_background,R.drawable.shape_edit_customgroup_edit_group_name_button_unable_background)
                    ButtonStyleSetting.setText(it, cellStyle.editButtonStyleSetting)
                }
            }
            // Only the text is colored, since onBind hides this row's rename icon.
            EditGroupStatus.AddGroupOther -> {
                itemView.findViewById<TextView>(R.id.edit_group_name_textView).setTextColor(ContextCompat.getColor(itemView.context,cellStyle.groupNameTextColor))
            }
            EditGroupStatus.AddingGroup -> {
                // AddingGroup styles the same two views as Editing, with the same three button
                // drawables.
                itemView.findViewById<EditText>(R.id.edit_group_name_editText).let {
                    EditTextStyle.appendStyleToView(it,cellStyle.editTextStyle)
                }
                itemView.findViewById<Button>(R.id.edit_group_name_complete_button).let {
                    ButtonStyleSetting.setBackground(it,cellStyle.editButtonStyleSetting, R.drawable.shape_edit_customgroup_edit_group_name_button_active_background,R.drawable.shape_edit_customgroup_edit_group_name_button_normal_background,R.drawable.shape_edit_customgroup_edit_group_name_button_unable_background)
                    ButtonStyleSetting.setText(it,cellStyle.editButtonStyleSetting)
                }
            }
        }
    }



}
