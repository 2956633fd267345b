// Stand-in for the maker's backend2 profile koin module (com.privovio.backend2.profile.di): the app
// loads it but resolves nothing from it, so it is empty.
package com.privovio.backend2.profile.di

import org.koin.dsl.module

val profileServiceModule = module { }
