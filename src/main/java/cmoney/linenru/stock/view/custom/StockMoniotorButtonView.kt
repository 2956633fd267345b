package cmoney.linenru.stock.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ViewStockMonitorButtonBinding

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The stock detail's price alert button: its icon shows whether the stock is in a price alert, and each tap
 * emits that state on [checkStateObservable].
 */
class StockMoniotorButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewStockMonitorButtonBinding.inflate(LayoutInflater.from(context), this)
    private val clickSubject = PublishSubject.create<Boolean>()
    private var checked = false

    val checkStateObservable: Observable<Boolean> = clickSubject

    init {
        setChecked(false)
        setOnClickListener { clickSubject.onNext(checked) }
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.imageViewMonitor.setImageResource(if (checked) R.drawable.stock_monitor_on else R.drawable.stock_monitor_off)
    }
}
