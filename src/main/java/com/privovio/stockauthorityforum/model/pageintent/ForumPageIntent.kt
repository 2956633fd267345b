package com.privovio.stockauthorityforum.model.pageintent

import com.privovio.stockauthorityforum.model.data.ForumSettingInfo

/**
 * How to send the intent to viewModel
 */
sealed class ForumPageIntent {
    /**
     * Intent carrying the forum setting info; equal settings make equal intents, since it is a
     * data class.
     */
    data class InitSetting(val settingInfo: ForumSettingInfo) : ForumPageIntent()

    object EnterPostDefault : ForumPageIntent()
}
