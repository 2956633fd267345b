package cmoney.linenru.stock.model.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 該通知型態，應該轉到哪個功能頁面。
 */
sealed class TargetType : Parcelable {

    /**
     * 轉跳網頁
     * @param isNeedLogin 是否需要免登入並且需要帶cookie
     * @param url 轉跳的網址
     */
    @Parcelize
    data class WebView(val isNeedLogin : Boolean, val url : String) : TargetType()

    /**
     * 轉跳到主頁
     */
    @Parcelize
    object MainPage : TargetType()

    /**
     * 意見回饋的頁面
     */
    @Parcelize
    object CRMPage : TargetType()
}
