/*
 * Provides a title bar whose back button forwards to the hosting Activity's onBackPressed. It
 * takes its title and back-button visibility from XML attributes when they are given.
 */
package cmoney.linenru.stock.view.custom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import cmoney.linenru.stock.R

class ToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0, defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    private val toolbarTitle: TextView
    private val backButton: ImageButton

    init {
        // load xml layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.toolbar, this)
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        backButton = view.findViewById(R.id.back_button)
        backButton.setOnClickListener {
            // When the view is built with a context that is not itself an Activity, such as a
            // wrapper, clicking back does nothing.
            if (context is Activity) {
                context.onBackPressed()
            }
        }

        if (attrs != null) {

            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ToolBar, 0, 0)

            // set title
            toolbarTitle.text = resources.getText(
                typedArray.getResourceId(
                    R.styleable.ToolBar_backButtonTitle,
                    R.string.app_name
                )
            )
            // set back button show
            val defaultValue = backButton.visibility != View.VISIBLE
            // Without the attribute, the default is derived from the inflated button, so its state
            // is kept: a visible button stays visible, and an INVISIBLE or GONE one becomes GONE.
            if (typedArray.getBoolean(R.styleable.ToolBar_backButtonShow, defaultValue))
                backButton.visibility = View.GONE
            else
                backButton.visibility = View.VISIBLE
            typedArray.recycle()
        }
    }

    fun getTitle() = toolbarTitle.text.toString()
    fun setTitle(title: String) {
        toolbarTitle.text = title
    }
}
