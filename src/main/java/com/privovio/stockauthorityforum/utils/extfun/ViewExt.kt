package com.privovio.stockauthorityforum.utils.extfun

import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView

/** Clicks closer than this to the last handled one are ignored. */
private const val PREVENT_DOUBLE_CLICK_MILLIS = 500L

/**
 * Runs [action] on a click, but not again for a click that follows within half a second.
 */
fun View.setPreventDoubleClickListener(action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < PREVENT_DOUBLE_CLICK_MILLIS) return@setOnClickListener
        lastClickTime = now
        action(view)
    }
}

@JvmName("setPreventDoubleClickListenerOn")
fun setPreventDoubleClickListener(view: View, action: (View) -> Unit) = view.setPreventDoubleClickListener(action)

/**
 * Shows [text] with its web addresses as links; tapping one hands its address to [onUrlClicked].
 */
fun TextView.setText(text: String, onUrlClicked: (String) -> Unit) {
    val spannable = SpannableString(text)
    val matcher = Patterns.WEB_URL.matcher(text)
    while (matcher.find()) {
        val url = matcher.group()
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onUrlClicked(url)
        }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
