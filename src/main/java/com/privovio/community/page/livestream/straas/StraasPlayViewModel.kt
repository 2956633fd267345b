package com.privovio.community.page.livestream.straas

import androidx.lifecycle.ViewModel

/**
 * The live stream player.
 */
class StraasPlayViewModel() : ViewModel()
