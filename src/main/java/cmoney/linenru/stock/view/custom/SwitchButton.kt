/*
 * Builds a two-sided segmented switch with a label by inflating its layout into itself, and
 * publishes the chosen side through a replaying stream. XML attributes and title clicks go through
 * the private integer selectAt, which checks the matching radio button and emits on every call.
 * Outside code uses selectAt(Side), which emits only when the side changes. Subscribers get the
 * latest side at once, or nothing until a first selection is made.
 */
package cmoney.linenru.stock.view.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import cmoney.linenru.stock.R

import info.hoang8f.android.segmented.SegmentedGroup

import io.reactivex.subjects.BehaviorSubject

class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val LEFT = 0
        private const val RIGHT = 1
    }

    val selectedSide: BehaviorSubject<Side> = BehaviorSubject.create()
    /**
     * Default for selectSide when the attribute is missing; it matches neither LEFT nor RIGHT, so
     * no side is checked and nothing is emitted.
     */
    private val selectSideSideNeverDefine = -1


    private val radioGroupSwitchButton: SegmentedGroup
    private val radioButtonLeftTitle: RadioButton
    private val radioButtonRightTitle: RadioButton
    private val textViewLabel: TextView
    enum class Side {
        LEFT,
        RIGHT
    }

    init {
        // load xml layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_switch_button, this)

        radioGroupSwitchButton = view.findViewById(R.id.radioGroup_switchButton)
        radioButtonLeftTitle = view.findViewById(R.id.radioButton_leftTitle)
        radioButtonRightTitle = view.findViewById(R.id.radioButton_rightTitle)
        textViewLabel = view.findViewById(R.id.textView_label)

        if (attrs != null) {
            // load attributes: titles, default select side, text color and label text
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SwitchButton, 0, 0)
            radioButtonLeftTitle.text = typedArray.getString(R.styleable.SwitchButton_titleLeft)
            radioButtonRightTitle.text = typedArray.getString(R.styleable.SwitchButton_titleRight)
            // Goes through the Int overload. A value of 0 or 1 checks and emits during
            // construction, before anyone can subscribe, and the subject still replays that side
            // to later subscribers.
            selectAt(typedArray.getInt(R.styleable.SwitchButton_selectSide, selectSideSideNeverDefine))
            // Both titles take the same textSelectedColor, which is white when unset.
            radioButtonLeftTitle.setTextColor(
                typedArray.getColor(
                    R.styleable.SwitchButton_textSelectedColor,
                    Color.WHITE
                )
            )
            radioButtonRightTitle.setTextColor(
                typedArray.getColor(
                    R.styleable.SwitchButton_textSelectedColor,
                    Color.WHITE
                )
            )
            textViewLabel.text = typedArray.getString(R.styleable.SwitchButton_label)
            typedArray.recycle()
        }


        // select the side whose title is clicked
        radioButtonLeftTitle.setOnClickListener {
            selectAt(LEFT)
        }
        radioButtonRightTitle.setOnClickListener {
            selectAt(RIGHT)
        }
    }

    /**
     * Any value other than LEFT or RIGHT falls through the when and changes nothing. Unlike the
     * public overload, it does not compare with the current value, so clicking the already-checked
     * title emits that side again.
     */
    private fun selectAt(side: Int) {
        when (side) {
            LEFT -> {
                radioGroupSwitchButton.check(R.id.radioButton_leftTitle)
                selectedSide.onNext(Side.LEFT)
            }
            RIGHT -> {
                radioGroupSwitchButton.check(R.id.radioButton_rightTitle)
                selectedSide.onNext(Side.RIGHT)
            }
        }
    }
    fun selectAt(side: Side) {
        // Skips both the check and the emission when the side equals the current value. While the
        // subject is still empty, its value is null and never equal, so the first call always
        // emits.
        if (side != selectedSide.value) {
            when (side) {
                Side.LEFT -> {
                    radioGroupSwitchButton.check(R.id.radioButton_leftTitle)
                }
                Side.RIGHT -> {
                    radioGroupSwitchButton.check(R.id.radioButton_rightTitle)
                }
            }
            selectedSide.onNext(side)
        }
    }
    fun setLeftTitle(title: String) {
        radioButtonLeftTitle.text = title
    }
    fun setRightTitle(title: String) {
        radioButtonRightTitle.text = title
    }

}
