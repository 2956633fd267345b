/*
 * Reports whether the user may create articles, calling the whitelist API only when a stored
 * next-query time has passed and otherwise returning the flag cached in shared preferences. Each
 * API answer saves both the flag and the next query time, a day ahead for true and five minutes
 * ahead for false. Any thrown exception is returned as a failed Result. getAccountInfo passes the
 * account call straight through.
 */
package cmoney.linenru.stock.repository

import cmoney.linenru.stock.extension.toCalendar
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.ocean.service.OceanWeb
import java.util.Calendar

class WhiteListRepository(
    private val oceanWeb: OceanWeb,
    private val cellphoneWeb: CellphoneWeb,
    private val sharedPreferenceManager: SharedPreferenceManager
) {
    /**
     * Set per instance, so each new repository forces one fresh query unless the app is on its
     * first start.
     */
    private var firstTime = true

    suspend fun isInCreateArticleWhiteList(): Result<Boolean> {
        return runCatching {
            if (firstTime && !sharedPreferenceManager.isFirstStartApp) {
                //強制重新查詢
                sharedPreferenceManager.whiteListUpdateTime = 0
                firstTime = false
            }
            val nowCalendar = Calendar.getInstance()
            val nextTimeCalendar = sharedPreferenceManager.whiteListUpdateTime.toCalendar()
            // The stored value is the next allowed query time. For example, a false answer at
            // 10:00 stores 10:05, and calls before then reuse the cached flag.
            val isCallApi = nowCalendar.after(nextTimeCalendar)
            if (isCallApi) {
                // A null response or null flag returns a failure without saving a new time, so the
                // next call tries the API again.
                val isInWhiteListItem =
                    oceanWeb.isInCreateArticleWhiteList().getOrNull()?.isInWhiteList()
                        ?: return Result.failure(IllegalArgumentException("使用者list拿取失敗"))

                sharedPreferenceManager.isInWhiteList = isInWhiteListItem
                if (isInWhiteListItem) {
                    //在白名單內一天後再查詢，否則五分鐘後再查詢
                    nowCalendar.add(Calendar.DAY_OF_YEAR, 1)
                } else {
                    nowCalendar.add(Calendar.MINUTE, 5)
                }
                sharedPreferenceManager.whiteListUpdateTime = nowCalendar.timeInMillis
                Result.success(isInWhiteListItem)
            } else {
                Result.success(sharedPreferenceManager.isInWhiteList)
            }

        }.getOrElse { Result.failure(it) }
    }

    suspend fun getAccountInfo(): Result<AccountInfo> {
        return cellphoneWeb.getAccountInfo()
    }
}
