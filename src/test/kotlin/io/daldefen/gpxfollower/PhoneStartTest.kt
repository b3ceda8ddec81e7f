/*
 * Checks the phone's first screen. With no routes it shows the three import buttons and the hint.
 * With saved routes it opens on the last one saved, read back from storage.
 */
package io.daldefen.gpxfollower

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import io.daldefen.gpxfollower.route.Route
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun newProcess() = Route.list.clear()

    @Test
    fun startsWithTheImportButtonsAndTheHint() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("GPX file").assertIsDisplayed()
            compose.onNodeWithText("Strava").assertIsDisplayed()
            compose.onNodeWithText("Komoot").assertIsDisplayed()
            compose.onNodeWithText("Import a route to get started").assertIsDisplayed()
        }
    }

    @Test
    fun startsOnTheLastSavedRoute() {
        // Saved in this order, so "Lake loop" is the latest. Clearing the list forces the launch
        // to load from storage.
        Route("Morning ride", LAKE_LOOP_POINTS).save(context)
        Route("Lake loop", LAKE_LOOP_POINTS).save(context)
        Route.list.clear()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Lake loop").assertIsDisplayed()
            compose.onNodeWithText("Import a route to get started").assertDoesNotExist()
        }
    }
}
