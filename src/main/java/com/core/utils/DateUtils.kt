package com.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /** yyyy-MM-dd, the form the server takes dates in */
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
}
