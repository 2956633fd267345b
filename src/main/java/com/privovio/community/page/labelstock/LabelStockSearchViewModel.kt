package com.privovio.community.page.labelstock

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.privovio.community.source.remote.repository.LabelStockSearchRepository

/**
 * The stock search of the new post page.
 */
class LabelStockSearchViewModel(
    private val repository: LabelStockSearchRepository,
    private val sharedPreferences: SharedPreferences
) : ViewModel()
