package com.privovio.community.page.course

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

/**
 * The course page.
 */
class CourseViewModel(
    private val sharedPreferences: SharedPreferences
) : ViewModel()
