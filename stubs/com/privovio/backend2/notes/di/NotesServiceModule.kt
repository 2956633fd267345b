// Stand-in for the maker's backend2 notes koin module (com.privovio.backend2.notes.di): binds
// NotesWeb to the store-backed stand-in. May be loaded more than once.
package com.privovio.backend2.notes.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.notes.service.NotesWeb
import com.privovio.backend2.notes.service.NotesWebImpl
import org.koin.dsl.module
import standin.backend2.Backend2Store

val notesServiceModule = module(override = true) {
    single<NotesWeb> { NotesWebImpl(Backend2Store.of(getKoin()), get(BACKEND2_SETTING)) }
}
