/*
 * Acts as a no-argument callback that launches another app by package name, falling back to a
 * not-installed message when it can't.
 */
package io.daldefen.gpxfollower

import android.widget.Toast

class OpenThirdPartyApp(
    private val activity: MainActivity,
    private val thirdPartyAppPackageName: String,
    private val thirdPartyAppName: String
) : () -> Unit {
    override fun invoke() {
        val navigationApp = activity.packageManager.getLaunchIntentForPackage(thirdPartyAppPackageName)
        // A null launch intent means no launchable app has that package name.
        if (navigationApp != null) {
            activity.startActivity(navigationApp)
        }
        else {
            activity.toast("$thirdPartyAppName not installed", Toast.LENGTH_LONG)
        }
    }
}
