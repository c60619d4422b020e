/*
 * Holds the Application given to init; getApp and getContext throw if called before init.
 */
package com.core.utils

import android.app.Application
import android.content.Context

object UIUtils {

    private lateinit var app: Application

    fun init(application: Application) {
        app = application
    }

    fun getApp(): Application = app

    fun getContext(): Context = app.applicationContext
}
