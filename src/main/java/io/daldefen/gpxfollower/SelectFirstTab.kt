/*
 * Acts as a callback that selects the first tab by setting activity.tab to 0.
 */
package io.daldefen.gpxfollower

class SelectFirstTab(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.tab.value = 0
    }
}
