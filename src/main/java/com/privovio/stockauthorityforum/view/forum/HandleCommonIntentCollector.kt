/*
 * Dispatches forum page intents, and only the initial-setting intent does any work. That intent
 * fetches the channel's manager list and uses it to adjust the setting's user level. It then sends
 * the setting on the channel and signals the list to build its default page. Last, it starts
 * loading the latest articles and the announcements.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.stockauthorityforum.model.pageevent.ArticleListPageEvent
import com.privovio.stockauthorityforum.model.pageintent.ForumPageIntent
import kotlinx.coroutines.flow.FlowCollector

class HandleCommonIntentCollector(
    private val viewModel: ForumViewModel
) : FlowCollector<ForumPageIntent> {
    override suspend fun emit(value: ForumPageIntent) {
        when (value) {
            is ForumPageIntent.EnterPostDefault -> {

            }
            is ForumPageIntent.InitSetting -> {
                val settingInfo = value.settingInfo
                viewModel.fetchChannelManagerList(settingInfo.forumChannelId) { managers ->
                    //Update user level.
                    val toSendSettingInfo = managers?.let {
                        // When the manager list comes back null, the original setting is sent
                        // unchanged.
                        viewModel.updateSettingUserLevel(settingInfo, it)
                    } ?: settingInfo

                    // The setting is sent before either data load below is started.
                    viewModel.settingInfoChannel.emit(toSendSettingInfo)

                    //Notify to load data.
                    viewModel._forumPostListEvent.value =
                        ArticleListPageEvent.CreateDefault(toSendSettingInfo)

                    //Data.
                    viewModel.refreshLatestArticle()

                    viewModel.getAllAnnouncements()
                }
            }
        }
    }

}
