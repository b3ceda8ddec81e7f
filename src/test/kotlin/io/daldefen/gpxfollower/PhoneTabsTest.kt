/*
 * Checks the Strava and Komoot tutorial tabs of the phone's MainActivity: their texts, the button
 * that opens each app, and both ways back (the on-screen back button and system back). Komoot is
 * made launchable through the shadow package manager. Strava is left absent, so its button reports
 * it missing.
 */
package io.daldefen.gpxfollower

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import io.daldefen.gpxfollower.route.Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneTabsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun newProcess() = Route.list.clear()

    /**
     * The first tab is recognised by the hint being shown and the back button being gone.
     */
    private fun assertOnFirstTab() {
        compose.onNodeWithText("Import a route to get started").assertIsDisplayed()
        compose.onNodeWithContentDescription("Back button").assertDoesNotExist()
    }

    @Test
    fun stravaTabShowsItsTutorialAndSaysWhenStravaIsMissing() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithContentDescription("Strava").performClick()
            compose.onNodeWithText("Import a route from Strava").assertIsDisplayed()
            compose.onNodeWithText("Go to a Strava activity and make sure it is public, then press on the share button")
                .assertIsDisplayed()
            compose.onNodeWithText("Open Strava").performClick()
            // No Strava activity is registered, so the launch attempt ends in this toast.
            assertTrue(toasted("Strava not installed"))

            compose.onNodeWithContentDescription("Back button").performClick()
            assertOnFirstTab()
        }
    }

    @Test
    fun komootTabOpensKomootAndSystemBackLeavesIt() {
        val komoot = ComponentName("de.komoot.android", "de.komoot.android.Main")
        // A launcher entry for Komoot's package lets the app resolve and start it. The test then
        // reads the component that was started.
        shadowOf(context.packageManager).apply {
            addActivityIfNotPresent(komoot)
            addIntentFilterForActivity(komoot, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.onNodeWithContentDescription("Komoot").performClick()
            compose.onNodeWithText("Go to a Komoot tour and press on the share button").assertIsDisplayed()
            compose.onNodeWithText("Open Komoot").performClick()
            scenario.onActivity { assertEquals(komoot, shadowOf(it).nextStartedActivity.component) }

            // System back through the dispatcher must leave the tab just as the on-screen back
            // button does.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            assertOnFirstTab()
        }
    }
}
