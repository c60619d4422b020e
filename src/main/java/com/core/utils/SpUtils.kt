/*
 * Parcelables are stored as Base64 of their marshalled Parcel bytes; plain strings go under the
 * caller's keys in the same file.
 */
package com.core.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

/**
 * Keeps objects in the app's SharedPreferences, one entry per class, keyed by the class name.
 */
object SpUtils {

    private fun sp() = UIUtils.getContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE)

    fun <T : Parcelable> getParcelableObject(cls: Class<T>): T? {
        // When the key is missing, null is returned before any Parcel is obtained.
        val saved = sp().getString(cls.name, null) ?: return null
        val bytes = Base64.decode(saved, Base64.DEFAULT)
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            // Rewinds after unmarshall so that createFromParcel reads from the first byte.
            parcel.setDataPosition(0)
            @Suppress("UNCHECKED_CAST")
            val creator = cls.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            // Recycled in finally, so the pooled Parcel is returned even when decoding throws.
            parcel.recycle()
        }
    }

    fun putParcelableObject(obj: Parcelable?) {
        obj ?: return
        val parcel = Parcel.obtain()
        try {
            obj.writeToParcel(parcel, 0)
            // The key is the runtime class name, so reading back works only with that exact Class.
            putString(obj.javaClass.name, Base64.encodeToString(parcel.marshall(), Base64.DEFAULT))
        } finally {
            parcel.recycle()
        }
    }

    fun getString(key: String): String? = sp().getString(key, null)

    fun putString(key: String, value: String?) {
        // apply writes asynchronously; a null value removes the key, and getString then reads it
        // as null.
        sp().edit().putString(key, value).apply()
    }
}
