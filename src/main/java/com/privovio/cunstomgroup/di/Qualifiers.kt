package com.privovio.cunstomgroup.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The lenient Gson of this library (SharedPreferencesManager). */
val CUSTOM_GROUP_GSON_NAME: Qualifier = named("CUSTOM_GROUP_GSON_NAME")

/** The app's [com.privovio.cunstomgroup.model.stockkeyanme.KeyNameRepository]. */
val CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY: Qualifier = named("CUSTOM_GROUP_STOCK_KEY_NAME_REPOSITORY")
