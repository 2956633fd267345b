package cmoney.linenru.stock.view.stockauthorityforum

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import cmoney.linenru.stock.PurchasingActivity
import cmoney.linenru.stock.extension.showBindCellphoneDialog
import cmoney.linenru.stock.extension.showRegisterOrLoginDialog
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.view.stockDetail.StockDetailFragment

import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.di.WHITE_LIST_PARAM
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult
import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.loginlibrary.module.variable.MemberProfileData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.stockauthorityforum.model.callback.ForumWhiteListResultListener
import com.privovio.stockauthorityforum.model.callback.NoAuthButtonClickAction
import com.privovio.stockauthorityforum.model.callback.StockTagClickAction
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.ForumSettingInfo
import com.privovio.stockauthorityforum.model.data.UserInfo
import com.privovio.stockauthorityforum.model.enumtype.UserAuthority
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.AnalyzeNode
import com.privovio.stockauthorityforum.model.logger.ForumLoggerListener
import com.privovio.stockauthorityforum.model.logger.event.ForumEvent
import com.lorvono.android.finance.component.temp.TempSupportActivity

import org.koin.java.KoinJavaComponent

/**
 * Only the four constructor values are written to a Parcel. author, guid, userInfo and
 * whiteListEmailDomainList are rebuilt from Koin-held state whenever an instance is created,
 * including during unparcelling, so they reflect login state at creation time.
 */
