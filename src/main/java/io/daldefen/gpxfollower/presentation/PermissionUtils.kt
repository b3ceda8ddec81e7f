/*
 * Checks and requests the coarse and fine location permissions. The static helpers report location
 * as granted only when both permissions are held. requestLocationPermissions registers a
 * multiple-permissions launcher on the given activity and launches it at once. It hands the
 * per-permission result map to the optional callback, and each call replaces the stored launcher.
 */
package io.daldefen.gpxfollower.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

class PermissionUtils {

    // Lateinit so that locationPermissionLauncher.launch can be called
    private lateinit var locationPermissionLauncher:ActivityResultLauncher<Array<String>>

    // Helpful utils
    companion object {
        fun isGranted(context:Context, permission:String):Boolean =
            ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED

        // Holding fine location without coarse still counts as not granted.
        fun isLocationGranted(context:Context):Boolean =
            (isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    && isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION))
    }

    // Ask again for location permissions, callback if desired
    fun requestLocationPermissions(
        activity:ComponentActivity, callback:((result:Map<String,Boolean>)->Unit)?=null
    ) {
        // Register the launcher and callback
        locationPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            // Keys are permission names and values tell whether each one was granted; with no
            // callback the result is dropped.
            callback?.invoke(it)
        }
        locationPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }
}
