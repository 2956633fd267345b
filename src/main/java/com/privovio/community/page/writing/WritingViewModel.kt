package com.privovio.community.page.writing

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.privovio.community.source.remote.repository.WritingRepository

/**
 * The list of written notes.
 */
class WritingViewModel(
    private val sharedPreferences: SharedPreferences,
    private val repository: WritingRepository
) : ViewModel()
