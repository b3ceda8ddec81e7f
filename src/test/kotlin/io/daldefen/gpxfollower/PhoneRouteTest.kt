/*
 * Covers what the phone does with an imported route: the map polyline and camera, distance and
 * climb stats in metric or imperial units by locale, saving as GPX to Downloads, sharing the GPX
 * text, sending it to the watch activity, and reloading saved routes after a restart. Each test
 * first imports LAKE_LOOP_GPX through a VIEW intent in startWithLakeLoop. Saving goes through
 * TestMediaStore, registered under MediaStore's authority, which writes into the cache folder so
 * tests can read the file back with GPXRouteGenerator.
 */
package io.daldefen.gpxfollower

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.maps.model.LatLng
import io.daldefen.gpxfollower.route.Route
import io.daldefen.gpxfollower.route.generator.GPXRouteGenerator
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import io.daldefen.gpxfollower.presentation.MainActivity as WatchActivity

@RunWith(RobolectricTestRunner::class)
class PhoneRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The map's polyline holds plain LatLng values, so elevation is dropped for the comparison.
     */
    private val lakeLoopLatLngs = LAKE_LOOP_POINTS.map { LatLng(it.lat, it.lng) }

    @Before
    fun newProcess() = Route.list.clear()

    /**
     * waitForIdle lets the import and the first composition finish before the caller looks for
     * text.
     */
    private fun startWithLakeLoop() = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, contentUri("lake.gpx", LAKE_LOOP_GPX)).setClass(context, MainActivity::class.java)
    ).also { compose.waitForIdle() }

    @Test
    @Config(qualifiers = "en-rGB")
    fun showsTheRouteOnTheMapWithItsStatsInKilometres() {
        startWithLakeLoop().use { scenario ->
            compose.onNodeWithText("Lake loop").assertIsDisplayed()
            // Worked from the three points: 100 to 150 m gives 50 m up, and 150 to 120 m gives 30
            // m down.
            compose.onNodeWithText("19.0 km").assertIsDisplayed()
            compose.onNodeWithText("50 m").assertIsDisplayed()
            compose.onNodeWithText("30 m").assertIsDisplayed()
            scenario.onActivity { activity ->
                val map = mapOf(activity)
                assertEquals(lakeLoopLatLngs, map.polylines.single().points)
                // The expected target is the middle of the points' box, which runs from lat 45.0
                // to 45.1 and lng 6.0 to 6.1.
                assertEquals(LatLng(45.05, 6.05), map.cameraPosition.target)
            }
        }
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun showsTheStatsInMilesAndFeetInTheUnitedStates() {
        startWithLakeLoop().use {
            // The same route in US units: 19.0 km / 1.609 ≈ 11.8 mi, 50 m × 3.281 ≈ 164 ft, and 30
            // m × 3.281 ≈ 98 ft.
            compose.onNodeWithText("11.8 mi").assertIsDisplayed()
            compose.onNodeWithText("164 ft").assertIsDisplayed()
            compose.onNodeWithText("98 ft").assertIsDisplayed()
        }
    }

    /** MediaStore's Downloads, keeping each new file in the cache folder; when full, it takes none. */
    class TestMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * When full, insert returns null, which the app must report as a failed save. Otherwise
         * the new item's URI ends in its DISPLAY_NAME, for example "Lake loop.gpx".
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? =
            if (full) null else Uri.withAppendedPath(uri, values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        /**
         * The last path segment becomes a file name in cacheDir, so saving "Lake loop.gpx" writes
         * cacheDir/Lake loop.gpx in the mode the caller asked for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Kept in the companion so a test can set it before Robolectric builds the provider.
             * Because it is static, each saving test sets it again.
             */
            var full = false
        }
    }

    @Test
    fun savesTheRouteAsGpxInDownloads() {
        TestMediaStore.full = false
        // Registered before launch so the app's MediaStore calls reach this provider.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        startWithLakeLoop().use {
            compose.onNodeWithText("Save").performClick()

            assertTrue(toasted("GPX saved in Downloads"))
            // Reading the written file back with the GPX parser checks a full round trip of name
            // and points.
            val route = GPXRouteGenerator.fromPath(File(context.cacheDir, "Lake loop.gpx").path)
            assertEquals("Lake loop", route.name)
            assertEquals(LAKE_LOOP_POINTS, route.coordinates)
        }
    }

    @Test
    fun saysSoWhenTheFileCannotBeCreated() {
        TestMediaStore.full = true
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        startWithLakeLoop().use {
            compose.onNodeWithText("Save").performClick()
            assertTrue(toasted("Failed to save route"))
        }
    }

    @Test
    fun sharesTheGpxText() {
        startWithLakeLoop().use { scenario ->
            compose.onNodeWithText("Share").performClick()
            scenario.onActivity { activity ->
                val chooser = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                // getParcelableExtra with only a key is deprecated on newer API levels, hence the
                // suppression.
                @Suppress("DEPRECATION")
                val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(Intent.ACTION_SEND, send.action)
                // The shared text must itself be a GPX document that parses back to the same
                // route.
                val route = GPXRouteGenerator.fromContent(send.getStringExtra(Intent.EXTRA_TEXT)!!)
                assertEquals("Lake loop", route.name)
                assertEquals(LAKE_LOOP_POINTS, route.coordinates)
            }
        }
    }

    @Test
    fun sendsTheRouteToTheWatch() {
        startWithLakeLoop().use {
            // The watch's activity runs in the same test process, so the phone finds a connected
            // watch and the route reaches its map.
            ActivityScenario.launch(WatchActivity::class.java).use { watch ->
                compose.waitForIdle()
                compose.onNodeWithText("Show on my smartwatch").performClick()
                compose.waitForIdle()

                // "Route updated" is the toast the watch shows when it receives a route.
                assertTrue(toasted("Route updated on your watch"))
                assertTrue(toasted("Route updated"))
                watch.onActivity { assertEquals(lakeLoopLatLngs, mapOf(it).polylines.single().points) }
            }
        }
    }

    @Test
    fun saysSoWhenNoWatchIsConnected() {
        // No watch activity is running here, so the send finds no device.
        startWithLakeLoop().use {
            compose.onNodeWithText("Show on my smartwatch").performClick()
            assertTrue(toasted("No device with GPX Follower connected"))
        }
    }

    @Test
    fun keepsImportedRoutesAcrossARestart() {
        // Closing the scenario and clearing the static list mimics a process restart, so the route
        // must come back from what the import saved.
        startWithLakeLoop().close()
        Route.list.clear()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Lake loop").assertIsDisplayed()
        }
    }
}
