/*
 * Binds this app's WhiteListParameter under the library's WHITE_LIST_PARAM qualifier, so the
 * white-list library receives it.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.view.stockauthorityforum.WhiteListParameterImpl
import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.di.WHITE_LIST_PARAM
import org.koin.dsl.module

val customWhiteListParamModule = module {
    /**
     * 自訂的 white list 權限設定物件
     */
    single<WhiteListParameter>(qualifier = WHITE_LIST_PARAM) {

        // sharedPreferences is resolved without the domain qualifier, so it never gets the domain
        // file.
        WhiteListParameterImpl(
            firebaseRemoteConfig = get(),
            loginLibrarySharedPreferenceManager = get(),
            memberProfileCache = get(),
            sharedPreferences = get()
        )
    }
}
