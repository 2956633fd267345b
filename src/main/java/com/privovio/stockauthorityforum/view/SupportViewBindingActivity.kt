/*
 * Base activity that builds its view binding from a subclass-supplied factory and sets the
 * binding's root as the content view in onCreate. Subclasses can use binding once super.onCreate
 * has returned.
 */
package com.privovio.stockauthorityforum.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class SupportViewBindingActivity<T : ViewBinding> : AppCompatActivity() {
    protected abstract val viewBindingFactory: (LayoutInflater) -> T

    /**
     * The lazy value has no locking, so it is meant for main-thread use; the first read calls the
     * factory and later reads reuse that same binding.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { viewBindingFactory(layoutInflater) }

    private fun viewBinding(
        activity: AppCompatActivity,
        bindingInflater: (LayoutInflater) -> T
    ) = lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(activity.layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
