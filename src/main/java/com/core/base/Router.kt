package com.core.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Opens a page by its path: the Intent carries ACTION, the path under EXTRA_PATH and the extras; the
 * module that owns the path answers the action. A context other than an activity starts it in a new task.
 */
class Router private constructor(private val context: Context, private val fragment: Fragment?) {

    private var extras: Bundle? = null

    companion object {
        const val ACTION = "com.core.base.ROUTE"
        const val EXTRA_PATH = "router_path"

        fun with(context: Context) = Router(context, null)

        fun with(fragment: Fragment) = Router(fragment.requireContext(), fragment)
    }

    fun setExtras(bundle: Bundle): Router {
        extras = bundle
        return this
    }

    /**
     * With a request code the page is started for a result, through the fragment when there is one.
     */
    fun toPath(path: String, requestCode: Int = -1) {
        val intent = Intent(ACTION).putExtra(EXTRA_PATH, path)
        extras?.let { intent.putExtras(it) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        when {
            requestCode < 0 -> context.startActivity(intent)
            fragment != null -> fragment.startActivityForResult(intent, requestCode)
            else -> (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
