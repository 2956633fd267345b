/*
 * Shows a market trend title with a coloured light icon and a signal line of coloured HTML text.
 * setSignal picks the icon and the HTML for each MarketTrendSign and renders it through
 * Html.fromHtml. getSignalString turns a LightSignal message into the same kind of markup. While
 * doing so it writes into the ma100 and ma20 fields, which keep their values between calls.
 */
package cmoney.linenru.stock.view.custom

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ViewMarketLightBinding
import cmoney.linenru.stock.model.MarketTrendSign
import com.lorvono.android.cmoney.client.model.LightSignal

class MarketTrendSignView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = ViewMarketLightBinding.inflate(LayoutInflater.from(context), this, true)
    private val _textViewTitle: TextView
    val textViewSignal: TextView

    /**
     * Shared with getSignalString. If a message has no "and", the parts from the previous call are
     * reused.
     */
    private var ma100Info = ""
    private var ma20Info = ""
    private var ma100InfoColor = ""
    private var ma20InfoColor = ""

    companion object {
        private const val WHITE = "#ffffff"
        private const val BULL_RED = "#b91414"
        private const val BEAR_GREEN = "#25cb66"
    }

    init {
        _textViewTitle = binding.textViewTitle
        textViewSignal = binding.textViewSignal

    }

    /**
     * Messages of 5 characters or fewer give "". The parentheses are stripped from
     * lightSignal.message itself, so the caller's object is changed. For example, "(大盤 > 100ma and
     * 大盤 < 20ma)" gives a red "大盤 &gt; 100ma " and a green " 大盤 &lt; 20ma".
     */
    private fun getSignalString(lightSignal: LightSignal): String {
        return if (lightSignal.message.length > 5) {
            // remove ()
            if (lightSignal.message.first() == '(') {
                lightSignal.message = lightSignal.message.drop(1)
            }
            if (lightSignal.message.last() == ')') {
                lightSignal.message = lightSignal.message.dropLast(1)
            }
            // Splits on every "and" substring and uses only the first two parts.
            val test = lightSignal.message.split("and")
            // Get ma100 and ma20 info
            if (test.size > 1) {
                ma100Info = test[0]
                ma20Info = test[1]
            }
            // make html tag for 100ma
            if (ma100Info.contains(">")) {
                ma100InfoColor = BULL_RED
                ma100Info = ma100Info.replace(">", "&gt;")
            } else {
                ma100InfoColor = BEAR_GREEN
                ma100Info = ma100Info.replace("<", "&lt;")
            }
            // make html tag for 20ma
            if (ma20Info.contains(">")) {
                ma20InfoColor = BULL_RED
                ma20Info = ma20Info.replace(">", "&gt;")
            } else {
                ma20InfoColor = BEAR_GREEN
                ma20Info = ma20Info.replace("<", "&lt;")
            }
            "<font color=$WHITE>&nbsp;(</font>" +
                "<font color=$ma100InfoColor>$ma100Info</font>" +
                " <font color=$WHITE>&nbsp;and&nbsp;</font> " +
                "<font color=$ma20InfoColor>$ma20Info</font>" +
                "<font color=$WHITE>)&nbsp;</font>"
        } else {
            ""
        }
    }

    /**
     * Every case except the else branch sets a new end-side light icon. The else branch shows "-"
     * and leaves the previous icon in place.
     */
    fun setSignal(marketTrendSign: MarketTrendSign) {
        val text: String = when (marketTrendSign) {
            MarketTrendSign.RedLight -> {
                _textViewTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.oval_red,
                        0
                )
                "<font color=$WHITE>&nbsp;(</font><font color=$BULL_RED>大盤 > 100ma</font><font color=$WHITE> 且 </font><font color=$BULL_RED>大盤 > 20ma</font><font color=$WHITE>)&nbsp;</font>"
            }
            MarketTrendSign.GreenLight -> {
                _textViewTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.oval_green,
                        0
                )
                "<font color=$WHITE>&nbsp;(</font><font color=$BEAR_GREEN>大盤 < 100ma</font><font color=$WHITE> 且 </font><font color=$BEAR_GREEN>大盤 < 20ma</font><font color=$WHITE>)&nbsp;</font>"

            }
            MarketTrendSign.YellowLight -> {
                ma100InfoColor = WHITE
                ma20InfoColor = WHITE
                _textViewTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.oval_yellow,
                        0
                )
                "<font color=$WHITE>&nbsp;(</font><font color=$WHITE>大盤介於20ma與100ma之間</font><font color=$WHITE>)&nbsp;</font>"
            }
            else -> {
                "-"
            }
        }
        // FROM_HTML_MODE_LEGACY turns the font color tags into coloured spans. This overload needs
        // API 24 or later.
        textViewSignal.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

}
