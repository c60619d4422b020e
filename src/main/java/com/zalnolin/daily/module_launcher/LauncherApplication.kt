/*
 * Registers the Application with UIUtils, so its context is available app-wide.
 */
package com.zalnolin.daily.module_launcher

import android.app.Application
import com.core.utils.UIUtils

class LauncherApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        UIUtils.init(this)
    }
}
