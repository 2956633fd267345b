package com.privovio.community.model.analytics.event

/**
 * An analytics event of the community screens.
 */
sealed class CommunityEvent(val name: String) {
    sealed class WritingDetail(name: String) : CommunityEvent(name) {
        /** The writer taps the comment box. */
        object MessageType : WritingDetail("WritingDetail_MessageType")

        /** The writer sends a comment. */
        object SendMessage : WritingDetail("WritingDetail_SendMessage")
    }
}
