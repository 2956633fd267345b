/*
 * Wraps ImpeachAlertDialog in three entry points: reporting an article, reporting a user and
 * blocking a user. Each one builds the dialog with the matching DialogType and shows it at once.
 * It then passes the chosen ReportParam's value to the caller's selectedResult lambda. The two
 * report variants also confirm the choice with a short toast. The two user variants first log a
 * dialog event that names the account.
 */
package cmoney.linenru.stock.utility

import android.content.Context
import android.widget.Toast

import cmoney.linenru.stock.view.forum.ImpeachAlertDialog

class DialogHelper {
    companion object {

        fun showImpeachArticleDialog(context: Context, articleId: Int, selectedResult: (value: String) -> Unit) {
            ImpeachAlertDialog(context, type = ImpeachAlertDialog.DialogType.ImpeachArticle(), mCallBack = object : ImpeachAlertDialog.DialogCallback {
                override fun selected(poster: String, type: ImpeachAlertDialog.ReportParam) {
                    // The caller's handler gets the value first, and then the toast repeats the
                    // same value.
                    selectedResult(type.value)
                    Toast.makeText(context, "已檢舉文章為:${type.value}", Toast.LENGTH_SHORT).show()
                }
            }).show()
        }


        fun showImpeachUserDialog(context: Context, posterAccount:String, selectedResult: (value: String) -> Unit) {
            LogEventController.logEvent("dialog", "impeach user $posterAccount")
            ImpeachAlertDialog(context, posterAccount, ImpeachAlertDialog.DialogType.ImpeachUser(), mCallBack = object: ImpeachAlertDialog.DialogCallback {
                override fun selected(poster:String, type: ImpeachAlertDialog.ReportParam) {
                    selectedResult(type.value)
                    Toast.makeText(context, "已檢舉使用者${posterAccount} 原因為:${type.value}", Toast.LENGTH_SHORT).show()
                }
            }).show()
        }


        /**
         * Unlike the report variants, blocking shows no toast, so any feedback is up to
         * selectedResult.
         */
        fun showBlockUserDialog(context: Context, posterAccount:String, selectedResult: (value: String) -> Unit) {
            LogEventController.logEvent("dialog", "block user $posterAccount")
            ImpeachAlertDialog(context, posterAccount, ImpeachAlertDialog.DialogType.BlockUser(), mCallBack = object: ImpeachAlertDialog.DialogCallback {
                override fun selected(poster:String, type: ImpeachAlertDialog.ReportParam) {
                    selectedResult(type.value)
                }
            }).show()
        }
    }
}
