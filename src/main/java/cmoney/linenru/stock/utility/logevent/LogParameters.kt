/*
 * Holds the event-name constants for analytics logging, grouped by content module, where each name
 * ends in its module suffix: _31 for media, _32 for lectures and _33 for articles.
 */
package cmoney.linenru.stock.utility.logevent

object LogParameters {
    /**
     * 模組的LOG
     */
    // 週報模組的LOG
    const val CONTENT_MEDIA_WEEKLY = "VID_ViedoIndex_31"
    const val CONTENT_MEDIA_CLICK = "VDO_Viedo_31" // 點進週報/直播/直播回顧觀看
    const val CONTENT_MEDIA_FAVORITE = "VFV_ViedoFavorite_31" // 我的最愛-影片
    const val CONTENT_MEDIA_LIVE = "VLT_ViedoLiveTeach_31" // 投資小學堂-影片
    /**
     * CONTENT_MEDIA, CONTENT_LECTURE and CONTENT_ARTICLE each hold the bookmark event of their
     * module, despite their general names.
     */
    const val CONTENT_MEDIA = "VBM_ViedoBookMark_31" // 收藏影片

    // 課程模組的LOG
    const val CONTENT_LECTURE_CLICK = "LTU_Lecture_32" // 點進課程留言詳細內容
    const val CONTENT_LECTURE_ALL = "ALT_AllLecture_32" // 點選全部課程
    const val CONTENT_LECTURE_BUY = "BLT_BuyLecture_32" // 點選購買課程
    const val CONTENT_LECTURE = "LBM_LectureBookmark_32" // 收藏課程

    // 文章模組的LOG
    const val CONTENT_ARTICLE = "ABM_ArticleBookmark_33" // 收藏文章
    const val CONTENT_ARTICLE_CLICK = "ATC_Article_33" // 點進文章觀看
    const val CONTENT_ARTICLE_TEACH = "ATT_ArticleTeach_33" // 投資小學堂的文章
    const val CONTENT_ARTICLE_STOCK = "ATS_ArticleStock_33" // 個股文
    const val CONTENT_ARTICLE_FUTURE = "ATF_ArticleFutures_33" // 期貨指數文章
}
