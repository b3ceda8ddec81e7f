package io.daldefen.gpxfollower

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsWithTheImportButtonsAndTheHint() {
        compose.onNodeWithText("GPX file").assertIsDisplayed()
        compose.onNodeWithText("Strava").assertIsDisplayed()
        compose.onNodeWithText("Komoot").assertIsDisplayed()
        compose.onNodeWithText("Import a route to get started").assertIsDisplayed()
    }
}
