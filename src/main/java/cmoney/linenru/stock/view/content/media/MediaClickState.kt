/*
 * Describes what a media row click asks the owner to do. viewData is null only for EmptyFavorite,
 * which has no item.
 */
package cmoney.linenru.stock.view.content.media

sealed class MediaClickState(val viewData: YoutubeViewData.Item?) {

    // 進入詳細頁面
    class EnterDetail(viewData: YoutubeViewData.Item) : MediaClickState(viewData)

    // 新增收藏
    class AddFavorite(viewData: YoutubeViewData.Item) : MediaClickState(viewData)

    // 移除收藏
    class RemoveFavorite(viewData: YoutubeViewData.Item) : MediaClickState(viewData)

    // 當收藏列表為空時，點選新增收藏
    class EmptyFavorite() : MediaClickState(null)


}
