/*
 * Combines the video and article Koin module lists into one flat list.
 */
package com.privovio.expertsmedia.di

import org.koin.core.module.Module

val expertsMediaModule: List<Module> = listOf(
    expertsMediaVideoModule,
    expertsMediaArticleModule,
).flatten()
