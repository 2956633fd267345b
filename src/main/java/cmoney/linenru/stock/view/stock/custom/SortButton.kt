/*
 * A compound LinearLayout that inflates a title text and two arrow images and holds a three-value
 * sort State. Setting state swaps both image resources, and nextState steps through NORMAL,
 * UP_SELECTED, DOWN_SELECTED and back to NORMAL, leaving it to callers to assign the result.
 */
package cmoney.linenru.stock.view.stock.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cmoney.linenru.stock.R

class SortButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var upButton: ImageView
    private var downButton: ImageView
    private var textViewTitle: TextView

    enum class State(val upSrc: Int, val downSrc: Int) {
        NORMAL(R.drawable.sort_up_normal, R.drawable.sort_down_normal),
        UP_SELECTED(R.drawable.sort_up_selected, R.drawable.sort_down_normal),
        DOWN_SELECTED(R.drawable.sort_up_normal, R.drawable.sort_down_selected);

        fun nextState() = when (this) {
            NORMAL -> UP_SELECTED
            UP_SELECTED -> DOWN_SELECTED
            DOWN_SELECTED -> NORMAL
        }
    }

    /**
     * The initializer writes the backing field directly, so the images keep what the layout
     * inflated until the setter first runs, which init does only when attrs are present.
     */
    var state = State.NORMAL
        set(value) {
            field = value
            upButton.setImageResource(value.upSrc)
            downButton.setImageResource(value.downSrc)
        }

    init{
        val inflater = (context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        val view = inflater.inflate(R.layout.button_sort, this)
        upButton = view.findViewById(R.id.imageView_up)
        downButton = view.findViewById(R.id.imageView_down)
        textViewTitle = view.findViewById(R.id.textView_title)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.SortButton, 0, 0)

            // Attribute index 0 is used as the State ordinal, so any value outside 0 to 2 throws;
            // index 1 is the title, and a missing title sets null text.
            state = State.values()[typedArray.getInt(0, 0)]
            val title = typedArray.getString(1)
            textViewTitle.text = title

            typedArray.recycle()
        }
    }

    fun setText(resourceId: Int){
        textViewTitle.setText(resourceId)
    }

}
