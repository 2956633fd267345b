// Stand-in for the maker's backend2 billing koin module (com.privovio.backend2.billing.di): the app
// loads it but resolves nothing from it, so it is empty.
package com.privovio.backend2.billing.di

import org.koin.dsl.module

val billingServiceModule = module { }
