package com.privovio.community.page.photo.detail

import androidx.lifecycle.ViewModel

/**
 * One photo shown full screen.
 */
class PhotoDetailViewModel() : ViewModel()
