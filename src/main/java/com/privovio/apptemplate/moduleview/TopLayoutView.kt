package com.privovio.apptemplate.moduleview

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.LayoutTopBarBinding

/**
 * Fills the app's top bar (layout_top_bar, passed as its root view): a back button on the left,
 * a title in the middle and extra views on the right.
 */
class TopLayoutView(root: View, private val activity: Activity) {

    private val binding = LayoutTopBarBinding.bind(root)

    /** A back button that closes the activity. */
    fun addBackButton() {
        val back = TextView(activity).apply {
            setText(R.string.top_layout_back)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { activity.onBackPressed() }
        }
        binding.leftTopBarAddLayout.addView(back)
    }

    fun addTitle(title: String) {
        val text = TextView(activity).apply {
            this.text = title
            gravity = Gravity.CENTER
            maxLines = 1
        }
        binding.middleTopBarAddLayout.addView(text)
    }

    /** Adds [view] to the second container from the right. */
    fun addRightSecondView(view: View) {
        binding.rightSecondTopBarAddLinearLayout.addView(view)
    }
}
