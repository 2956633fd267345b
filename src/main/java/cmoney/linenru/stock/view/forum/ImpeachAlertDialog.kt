/*
 * Builds and shows a platform AlertDialog for reporting an article, reporting a user or blocking a
 * user, chosen by DialogType. Both report variants list every ReportParam label as single-choice
 * items with the first one checked. They store the tapped choice in selectedReason, and the
 * positive button passes the account and that reason to the callback. The block variant shows no
 * list and always passes ELSE. The cancel button only dismisses, with no callback.
 */
package cmoney.linenru.stock.view.forum

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.text.TextUtils

class ImpeachAlertDialog(
    private val mContext: Context,
    private var userAccount: String = "",
    private val type: DialogType,
    private val mCallBack: DialogCallback
) {
    /**
     * Enum declaration order sets list order, so the tapped index i maps straight to reasons[i].
     */
    private val reasons = ReportParam.values()
    /**
     * Starts as AD to match checked item 0, so confirming without tapping reports AD.
     */
    private var selectedReason = ReportParam.AD

    fun show() {
        val builder = AlertDialog.Builder(mContext)
        when (type) {
            is DialogType.ImpeachArticle -> {
                builder.setTitle(
                    Html.fromHtml(
                        "<font color='#191818'>檢舉文章原因</font>"
                    )
                )
                val os = reasons.map { it.value }.toTypedArray()
                builder.setSingleChoiceItems(
                    os,
                    0
                ) { _, i ->
                    selectedReason = reasons[i]
                }
                builder.setNegativeButton("取消", null)
                builder.setPositiveButton("檢舉") { _, _ ->
                    mCallBack.selected(userAccount, selectedReason)
                }
            }
            is DialogType.ImpeachUser -> {
                // htmlEncode escapes the account, so a name such as a<b shows literally instead of
                // being parsed as markup.
                builder.setTitle(
                    Html.fromHtml(
                        "<font color='#191818'>檢舉使用者 ${TextUtils.htmlEncode(userAccount)} 原因</font>"
                    )
                )
                val os = reasons.map { it.value }.toTypedArray()
                builder.setSingleChoiceItems(
                    os,
                    0
                ) { _, i ->
                    selectedReason = reasons[i]
                }
                builder.setNegativeButton("取消", null)
                builder.setPositiveButton("檢舉") { _, _ ->
                    mCallBack.selected(userAccount, selectedReason)
                }
            }
            is DialogType.BlockUser -> {
                builder.setTitle(
                    Html.fromHtml(
                        "<font color='#191818'>封鎖使用者 ${TextUtils.htmlEncode(userAccount)}</font>"
                    )
                )
                builder.setNegativeButton("取消", null)
                builder.setPositiveButton("封鎖") { _, _ ->
                    mCallBack.selected(userAccount, ReportParam.ELSE)
                }
            }
        }
        builder.show()
    }

    /**
     * value is the label shown in the dialog list.
     */
    enum class ReportParam(val value: String) {
        AD("廣告、商業宣傳"),
        ATTACK("歧視或謾罵他人"),
        THE_SAME("相同內容重複洗版"),
        ELSE("其它原因"),
    }

    /**
     * The subclasses carry no data and are told apart only by the is checks in show.
     */
    sealed class DialogType {
        class ImpeachArticle : DialogType()
        class ImpeachUser : DialogType()
        class BlockUser : DialogType()
    }

    interface DialogCallback {
        fun selected(poster: String = "", type: ReportParam)
    }
}
