/*
 * Receives the whitelist result for the reply image button. Only CanTalk opens the photo picker;
 * every other result is ignored without feedback.
 */
package com.privovio.stockauthorityforum.view.forum

import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import com.privovio.stockauthorityforum.model.manager.StorageManager

internal class ForumFragmentArticleReplyImageClickAction(
    private val pickImageResult: PickImageResult,
    private val forumFragment: ForumFragment
) : (WhiteListInspectorResult) -> Unit {
    override fun invoke(result: WhiteListInspectorResult) {
        when (result) {
            WhiteListInspectorResult.CanTalk -> {
                // success
                StorageManager.getInstance().registerCallback(pickImageResult)
                // Registration comes before the picker launch, so the shared StorageManager
                // instance already holds pickImageResult when startGetStoragePhoto runs.
                StorageManager.getInstance().startGetStoragePhoto(forumFragment)
            }
            else -> {
            }
        }
    }
}
