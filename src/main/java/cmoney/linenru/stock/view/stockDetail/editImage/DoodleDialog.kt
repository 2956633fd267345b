/*
 * Builds the translucent dialog used to type or edit doodle text. getDialog picks a full-screen or
 * normal translucent no-title theme from the activity's window flags. showInputTextDialog inflates
 * the text layout into that dialog and shows it, with the keyboard panning the window, and enables
 * the enter button only while the text has non-blank content. On enter, the text is trimmed of
 * leading and trailing characters up to ' ' and put in the enter button's tag before enterClick
 * runs, so the callback reads the result from the view it is given.
 */
package cmoney.linenru.stock.view.stockDetail.editImage

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResColor
import cn.hzw.doodle.util.DrawUtil

/**
 * 获取Dialog，判断是否全屏显示，然后选用主题。
 */
fun getDialog(activity: Activity): Dialog {
    // The 0x00000400 bit of the activity's window flags decides fullScreen, both here and in
    // showInputTextDialog.
    val fullScreen = activity.window.attributes.flags and 0x00000400 != 0
    val dialog = if (fullScreen) Dialog(
        activity,
        android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
    ) else Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
    return dialog
}

/**
 * 输入文字对话框
 */
fun showInputTextDialog(
    activity: Activity, text: String,
    enterClick: View.OnClickListener, cancelClick: View.OnClickListener?
): Dialog {
    val fullScreen = activity.window.attributes.flags and 0x00000400 != 0
    val dialog = getDialog(activity)
    val view: View = View.inflate(activity, R.layout.doodle_create_text, null)
    val root = view as ViewGroup
    // A tap on the root that no child view consumes dismisses the dialog.
    root.setOnClickListener { dialog.dismiss() }
    dialog.setContentView(root)

    if (fullScreen) { // 全屏模式下由DrawUtil调整对话框窗口
        DrawUtil.assistActivity(dialog.window)
    }
    val editText = root.findViewById<View>(R.id.doodle_selectable_edit) as EditText
    val cancelBtn = root.findViewById<View>(R.id.doodle_text_cancel_btn)
    val enterBtn = root.findViewById<TextView>(R.id.doodle_text_enter_btn)
    editText.requestFocus()
    val window = dialog.window!!
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    dialog.show()

    editText.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // Recomputes the button state on every edit. The loop trims like String.trim: left moves
        // forward past chars <= ' ', then right moves backward past them. Example: "  ab " gives
        // left 2, right 3, result "ab". With "   ", left runs to 3, past right 2, so the result is
        // empty and the button is disabled. Empty text skips the loop, since right is -1.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val text: String = "" + editText.text
            var chars = text.toCharArray()
            var first = true
            var left = 0
            var right = chars.size - 1
            while (left <= right) {
                val isEmpty = chars[if (first) left else right] <= ' '
                if (first) {
                    if (!isEmpty) { // 判断第一个不为空的字符位置
                        first = false
                    } else {
                        left++
                    }
                } else {
                    if (!isEmpty) { // 判断最后一个不为空的字符位置
                        break
                    } else {
                        right--
                    }
                }
            }
            val result = text.subSequence(left, right + 1).toString()
            if (TextUtils.isEmpty(result)) {
                enterBtn.isEnabled = false
                enterBtn.setTextColor(0xFFB3B3B3.toInt())
            } else {
                enterBtn.isEnabled = true
                enterBtn.setTextColor(getResColor(R.color.ios_blue))
            }
        }
    })
    // Set after the watcher is attached, so the initial text goes through onTextChanged and the
    // enter button starts in the matching state.
    editText.setText(text)
    cancelBtn.setOnClickListener {
        dialog.dismiss()
        if (cancelClick != null) {
            cancelClick.onClick(cancelBtn)
        }
    }
    enterBtn.setOnClickListener {
        // The dialog closes before trimming, which works the same as in onTextChanged; the result
        // goes in enterBtn.tag so that enterClick can read it from the view it is passed.
        dialog.dismiss()
        val text: String = "" + editText.text
        var chars = text.toCharArray()
        var first = true
        var left = 0
        var right = chars.size - 1
        while (left <= right) {
            val isEmpty = chars[if (first) left else right] <= ' '
            if (first) {
                if (!isEmpty) { // 判断第一个不为空的字符位置
                    first = false
                } else {
                    left++
                }
            } else {
                if (!isEmpty) { // 判断最后一个不为空的字符位置
                    break
                } else {
                    right--
                }
            }
        }
        val result = text.subSequence(left, right + 1)
        enterBtn.tag = result.toString()
        enterClick.onClick(enterBtn)
    }
    return dialog
}
