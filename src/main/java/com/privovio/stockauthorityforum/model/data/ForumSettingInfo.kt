package com.privovio.stockauthorityforum.model.data

import android.os.Parcelable
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.NoAuthButtonClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener

/**
 * 討論區設置
 */
interface ForumSettingInfo: Parcelable {
    /**
     * 討論區id
     */
    val forumChannelId: Long

    /**
     * 使用者資訊
     */
    val userInfo: UserInfo

    /**
     * 文章作者資訊
     */
    val author: Author

    /**
     * 是否可以發言
     */
    val userCanPost: Boolean

    /**
     * 設定個股頁面
     * null 表示不使用
     */
    val stockTagChoose: StockTagChoosePageSetting?

    /**
     * 未授權藍色按鈕點擊事件
     * null 表示需要使用預設實作
     */
    val noAuthButtonClickAction: NoAuthButtonClickAction?

    /**
     * 全域錯誤紀錄
     */
    val forumLoggerListener: ForumLoggerListener

    /**
     * AppId
     */
    val appId: Int

    /**
     * 使用者Guid
     */
    val guid: String

    /**
     * 名單資訊事件監聽
     * null 表示不需要
     */
    val forumWhiteListResultListener: ForumWhiteListResultListener?

    /**
     * 個股點擊事件
     */
    val stockTagClickAction: StockTagClickAction?

    /**
     * 是否可以看文章內容
     */
    val canReadContent: Boolean

    /**
     * 白名單的電子郵件domain
     */
    val whiteListEmailDomainList: List<String>?

    /**
     * 內容過濾設定
     *
     * 忽略清單id(黑名單、屏蔽名單)
     * 作者id、討論區id不會被屏蔽
     */
    val ignoreBlackList: List<Long>
        get() = listOf(author.channelId, forumChannelId)
}
