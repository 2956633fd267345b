/*
 * Hands the player one MP4 extractor per call; the setter returns this so calls chain, and flags
 * only reach extractors created after it was called.
 */
package com.privovio.community.video

import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor

/**
 * Reads MP4 only, with the given [Mp4Extractor] flags.
 */
class Mp4ExtractorsFactory : ExtractorsFactory {
    private var extractorFlags = 0

    fun setExtractorFlags(flags: Int): Mp4ExtractorsFactory {
        extractorFlags = flags
        return this
    }

    override fun createExtractors(): Array<Extractor> = arrayOf(Mp4Extractor(extractorFlags))
}
