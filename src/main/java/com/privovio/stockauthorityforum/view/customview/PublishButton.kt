/*
 * A text button whose enable flag switches its text appearance between two styles and decides
 * whether the click action runs.
 */
package com.privovio.stockauthorityforum.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.stockauthorityforum.R

/**
 * 發文結果的按鈕
 */
class PublishButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setClickAction(clickAction: (View) -> Unit) {
        setOnClickListener {
            // The listener is always installed, so the view still receives clicks while disabled.
            // The flag only decides whether the action is called.
            if (enable) {
                clickAction(it)
            }
        }
    }

    /**
     * The false initializer does not run the setter. Until enable is first assigned, the text
     * appearance comes from the layout attributes.
     */
    var enable = false
        set(value) {
            field = value
            if (field) {
                setTextAppearance(R.style.Forum_ForumPublishButtonTextAppearanceEnable_Custom)
            } else {
                setTextAppearance(R.style.Forum_ForumPublishButtonTextAppearance_Custom)
            }
        }

}
