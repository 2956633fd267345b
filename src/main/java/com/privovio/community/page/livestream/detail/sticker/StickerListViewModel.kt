package com.privovio.community.page.livestream.detail.sticker

import androidx.lifecycle.ViewModel
import com.privovio.community.source.local.db.PathDao

/**
 * The sticker picker: the sticker folders and the stickers sent lately.
 */
class StickerListViewModel(
    private val pathDao: PathDao
) : ViewModel()
