// Stand-in for the maker's backend2 notification koin module (com.privovio.backend2.notification.di): the app
// loads it but resolves nothing from it, so it is empty.
package com.privovio.backend2.notification.di

import org.koin.dsl.module

val notificationServiceModule = module { }
