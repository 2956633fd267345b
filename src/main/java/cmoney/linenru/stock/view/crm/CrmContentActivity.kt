/*
 * Reads a boolean flag from the launching intent into the view model, asks the view model for a
 * URL and opens that URL in an external browser, closing itself when the browser returns.
 * `create()` builds the intent that carries the flag, and `initData()` reads it back. `onCreate`
 * stores the flag, attaches the observers and only then starts the request. The content observer
 * prefers a Custom Tabs browser and otherwise falls back to a plain view intent; if either launch
 * fails, a toast is shown and the activity finishes.
 */
package cmoney.linenru.stock.view.crm

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import cmoney.linenru.stock.databinding.ActivityCrmContentBinding
import cmoney.linenru.stock.extension.toast
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.viewModel.CrmContentViewModel
import com.privovio.browser.CustomTabsHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class CrmContentActivity : AppCompatActivity() {

    companion object {

        private const val REQUEST_CODE_CRM = 1
        private const val TAG = "CrmContentActivity"
        private const val IS_PRO = "is_pro"

        /**
         * Puts `isPro` under the `IS_PRO` key, which is the key `initData()` reads back in the
         * started activity.
         */
        fun create(
            context: Context,
            isPro:Boolean
        ): Intent {
            val intent = Intent(context, CrmContentActivity::class.java)
            intent.putExtras(
                bundleOf(
                    IS_PRO to isPro
                )
            )
            return intent
        }
    }

    private val viewModel: CrmContentViewModel by viewModel()

    private lateinit var binding: ActivityCrmContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logg.d("fcm_$TAG", "onCreate")
        binding = ActivityCrmContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The flag must be on the view model before `getUrl()` runs, and the observers are
        // attached first so they are in place when results are posted.
        initData()
        observeViewModel()
        viewModel.getUrl()
    }

    private fun observeViewModel() {
        viewModel.error.observe(this) { message ->
            toast(message = message)
        }

        viewModel.isLoading.observe(this) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Each URL posted to `content` is handed off to another app; this activity only acts as a
        // launcher.
        viewModel.content.observe(this) {
            try {
                val customTabsIntent = CustomTabsIntent.Builder().setShowTitle(false).build()
                val packageNameToUse = CustomTabsHelper.getPackageNameToUse(this)
                val uri = Uri.parse(it)
                // If no Custom Tabs package is found, a plain `ACTION_VIEW` intent is used
                // instead, and the extra names this app's package as the browser application id.
                if (packageNameToUse == null) {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.putExtra("com.android.browser.application_id", packageName)
                    try {
                        startActivityForResult(intent, REQUEST_CODE_CRM)
                    } catch (e: ActivityNotFoundException) {
                        toast(message = "聊天室開啟失敗")
                        finish()
                    }
                } else {
                    customTabsIntent.intent.setPackage(packageNameToUse)
                    customTabsIntent.intent.data = uri
                    // Both branches use `REQUEST_CODE_CRM` so that `onActivityResult` can close
                    // this activity once the browser returns.
                    startActivityForResult(customTabsIntent.intent, REQUEST_CODE_CRM)
                }
            } catch (e: ActivityNotFoundException) {
                toast(message = "聊天室開啟失敗")
                finish()
            }
        }
    }

    private fun initData() {
        // Missing extras or a missing key both read as false.
        val value = intent.extras?.getBoolean(IS_PRO) ?: false
        viewModel.isPro = value
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the browser launch's result closes the activity; other request codes leave it open.
        if (requestCode == REQUEST_CODE_CRM) {
            finish()
        }

    }
}
