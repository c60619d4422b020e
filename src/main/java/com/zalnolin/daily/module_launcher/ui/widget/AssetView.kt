/*
 * A vertical, centered LinearLayout that builds its two TextViews in code rather than from a
 * layout file. The value sits on top and is set through namevalue; the name sits below and is read
 * once from the AssetView styleable when the view is created.
 */
package com.zalnolin.daily.module_launcher.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zalnolin.daily.module_launcher.R

/**
 * One of the "me" screen's balances: its value over its name (the assetName attribute).
 */
class AssetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private val valueView = TextView(context)
    private val nameView = TextView(context)

    /** the shown value */
    var namevalue: String
        get() = valueView.text.toString()
        set(value) {
            valueView.text = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val array = context.obtainStyledAttributes(attrs, R.styleable.AssetView)
        nameView.text = array.getString(R.styleable.AssetView_assetName)
        // The TypedArray must be recycled after its last read; a missing assetName gives null,
        // which shows as empty text.
        array.recycle()
        addView(valueView)
        addView(nameView)
    }
}
