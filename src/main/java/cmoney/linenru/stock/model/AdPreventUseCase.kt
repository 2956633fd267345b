/*
 * Decides whether the current user may create articles and fetches account info, both as Result
 * values. The checks run in order: email domain in the remote-config whitelist, then a bound
 * cellphone, then auth status, where free or unknown users fall back to the repository whitelist.
 */
package cmoney.linenru.stock.model

import cmoney.linenru.stock.module.CustomRemoteConfig
import cmoney.linenru.stock.repository.WhiteListRepository
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.LogEventController

import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType

class AdPreventUseCase(
    private val customRemoteConfig: CustomRemoteConfig,
    private val whiteListRepository: WhiteListRepository,
    private val sharedPreferenceManager: SharedPreferenceManager
) {

    private val TAG = "AdPreventUseCase"
    /**
     * The first check that passes decides the answer, and any exception thrown becomes a failed
     * Result.
     */
    suspend fun getIsAuthToCreateArticle(): Result<Boolean> = runCatching {
        //        1.使用者信箱網域在白名單
        val emailDomain = sharedPreferenceManager.userEmail.substringAfter("@")
        val emailDomainWhiteList = customRemoteConfig.getEmailDomainWhiteList().domain
        if (emailDomainWhiteList.contains(emailDomain)) {
            LogEventController.logEvent(TAG, "使用者信箱網域在白名單")
            true
        } else if (sharedPreferenceManager.isBindCellphone) {
            LogEventController.logEvent(TAG, "使用者手機已綁定")
            true
        } else when (sharedPreferenceManager.getAuthStatus()) {
            AuthType.FREE,
            AuthType.UNKNOWN ->{
                // A failed whitelist lookup counts as not whitelisted, so false is returned
                // instead of a failure.
                val isInWhiteList = whiteListRepository.isInCreateArticleWhiteList().getOrNull() ?: false
                LogEventController.logEvent(TAG, "isInWhiteList $isInWhiteList")
                isInWhiteList
            }
            else ->{
                LogEventController.logEvent(TAG, "如果不是免費用戶就return true")
                true
            }
        }
    }
    /**
     * request already turns a repository failure into a failed Result; mapCatching passes the
     * value through unchanged.
     */
    suspend fun getAccountInfo(): Result<AccountInfo> = request().mapCatching { it }

    private suspend fun request() =
        runCatching { whiteListRepository.getAccountInfo().getOrThrow() }
}
