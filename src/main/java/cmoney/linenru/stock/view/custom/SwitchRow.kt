/*
 * Shows one labelled on/off condition row with an optional lock icon, filled by setCondition from
 * a ConditionItem. A click on a locked item records the filter settings page as the purchase
 * origin and opens the purchasing dialog. A click on an unlocked item flips the switch, passes the
 * new state to the item's block and marks the row as clicked.
 */
package cmoney.linenru.stock.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.service.manager.FlurryManager

import com.lorvono.android.finance.component.temp.TempSupportActivity

import io.reactivex.subjects.PublishSubject

class SwitchRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var switch_: Switch
    private lateinit var textViewTitle: TextView
    private lateinit var imageViewLock: ImageView

    private lateinit var viewSeparateLine: View



    val lockTrigger: PublishSubject<Unit> = PublishSubject.create()
    var hasBeenClick: Boolean = false
    var isLock: Boolean = false

    init {
        // load xml layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_switch_row, this)

        switch_ = view.findViewById(R.id.switch_userDefault)
        textViewTitle = view.findViewById(R.id.textView_title)
        imageViewLock = view.findViewById(R.id.imageView_lock)
        viewSeparateLine = view.findViewById(R.id.view_seperatLine)
    }

    fun setCondition(conditionItem: ConditionItem) {
        textViewTitle.text = conditionItem.condition
        switch_.isChecked = conditionItem.checked
        // An unlocked item's lock icon is set to GONE, so it takes no space in the row.
        if (conditionItem.isLocked) imageViewLock.visibility = View.VISIBLE else imageViewLock.visibility = View.GONE

        // Replaces any earlier listener, so each call binds the row to the newest item. The branch
        // reads the item's isLocked, not this row's isLock.
        setOnClickListener {
            if (conditionItem.isLocked) {
                FlurryManager.getInstance().iapOpenLocal = FlurryManager.IAPOpenLocal.FILTER_SETTING_PAGE
                (context as? TempSupportActivity)?.openPurchasingDialog()
            } else {
                // The switch is flipped before the block runs, so the block receives the new
                // state: an unchecked switch becomes checked and block(true) is called.
                switch_.isChecked = !switch_.isChecked
                conditionItem.block.invoke(switch_.isChecked)
                hasBeenClick = true
            }
        }
    }

    fun hideSeparateLine() {
        viewSeparateLine.visibility = View.INVISIBLE
    }

    /**
     * Reports the switch's current state, which reflects both setCondition and later row clicks.
     */
    fun check(): Boolean {
        return switch_.isChecked
    }

    fun getText(): String {
        return textViewTitle.text.toString()
    }

    /**
     * condition is the row title, checked is the initial switch state, and block is the callback
     * for toggles made through row clicks.
     */
    class ConditionItem(val condition: String, val checked: Boolean, val isLocked: Boolean, val block: (Boolean) -> Unit)
}
