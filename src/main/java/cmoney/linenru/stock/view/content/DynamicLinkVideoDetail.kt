/*
 * Bundles a video's title, access flag, price and thumbnail URL with its VideoDetail.
 */
package cmoney.linenru.stock.view.content

import com.privovio.community.page.videodetail.VideoDetail

data class DynamicLinkVideoDetail(
    val title: String,
    val hasAuth: Boolean,
    val price: Double,
    val thumbnailUrl: String,
    val videoDetail: VideoDetail
)
