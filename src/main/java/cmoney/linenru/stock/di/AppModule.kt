/*
 * Registers app-wide Koin objects: the remote config and chart cropper as singletons, and the
 * notification parser as a factory.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.notification.PushNotificationParser
import cmoney.linenru.stock.utility.KChartCropper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.dsl.module

/**
 * App層的module
 */
val appModule = module {
    // Firebase remote config
    single {
        FirebaseRemoteConfig.getInstance()
    }

    // k線截圖程序
    single {
        KChartCropper.instance
    }

    // 推播解析器
    factory {
        // A new parser is built each time it is injected.
        PushNotificationParser()
    }
}
