package cmoney.linenru.stock.extension

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

/**
 * 讓 TextView 符合某些字串可以變成可以點擊狀態
 *
 * @param links 設定哪些字串可以點擊。Ex: 如果需要將 抓住機會, sampleuser 的文字變成可以點擊狀態。
 * @param clickableSpans 設定哪些監聽器對應 links 可以點擊。Ex: 如果需要將 抓住機會, sampleuser 的文字變成可以點擊狀態，其監聽器的順利都要對應好。
 */
fun TextView.makeLinks(links: Array<String>, clickableSpans: Array<ClickableSpan>) {
    // Each links[i] is paired with clickableSpans[i], so clickableSpans must be at least as long
    // as links.
    val string = SpannableString(this.text)
    for (i in links.indices) {
        val clickableSpan = clickableSpans[i]
        val link = links[i]

        // Only the first occurrence is made clickable, and every link must appear in the text.
        val startIndexOfLink = this.text.toString().indexOf(link)
        string.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Keeps a tapped link from showing a highlight background.
    this.highlightColor = Color.TRANSPARENT
    // Without this movement method, ClickableSpan clicks are never delivered.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(string, TextView.BufferType.SPANNABLE)
}
