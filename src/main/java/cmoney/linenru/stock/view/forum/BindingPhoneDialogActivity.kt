/*
 * Shows a phone-binding prompt on the template dialog screen with a title, a partly red message,
 * an image and an action button. Pressing the action sets RESULT_OK, then asks the remote-config
 * view model for an auto-login URL built from the stored server URL and a bind-phone path. It
 * opens that URL inside the app only on success. Callers can start it with createIntent and match
 * the result by REQUEST_CODE_BIND_PHONE.
 */
package cmoney.linenru.stock.view.forum

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.openUrlInsideAPP
import cmoney.linenru.stock.remoteconfig.RemoteConfigViewModel
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class BindingPhoneDialogActivity : TemplateDialogActivity() {

    private val sharedPreferenceManager: SharedPreferenceManager = getKoin().get()

    private val remoteConfigViewModel: RemoteConfigViewModel by viewModel()

    companion object {

        const val REQUEST_CODE_BIND_PHONE = 900

        fun createIntent(context: Context): Intent =
            Intent(context, BindingPhoneDialogActivity::class.java)
    }

    override fun initDialog(
        titleTextView: TextView,
        contentTextView: TextView,
        contentImageView: ImageView,
        actionTextView: TextView
    ) {
        titleTextView.text = getString(R.string.bind_phone)

        // The content is the maintain_forum text, a line break, the bind_phone text in red, and
        // then able_to_use.
        val spannableStringBuilder = SpannableStringBuilder().apply {
            append(getString(R.string.maintain_forum))
            appendLine()
            val color = resources.getColor(R.color.highlight_red)
            val redTextSpan = SpannableString(getString(R.string.bind_phone)).apply {
                // The span covers the whole bind_phone string from 0 to length, and because it is
                // exclusive at both ends, the able_to_use text appended next stays uncoloured.
                setSpan(
                    ForegroundColorSpan(color),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            append(redTextSpan)
            append(getString(R.string.able_to_use))
        }

        // Copies the builder into an immutable spanned text that keeps the red span.
        val styledContent = SpannedString(spannableStringBuilder)
        contentTextView.text = styledContent

        contentImageView.setImageResource(R.drawable.need_phone_binding)
        actionTextView.text = getString(R.string.quickly_bind_phone)
        actionTextView.setOnClickListener {
            // The OK result is set before the URL request, so the caller sees success even when
            // the request fails.
            setResult(Activity.RESULT_OK)
            val bindingPhonePath: String = getString(R.string.bind_cellphone_cm_url)
            val serverUrl = sharedPreferenceManager.serverUrl

            // The coroutine is tied to the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed first.
            lifecycleScope.launch {
                val urlResult =
                    remoteConfigViewModel.fetchAutoLoginUrl(serverUrl, bindingPhonePath)
                if (urlResult.isSuccess) {
                    // getOrThrow cannot throw here, because it runs only after the isSuccess
                    // check, and a failed result opens nothing.
                    this@BindingPhoneDialogActivity.openUrlInsideAPP(urlResult.getOrThrow())
                }
            }
        }

        setOnTouchOutsideCancel(true)
        setCloseDialog()
    }

}
