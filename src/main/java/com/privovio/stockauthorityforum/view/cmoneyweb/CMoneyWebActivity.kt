/*
 * Hosts a single web fragment. Callers build the launch intent through createIntent, which packs
 * the target URL and a title into extras. onCreate inflates the binding, sets it as the content
 * view, then puts a CMoneyWebFragment for that URL into the frame layout.
 */
package com.privovio.stockauthorityforum.view.cmoneyweb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumActivityCmoneyWebBinding
import com.privovio.stockauthorityforum.view.SupportViewBindingActivity

class CMoneyWebActivity: SupportViewBindingActivity<ForumActivityCmoneyWebBinding>() {

    companion object {
        private const val TARGET_URL_KEY = "target_url_key"
        private const val TITLE_STRING_KEY = "title_string_key"
        /**
         * Both values travel as string extras under private keys, so only this class reads them
         * back.
         */
        fun createIntent(context: Context, targetUrl: String, titleString: String) : Intent {
            return Intent(context, CMoneyWebActivity::class.java).putExtras(
                bundleOf(
                    TARGET_URL_KEY to targetUrl,
                    TITLE_STRING_KEY to titleString
                )
            )
        }
    }

    override val viewBindingFactory: (LayoutInflater) -> ForumActivityCmoneyWebBinding
        get() = ForumActivityCmoneyWebBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding root must be the content view before the transaction runs, because the
        // replace targets a container id inside that layout.
        setContentView(binding.root)
        initWebFrameLayout()
    }

    private fun initWebFrameLayout() {
        // A missing extra falls back to an empty string rather than failing, and the fragment
        // receives that empty URL.
        val targetUrl = intent.extras?.getString(TARGET_URL_KEY)?:""
        val webFragment = CMoneyWebFragment.newInstance(targetUrl)
        supportFragmentManager.beginTransaction()
            .replace(R.id.web_frameLayout, webFragment)
            .commit()
    }

}
