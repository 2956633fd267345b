/*
 * Holds colour resource ids for a button's normal, pressed and disabled looks and turns them into
 * drawables and text colours that change with the button's state. setBackground builds a
 * StateListDrawable from three shape drawables, each filled and outlined in the matching colours.
 * setText builds a ColorStateList with the same three states in the same order. In both, pressed
 * comes first, then disabled, then an empty state that matches anything, so the empty entry must
 * stay last. Being Parcelable lets the style be passed in a Bundle.
 */
package com.privovio.cunstomgroup.stylesetting

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.privovio.cunstomgroup.R
import kotlinx.parcelize.Parcelize

/**
 * Colours (resource ids) of a button in its normal, pressed and disabled states.
 */
@Parcelize
data class ButtonStyleSetting(
    @ColorRes val nomalBackgroundColor: Int = R.color.customgroup_button_background_color,
    @ColorRes val pressedBackgroundColor: Int = R.color.customgroup_button_pressed_background_color,
    @ColorRes val disableBackgroundColor: Int = R.color.customgroup_button_disable_background_color,
    @ColorRes val nomalTextColor: Int = R.color.customgroup_button_text_color,
    @ColorRes val pressedTextColor: Int = R.color.customgroup_button_text_color,
    @ColorRes val disabledTextColor: Int = R.color.customgroup_button_disable_text_color,
    @ColorRes val borderColor: Int = android.R.color.transparent,
    @ColorRes val disableBorderColor: Int = android.R.color.transparent,
    @ColorRes val pressedBorderColor: Int = android.R.color.transparent
) : Parcelable {

    companion object {
        /**
         * Gives [view] one background per state: the [activeRes] shape when pressed, [unableRes]
         * when disabled and [normalRes] otherwise, each filled and outlined in the style's colours.
         */
        fun setBackground(
            view: View,
            style: ButtonStyleSetting,
            @DrawableRes activeRes: Int,
            @DrawableRes normalRes: Int,
            @DrawableRes unableRes: Int
        ) {
            // mutate gives this view its own copy of the drawable, so recolouring it does not
            // change other users of the same resource. Drawables that are not GradientDrawable
            // come back uncoloured.
            fun shape(@DrawableRes res: Int, @ColorRes fill: Int, @ColorRes border: Int): Drawable? {
                val drawable = ContextCompat.getDrawable(view.context, res)?.mutate()
                (drawable as? GradientDrawable)?.apply {
                    setColor(ContextCompat.getColor(view.context, fill))
                    // The border is one pixel per density unit, truncated, with at least one
                    // pixel. For example, density 2.75 gives 2 and density 0.75 gives 1.
                    setStroke(
                        view.resources.displayMetrics.density.toInt().coerceAtLeast(1),
                        ContextCompat.getColor(view.context, border)
                    )
                }
                return drawable
            }
            // StateListDrawable uses the first state set that matches. A button that is both
            // pressed and disabled therefore gets the pressed shape.
            view.background = StateListDrawable().apply {
                addState(
                    intArrayOf(android.R.attr.state_pressed),
                    shape(activeRes, style.pressedBackgroundColor, style.pressedBorderColor)
                )
                addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    shape(unableRes, style.disableBackgroundColor, style.disableBorderColor)
                )
                // The empty set matches every state, so it acts as the default and must be added
                // last.
                addState(intArrayOf(), shape(normalRes, style.nomalBackgroundColor, style.borderColor))
            }
        }

        /** Colours the text of [view] by state. */
        fun setText(view: TextView, style: ButtonStyleSetting) {
            val context = view.context
            // Uses the same state order as the background so the text and the shape agree.
            // ColorStateList also picks the first matching entry.
            view.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf()
                    ),
                    intArrayOf(
                        ContextCompat.getColor(context, style.pressedTextColor),
                        ContextCompat.getColor(context, style.disabledTextColor),
                        ContextCompat.getColor(context, style.nomalTextColor)
                    )
                )
            )
        }
    }
}
