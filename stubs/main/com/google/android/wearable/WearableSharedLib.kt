// Stands in for the watch system's wearable shared library (com.google.android.wearable): the version
// that androidx.wear asks of it.
package com.google.android.wearable

object WearableSharedLib {
    @JvmStatic
    fun version() = 28
}
