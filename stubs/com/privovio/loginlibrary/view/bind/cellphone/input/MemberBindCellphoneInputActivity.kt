// Stand-in for the maker's bind-cellphone page (com.privovio.loginlibrary.view.bind.cellphone.input).
// Binding a cellphone needs the maker's text-message check, which this build does not have: the page
// says so and closes, and the member stays unbound.
package com.privovio.loginlibrary.view.bind.cellphone.input

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cmoney.linenru.stock.R

class MemberBindCellphoneInputActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginlibrary_activity_bind_cellphone)
        findViewById<TextView>(R.id.loginlibrary_bind_cellphone_message)
            .setText(R.string.loginlibrary_bind_cellphone_unavailable)
        findViewById<Button>(R.id.loginlibrary_bind_cellphone_close).setOnClickListener { finish() }
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, MemberBindCellphoneInputActivity::class.java)
    }
}
