/*
 * Reads an optional "url" extra and loads a WebViewFragment for it into the container of the
 * activity_launch layout; a missing extra passes null to newInstance.
 */
package cmoney.linenru.stock.view

import android.os.Bundle

import cmoney.linenru.stock.R

import com.lorvono.android.finance.component.temp.TempSupportActivity

class WebViewActivity : TempSupportActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        val bundle = intent.extras
        val url = bundle?.getString("url")
        loadRootFragment(R.id.container,WebViewFragment.newInstance(url))
    }
}
