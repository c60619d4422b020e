/*
 * Puts the banner library's circle indicator in this app's package.
 */
package com.core.base.widget.banner.indicator

import android.content.Context

class CircleIndicator(context: Context) : com.youth.banner.indicator.CircleIndicator(context)
