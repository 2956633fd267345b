// Stand-in for the maker's backend2 identity provider koin module (com.privovio.backend2.identityprovider.di): the app
// loads it but resolves nothing from it, so it is empty.
package com.privovio.backend2.identityprovider.di

import org.koin.dsl.module

val identityProviderServiceModule = module { }
