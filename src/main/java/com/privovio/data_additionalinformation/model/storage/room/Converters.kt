package com.privovio.data_additionalinformation.model.storage.room

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privovio.domain_additionalinformation.data.ProcessingStep

/** Raw rows and target lists to and from their stored JSON text. */
class ValueConverter {
    private val gson = Gson()

    fun fromRows(rows: List<List<String>>): String = gson.toJson(rows)

    fun toRows(text: String): List<List<String>> =
        gson.fromJson(text, object : TypeToken<List<List<String>>>() {}.type) ?: emptyList()

    fun fromTargets(targets: List<String>): String = gson.toJson(targets)

    /** A stored target list; text that is no JSON list is taken as one target. */
    fun toTargets(text: String): List<String> =
        runCatching { gson.fromJson<List<String>>(text, object : TypeToken<List<String>>() {}.type) }
            .getOrNull() ?: listOf(text)
}

/** Processing steps to and from their stored text (a JSON list of the step names). */
class ProcessingStepConverter {
    private val gson = Gson()

    fun fromSteps(steps: List<ProcessingStep>): String = gson.toJson(steps.map { it.name })

    fun toSteps(text: String?): List<ProcessingStep> =
        if (text.isNullOrEmpty()) emptyList()
        else gson.fromJson<List<String>>(text, object : TypeToken<List<String>>() {}.type).orEmpty().map { ProcessingStep(it) }
}
