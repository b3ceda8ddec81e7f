// Stands in for the watch system's wearable shared library (com.google.android.wearable), which
// androidx.wear's AmbientModeSupport loads at run time. No system turns ambient mode on here: the
// watch calls the activity's AmbientCallback, and this controller only keeps its settings.
package com.google.android.wearable.compat

import android.app.Activity
import android.os.Bundle
import java.io.FileDescriptor
import java.io.PrintWriter

class WearableActivityController(private val tag: String, activity: Activity, callback: AmbientCallback) {
    abstract class AmbientCallback {
        open fun onEnterAmbient(ambientDetails: Bundle?) {}
        open fun onUpdateAmbient() {}
        open fun onExitAmbient() {}
        open fun onInvalidateAmbientOffload() {}
    }

    private var ambientEnabled = false

    fun onCreate() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}

    fun setAmbientEnabled() {
        ambientEnabled = true
    }

    fun setAmbientOffloadEnabled(enabled: Boolean) {}

    fun setAutoResumeEnabled(enabled: Boolean) {}

    fun isAmbient() = false

    fun dump(prefix: String, fd: FileDescriptor, writer: PrintWriter, args: Array<String>) {
        writer.println("$prefix$tag: ambient enabled=$ambientEnabled")
    }
}
