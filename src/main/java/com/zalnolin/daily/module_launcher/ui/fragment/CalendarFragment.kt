/*
 * Wraps a CalendarView built in code and turns its day changes into Day values for one listener.
 */
package com.zalnolin.daily.module_launcher.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * A month of days to pick the visit's date from; a picked day goes to the listener.
 */
class CalendarFragment : Fragment(), CalendarView.OnDateChangeListener {

    class Day(val date: Date)

    /**
     * Set in onCreateView, so calling setToday before the view exists throws.
     */
    private lateinit var calendarView: CalendarView
    private var onDaySelectedListener: ((Day) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        calendarView = CalendarView(inflater.context)
        calendarView.setOnDateChangeListener(this)
        return calendarView
    }

    /**
     * Replaces any earlier listener; when none is set, picked days are dropped.
     */
    fun setOnDaySelectedListener(listener: (Day) -> Unit) {
        onDaySelectedListener = listener
    }

    /** Days before today can't be picked. */
    fun setToday(today: Calendar) {
        // Both use the same millis, so today is the earliest pickable day and also the shown
        // selection.
        calendarView.minDate = today.timeInMillis
        calendarView.date = today.timeInMillis
    }

    override fun onSelectedDayChange(view: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
        // CalendarView's month is zero-based, as GregorianCalendar expects; the resulting time is
        // midnight in the default time zone.
        onDaySelectedListener?.invoke(Day(GregorianCalendar(year, month, dayOfMonth).time))
    }
}