class ForumSettingInfoImpl(
    override val canReadContent: Boolean, override val forumChannelId: Long,
    override val userCanPost: Boolean, private val isPro: Boolean
) : ForumSettingInfo {

    /**
     * App prefrence
     *
     */
    private val manager: LoginLibrarySharedPreferenceManager by lazy {
        // Koin's get throws if no LoginLibrarySharedPreferenceManager is registered, so Koin must
        // be started before this class is built.
        KoinJavaComponent.getKoin().get<LoginLibrarySharedPreferenceManager>()
    }

    private val memberProfileData: MemberProfileData by lazy {
        KoinJavaComponent.getKoin().get<MemberProfileCache>().data
    }

    /**
     * Built eagerly in the constructor, so this forces memberProfileData to load during
     * construction even though that property is lazy.
     */
    override val author: Author = run {
        val userId: Long = with(memberProfileData) { channelId }
        val coverUrl: String = with(memberProfileData) { headImagePath }
        val nickName: String = with(memberProfileData) { nickName }
        Author(userId, nickName, coverUrl)
    }

    /**
     * Resolved under the WHITE_LIST_PARAM qualifier. It is forced during construction by
     * whiteListEmailDomainList.
     */
    private val whiteListParameter: WhiteListParameter by lazy {
        KoinJavaComponent.getKoin().get<WhiteListParameter>(WHITE_LIST_PARAM)
    }

    override val appId: Int = Constant.appID

    /**
     * Read eagerly, which forces manager to load during construction rather than on first use.
     */
    override val guid: String = manager.showUid

    override val noAuthButtonClickAction: NoAuthButtonClickAction =
        NoAuthButtonClickActionImpl()

    override val stockTagChoose: StockTagChoosePageSetting =
        StockTagChoosePageSettingImpl()

    override val stockTagClickAction: StockTagClickAction =
        StockTagClickActionImpl()

    /**
     * 取得統計事件類別
     */
    override val forumLoggerListener: ForumLoggerListener =
        ForumLoggerListenerImpl()

    override val forumWhiteListResultListener: ForumWhiteListResultListener =
        ForumWhiteListResultListenerImpl()

    /**
     * This snapshot is taken once at construction. Later login, binding or purchase changes are
     * not seen until a new instance is created.
     */
    override val userInfo: UserInfo = UserInfo(
        userAccount = manager.userAccount, isGuest = when (manager.nowLoginType) {
            // AUTO_GUEST, GUEST and DEFAULT map to true. Every other login type maps to false.
            LoginType.AUTO_GUEST, LoginType.GUEST, LoginType.DEFAULT -> true
            else -> false
        }, hadBindPhone = memberProfileData.hasBindingCellphone,
        userAuthority = when (isPro) {
            // isPro alone decides the authority: true gives VIP, false gives FREE.
            true -> UserAuthority.VIP
            else -> UserAuthority.FREE
        }
    )

    override val whiteListEmailDomainList: List<String> =
        whiteListParameter.emailDomainList

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents() = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param parcel The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order is int, long, int, int. It must match the read order in
        // CREATOR.createFromParcel exactly, or later fields get misread. Booleans are stored as
        // 1/0 and read back as != 0.
        parcel.writeInt(if (canReadContent) 1 else 0)
        parcel.writeLong(forumChannelId)
        parcel.writeInt(if (userCanPost) 1 else 0)
        parcel.writeInt(if (isPro) 1 else 0)
    }

    /**
     * Stateless. Every instance sends the user to PurchasingActivity.
     */
    class NoAuthButtonClickActionImpl : NoAuthButtonClickAction {

        /**
         * 未經授權按鈕點擊動作
         * 導向購買頁面
         */
        override fun onClick(activity: Activity) {
            with(activity) {
                // Started from the given Activity, so no new-task flag is needed.
                val purchaseIntent = Intent(this, PurchasingActivity::class.java)
                startActivity(purchaseIntent)
            }
        }

        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of [.writeToParcel],
         * the return value of this method must include the
         * [.CONTENTS_FILE_DESCRIPTOR] bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        override fun describeContents() = 0

        /**
         * Flatten this object in to a Parcel.
         *
         * @param parcel The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // A placeholder int, because this object carries no state. createFromParcel must
                // read exactly one int to keep the Parcel position aligned.
                writeInt(1)
            }
        }

        companion object CREATOR : Parcelable.Creator<NoAuthButtonClickActionImpl> {
            override fun createFromParcel(parcel: Parcel): NoAuthButtonClickActionImpl {
                with(parcel) {
                    // Discards the placeholder written by writeToParcel. Removing either side
                    // alone shifts every read that follows.
                    readInt()
                }
                return NoAuthButtonClickActionImpl()
            }

            override fun newArray(size: Int): Array<NoAuthButtonClickActionImpl?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Stateless. searchViewStyle returns a new default SearchViewStyle on every access.
     */
    class StockTagChoosePageSettingImpl : StockTagChoosePageSetting {

        /**
         * Search view style
         */
        override val searchViewStyle: SearchViewStyle
            get() = SearchViewStyle()

        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of [.writeToParcel],
         * the return value of this method must include the
         * [.CONTENTS_FILE_DESCRIPTOR] bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        override fun describeContents() = 0

        /**
         * Flatten this object in to a Parcel.
         *
         * @param parcel The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(1)
            }
        }

        companion object CREATOR : Parcelable.Creator<StockTagChoosePageSettingImpl> {
            override fun createFromParcel(parcel: Parcel): StockTagChoosePageSettingImpl {
                with(parcel) {
                    readInt()
                }
                return StockTagChoosePageSettingImpl()
            }

            override fun newArray(size: Int): Array<StockTagChoosePageSettingImpl?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Opens StockDetailFragment with commKey as the stockId. If the activity is not a
     * TempSupportActivity, the click does nothing.
     */
    class StockTagClickActionImpl : StockTagClickAction {
        /**
         * 當內文出現股票標籤
         * 因該跳轉至該股票客戶端的 Activity
         *
         * @param commKey 股票的 commKey
         * @param stockName 股票的名子
         * @param activity 使用的 [TempSupportActivity]
         */
        override fun onClick(commKey: String, stockName: String, activity: Activity) {
            (activity as? TempSupportActivity)?.start(
                StockDetailFragment.newInstance(targetId = commKey)
            )
        }

        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of [.writeToParcel],
         * the return value of this method must include the
         * [.CONTENTS_FILE_DESCRIPTOR] bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        override fun describeContents() = 0

        /**
         * Flatten this object in to a Parcel.
         *
         * @param parcel The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(1)
            }
        }

        companion object CREATOR : Parcelable.Creator<StockTagClickActionImpl> {
            override fun createFromParcel(parcel: Parcel): StockTagClickActionImpl {
                with(parcel) {
                    readInt()
                }
                return StockTagClickActionImpl()
            }

            override fun newArray(size: Int): Array<StockTagClickActionImpl?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Every forum event is dropped and nothing is recorded.
     */
    class ForumLoggerListenerImpl : ForumLoggerListener {
        /**
         * 不記錄統計事件
         * @param [event] 事件類別
         * @param node 統計串接需要的資訊
         */
        override fun logForumEvent(event: ForumEvent, node: AnalyzeNode?) {}
        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of [.writeToParcel],
         * the return value of this method must include the
         * [.CONTENTS_FILE_DESCRIPTOR] bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        override fun describeContents() = 0

        /**
         * Flatten this object in to a Parcel.
         *
         * @param parcel The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(1)
            }
        }

        companion object CREATOR : Parcelable.Creator<ForumLoggerListenerImpl> {
            override fun createFromParcel(parcel: Parcel): ForumLoggerListenerImpl {
                with(parcel) {
                    readInt()
                }
                return ForumLoggerListenerImpl()
            }

            override fun newArray(size: Int): Array<ForumLoggerListenerImpl?> {
                return arrayOfNulls(size)
            }
        }
    }

    class ForumWhiteListResultListenerImpl : ForumWhiteListResultListener {
        override fun onCheck(
            context: Context, whiteListInspectorResult: WhiteListInspectorResult
        ) {
            // Only NeedLoginOrRegister and NeedBindCellphone show a dialog. CanTalk and any other
            // result take no action.
            when (whiteListInspectorResult) {
                //會員可以對話
                is WhiteListInspectorResult.CanTalk -> {}
                //會員未登入或未註冊
                is WhiteListInspectorResult.NeedLoginOrRegister -> {
                    context.showRegisterOrLoginDialog()
                }
                //會員還沒綁定手機
                is WhiteListInspectorResult.NeedBindCellphone -> {
                    context.showBindCellphoneDialog()
                }
                else -> {}
            }
        }

        /**
         * Describe the kinds of special objects contained in this Parcelable
         * instance's marshaled representation. For example, if the object will
         * include a file descriptor in the output of [.writeToParcel],
         * the return value of this method must include the
         * [.CONTENTS_FILE_DESCRIPTOR] bit.
         *
         * @return a bitmask indicating the set of special object types marshalled
         * by the Parcelable.
         */
        override fun describeContents() = 0

        /**
         * Flatten this object in to a Parcel.
         *
         * @param parcel The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeInt(1)
            }
        }

        companion object CREATOR : Parcelable.Creator<ForumWhiteListResultListenerImpl> {
            override fun createFromParcel(parcel: Parcel): ForumWhiteListResultListenerImpl {
                with(parcel) {
                    readInt()
                }
                return ForumWhiteListResultListenerImpl()
            }

            override fun newArray(size: Int): Array<ForumWhiteListResultListenerImpl?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the same int, long, int, int sequence that writeToParcel writes, then rebuilds the
     * derived fields through the constructor.
     */
    companion object CREATOR : Parcelable.Creator<ForumSettingInfoImpl> {
        override fun createFromParcel(parcel: Parcel): ForumSettingInfoImpl {
            with(parcel) {
                return ForumSettingInfoImpl(
                    canReadContent = readInt() != 0, forumChannelId = readLong(),
                    userCanPost = readInt() != 0, isPro = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<ForumSettingInfoImpl?> {
            return arrayOfNulls(size)
        }
    }

}
