// Stand-in for the maker's backend2 trial koin module (com.privovio.backend2.trial.di): binds
// TrialWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.trial.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.trial.service.TrialWeb
import com.privovio.backend2.trial.service.TrialWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val trialServiceModule = module(override = true) {
    single<TrialWeb> { TrialWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
