// Stand-in for the maker's billing library Koin module (com.privovio.purchase.di): the one
// BillingUseCase the app resolves.
package com.privovio.purchase.di

import com.privovio.purchase.usecase.BillingUseCase
import org.koin.dsl.module

val purchaseUseCaseModule = module {
    single { BillingUseCase() }
}
