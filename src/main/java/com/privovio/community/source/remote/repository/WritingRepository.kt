package com.privovio.community.source.remote.repository

import com.privovio.backend2.notes.service.NotesWeb

/**
 * The written notes (writings), read through the notes web client.
 */
class WritingRepository(private val notesWeb: NotesWeb)
