// Stand-in for the maker's backend2 portal koin module (com.privovio.backend2.portal.di): the app
// loads it but resolves nothing from it, so it is empty.
package com.privovio.backend2.portal.di

import org.koin.dsl.module

val portalServiceModule = module { }
