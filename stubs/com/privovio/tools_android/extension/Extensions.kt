// Stand-in for the maker's Android tools (com.privovio.tools_android.extension): dp to pixels, and
// hiding the soft keyboard.
package com.privovio.tools_android.extension

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.inputmethod.InputMethodManager

/** This many dp in pixels, at the screen's density. */
fun Double.dpToPx(): Float = (this * Resources.getSystem().displayMetrics.density).toFloat()

fun Activity.hideKeyBoard() {
    val token = (currentFocus ?: window.decorView).windowToken
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(token, 0)
}
