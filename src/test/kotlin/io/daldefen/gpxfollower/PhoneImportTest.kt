/*
 * Drives the phone's MainActivity through each way a GPX file can arrive: the document picker, a
 * VIEW intent with a content URI, and SEND text that holds such a URI. It also covers input that
 * must be refused. Files are served by contentUri, and results are read from toasts, the Compose
 * tree and the static Route.list. pickFile and start return the ActivityScenario, which each test
 * closes with use.
 */
package io.daldefen.gpxfollower

import android.app.Activity
import android.content.Intent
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PhoneImportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Route.list is static, so it is cleared before each test; otherwise a route from an earlier
     * test would hide the hint or break single().
     */
    @Before
    fun newProcess() = Route.list.clear()

    /** Clicks "GPX file" and answers the document picker with [picked] (null: cancelled). */
    private fun pickFile(picked: Intent?) = ActivityScenario.launch(MainActivity::class.java).also { scenario ->
        compose.onNodeWithContentDescription("GPX file").performClick()
        // The click must have started an ACTION_OPEN_DOCUMENT request for result. The shadow then
        // hands the answer back as the picker would, and waitForIdle lets Compose redraw before
        // the caller asserts.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            // A null pick answers RESULT_CANCELED with no data, which the app reports as "No file
            // selected".
            val result = if (picked == null) Activity.RESULT_CANCELED else Activity.RESULT_OK
            shadowOf(activity).receiveResult(request.intent, result, picked)
        }
        compose.waitForIdle()
    }

    private fun start(intent: Intent) =
        ActivityScenario.launch<MainActivity>(intent.setClass(context, MainActivity::class.java))

    @Test
    fun importsThePickedGpxFile() {
        pickFile(Intent().setData(contentUri("lake.gpx", LAKE_LOOP_GPX))).use {
            compose.onNodeWithText("Lake loop").assertIsDisplayed()
            assertTrue(toasted("GPX file imported"))
            // Comparing coordinates checks elevations too, since each Coordinate keeps the ele
            // value from the file.
            assertEquals(LAKE_LOOP_POINTS, Route.list.single().coordinates)
        }
    }

    @Test
    fun refusesAFileThatIsNotGpx() {
        pickFile(Intent().setData(contentUri("notes.txt", "shopping list"))).use {
            assertTrue(toasted("Invalid GPX file"))
            assertTrue(Route.list.isEmpty())
            compose.onNodeWithText("Import a route to get started").assertIsDisplayed()
        }
    }

    @Test
    fun saysSoWhenThePickerIsCancelled() {
        pickFile(null).use {
            assertTrue(toasted("No file selected"))
            assertTrue(Route.list.isEmpty())
        }
    }

    @Test
    fun importsAGpxFileOpenedWithTheApp() {
        start(Intent(Intent.ACTION_VIEW, contentUri("lake.gpx", LAKE_LOOP_GPX))).use {
            compose.onNodeWithText("Lake loop").assertIsDisplayed()
            // showedToast only tells whether a toast with that text appeared, so both toasts are
            // checked but not their order.
            assertTrue(toasted("Importing route..."))
            assertTrue(toasted("GPX file imported"))
        }
    }

    @Test
    fun importsAGpxFileSharedAsText() {
        val uri = contentUri("shared.gpx", LAKE_LOOP_GPX)
        // The URI follows other words, so the app has to find the link inside the shared text.
        start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "My route: $uri")).use {
            compose.onNodeWithText("Lake loop").assertIsDisplayed()
            assertTrue(toasted("GPX file imported"))
        }
    }

    @Test
    fun refusesSharedTextWithoutALinkAndOtherActions() {
        start(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "no link in here")).use {
            assertTrue(toasted("Input file not supported"))
        }
        // Without the reset, the toast from the first launch would satisfy the second check on its
        // own.
        ShadowToast.reset()
        start(Intent(Intent.ACTION_EDIT)).use {
            assertTrue(toasted("Input file not supported"))
            assertTrue(Route.list.isEmpty())
        }
    }
}
