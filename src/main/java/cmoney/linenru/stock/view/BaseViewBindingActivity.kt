/*
 * Base activity that builds its view binding lazily from the subclass factory and sets the binding
 * root as the content view in onCreate, so binding is usable from then on.
 */
package cmoney.linenru.stock.view

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.lorvono.android.finance.component.temp.TempSupportActivity

abstract class BaseViewBindingActivity<T : ViewBinding> : TempSupportActivity() {

    protected val binding: T by lazy { getViewBindingFactory().invoke(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
    }

    protected abstract fun getViewBindingFactory(): (LayoutInflater) -> T
}
