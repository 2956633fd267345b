/*
 * Base activity that inflates its view binding on first use and sets its root as the content in
 * onCreate; subclasses only supply the inflate function.
 */
package com.privovio.community_white_list.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class SupportViewBindingActivity<T : ViewBinding> : AppCompatActivity() {
    protected abstract val viewBindingFactory: (LayoutInflater) -> T

    val binding by lazy(LazyThreadSafetyMode.NONE) { viewBindingFactory(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
