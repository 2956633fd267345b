// Stand-in for the maker's backend2 authorization koin module (com.privovio.backend2.authorization.di): the app
// loads it but resolves nothing from it, so it is empty.
package com.privovio.backend2.authorization.di

import org.koin.dsl.module

val authorizationServiceModule = module { }
