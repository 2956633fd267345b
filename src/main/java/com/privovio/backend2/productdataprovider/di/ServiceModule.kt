/*
 * Registers two Koin singletons for product data: a Retrofit-generated ProductDataProviderService,
 * and a ProductDataProviderWebImpl built from that service plus the qualified Gson and setting
 * instances.
 */
package com.privovio.backend2.productdataprovider.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.productdataprovider.service.ProductDataProviderService
import com.privovio.backend2.productdataprovider.service.ProductDataProviderWeb
import com.privovio.backend2.productdataprovider.service.ProductDataProviderWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val productProvider = module {
    single<ProductDataProviderService> {
        // The qualifier picks the Retrofit registered under BACKEND2_RETROFIT, and create
        // generates the service interface's implementation from it.
        val retrofit = get<Retrofit>(BACKEND2_RETROFIT)
        retrofit.create(ProductDataProviderService::class.java)
    }

    single<ProductDataProviderWeb> {
        // The unqualified get() for service resolves the ProductDataProviderService singleton
        // defined above.
        ProductDataProviderWebImpl(
            gson = get(BACKEND2_GSON),
            setting = get(BACKEND2_SETTING),
            service = get()
        )
    }
}
