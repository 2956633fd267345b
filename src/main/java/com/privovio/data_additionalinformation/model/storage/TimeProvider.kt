package com.privovio.data_additionalinformation.model.storage

import java.util.Calendar
import java.util.TimeZone

/** The clock cache expiry is judged by. */
interface TimeProvider {
    fun utcTime(): Calendar
}

class TimeProviderImpl : TimeProvider {
    override fun utcTime(): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
}
