/*
 * Launches MainActivity and checks that, with no fix yet, the screen shows a speed of "0.0" and
 * the unit "km/h".
 */
package io.daldefen.gpxfollower.presentation

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class WatchStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheMapWithTheSpeed() {
        compose.onNodeWithText("0.0").assertIsDisplayed()
        compose.onNodeWithText("km/h").assertIsDisplayed()
    }
}
