package com.privovio.community.utils.storage

import com.privovio.stockauthorityforum.utils.ImageFileUtil

/**
 * The forum's image file helper (compresses a picked image into the cache folder before upload).
 */
typealias ImageFileHelper = ImageFileUtil
