/*
 * Wraps the backend Setting through Kotlin delegation, so every member comes from it except
 * domainUrl, which always reads additionInformationDomain.
 */
package cmoney.linenru.stock.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.scope.Scope

/**
 * 內部繼承一個 [Setting]，將 domain 換成
 * 補充資訊 domain, 也就是用這個 class 的實體時就是設定成補充資訊的秘書
 */
internal class AdditionalInformationSettingWrapper(scope: Scope) : Setting by scope.get<Setting>(qualifier = BACKEND2_SETTING) {
    /**
     * The setter discards the value, so an assignment cannot move this wrapper off the
     * additional-information domain.
     */
    override var domainUrl: String
        get() = additionInformationDomain
        set(value) {}
}
