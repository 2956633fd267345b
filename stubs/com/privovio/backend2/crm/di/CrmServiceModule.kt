// Stand-in for the maker's backend2 CRM koin module (com.privovio.backend2.crm.di): the app
// loads it but resolves nothing from it, so it is empty.
package com.privovio.backend2.crm.di

import org.koin.dsl.module

val crmServiceModule = module { }
