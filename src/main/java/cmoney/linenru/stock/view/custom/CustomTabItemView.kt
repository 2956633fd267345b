/*
 * A bottom tab item for the `BaseTabItem` strip. It inflates `custom_tab_item` into itself and
 * swaps between a default and a checked pair of icon and title color according to selection.
 * `mChecked` records the last state given to `setChecked`, so later icon changes (`changeIcon`,
 * `setDefaultDrawable`, `setSelectedDrawable`) show the drawable that matches the current state.
 * Message counts and badges are passed straight to the `RoundMessageView`.
 */
package cmoney.linenru.stock.view.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cmoney.linenru.stock.R
import me.majiajie.pagerbottomtabstrip.internal.RoundMessageView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem

class CustomTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseTabItem(context, attrs, defStyleAttr) {

    private var mDefaultDrawable: Drawable? = null
    private var mCheckedDrawable: Drawable? = null
    private val mIcon: ImageView
    private val mTitle: TextView
    private val mMessages: RoundMessageView
    /**
     * The last value passed to `setChecked`; it stays false until that is first called.
     */
    private var mChecked: Boolean = false
    /**
     * Both colors start equal, so the title color does not change with selection until
     * `setTextDefaultColor` or `setTextCheckedColor` is called.
     */
    private var mDefaultTextColor = 0x56000000
    private var mCheckedTextColor = 0x56000000


    /**
     * The layout is attached to this view, so the `findViewById` lookups only work after
     * `inflate`.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.custom_tab_item, this, true)
        mIcon = findViewById(R.id.icon)
        mTitle = findViewById(R.id.title)
        mMessages = findViewById(R.id.messages)
    }

    override fun getAccessibilityClassName(): CharSequence {
        return CustomTabItemView::class.java.name
    }

    /**
     * Stores the drawables and the title but sets no icon; an icon first appears on the next
     * `setChecked`.
     */
    fun initialize(drawableRes: Int, checkedDrawableRes: Int, title: String) {
        mDefaultDrawable = ContextCompat.getDrawable(context, drawableRes)
        mCheckedDrawable = ContextCompat.getDrawable(context, checkedDrawableRes)
        mTitle.text = title
    }

    /**
     * Unlike `initialize`, this reapplies the icon and title color at once for the current state.
     */
    fun changeIcon(drawableRes: Int, checkedDrawableRes: Int) {
        mDefaultDrawable = ContextCompat.getDrawable(context, drawableRes)
        mCheckedDrawable = ContextCompat.getDrawable(context, checkedDrawableRes)

        if (mChecked) {
            mIcon.setImageDrawable(mCheckedDrawable)
            mTitle.setTextColor(mCheckedTextColor)
        } else {
            mIcon.setImageDrawable(mDefaultDrawable)
            mTitle.setTextColor(mDefaultTextColor)
        }
    }

    override fun setChecked(checked: Boolean) {
        if (checked) {
            mIcon.setImageDrawable(mCheckedDrawable)
            mTitle.setTextColor(mCheckedTextColor)
        } else {
            mIcon.setImageDrawable(mDefaultDrawable)
            mTitle.setTextColor(mDefaultTextColor)
        }
        // Stored after applying, so that `changeIcon` and the drawable setters know which drawable
        // of the pair is showing.
        mChecked = checked
    }

    override fun setMessageNumber(number: Int) {
        mMessages.setMessageNumber(number)
    }

    override fun setHasMessage(hasMessage: Boolean) {
        mMessages.setHasMessage(hasMessage)
    }

    override fun setTitle(title: String) {
        mTitle.text = title
    }

    /**
     * Only updates the visible icon when unchecked; a checked item keeps showing its checked
     * drawable until `setChecked(false)`.
     */
    override fun setDefaultDrawable(drawable: Drawable) {
        mDefaultDrawable = drawable
        if (!mChecked) {
            mIcon.setImageDrawable(mDefaultDrawable)
        }
    }

    override fun setSelectedDrawable(drawable: Drawable) {
        mCheckedDrawable = drawable
        if (mChecked) {
            mIcon.setImageDrawable(mCheckedDrawable)
        }
    }

    override fun getTitle(): String {
        return mTitle.text.toString()
    }

    /**
     * The color setters only store the value, so a new color appears on the next `setChecked` or
     * `changeIcon` call.
     */
    fun setTextDefaultColor(color: Int) {
        mDefaultTextColor = color
    }

    fun setTextCheckedColor(color: Int) {
        mCheckedTextColor = color
    }
}
