/*
 * Shows the placeholder row for an empty favorite list. Bind ignores its item and only wires the
 * button to report EmptyFavorite, which carries no item, to the click callback.
 */
package cmoney.linenru.stock.view.content.media

import cmoney.linenru.stock.databinding.ItemMediaEmptyFavoriteViewBinding

/**
 * 收藏列表為空時顯示的ViewHolder
 */
class EmptyFavoriteViewHolder(
    val binding: ItemMediaEmptyFavoriteViewBinding,
    mediaStateClick: (mediaClickState: MediaClickState) -> Unit
) : YoutubeItemViewHolder(binding.root, mediaStateClick) {

    override fun bind(data: YoutubeViewData.Item) {

        binding.addFavoriteImageButton.setOnClickListener {
            // 告知外層我要新增收藏
            onSendClickState(MediaClickState.EmptyFavorite())
        }
    }

}
