/*
 * Models each more-actions sheet button as a Parcelable sealed class, so the chosen action and its
 * article can be put in a Bundle. Every case carries its Article.Regular through the abstract
 * article property.
 */
package com.privovio.stockauthorityforum.view.addablebottomdialog

import android.os.Parcelable
import com.privovio.stockauthorityforum.model.data.Article
import kotlinx.parcelize.Parcelize

/**
 * What a button of the more-actions sheet asks for, on which article.
 */
sealed class ClickBottomSheetButtonIntent : Parcelable {
    abstract val article: Article.Regular

    @Parcelize
    data class Delete(override val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class CancelAnnouncement(override val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class UpdateAnnouncement(override val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class Impeach(override val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class Share(override val article: Article.Regular) : ClickBottomSheetButtonIntent()

    @Parcelize
    data class Block(override val article: Article.Regular) : ClickBottomSheetButtonIntent()
}
