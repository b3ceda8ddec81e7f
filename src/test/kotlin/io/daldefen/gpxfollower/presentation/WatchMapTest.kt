/*
 * Runs the watch's MainActivity and checks its map. It covers the route kept in Save or received
 * from the phone over the Wearable message API, the cursor and camera following location fixes and
 * heading, crown zoom, the compass and location buttons, and ambient mode. freshSave resets Save
 * before each test. start() launches the activity and stores its GoogleMap in map, and cursor
 * reads that map's markers, so map checks only work after start().
 */
package io.daldefen.gpxfollower.presentation

import android.Manifest
import android.os.Bundle
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.Wearable
import io.daldefen.gpxfollower.R
import io.daldefen.gpxfollower.context
import io.daldefen.gpxfollower.mapOf
import io.daldefen.gpxfollower.mapViewOf
import io.daldefen.gpxfollower.toasted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import io.daldefen.gpxfollower.route.Route as PhoneRoute

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class WatchMapTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set only inside start(), so reading it earlier throws.
     */
    private lateinit var map: GoogleMap
    private val here = LatLng(46.5, 7.5)

    @Before
    fun newWatch() = freshSave()

    private fun start() = ActivityScenario.launch(MainActivity::class.java).also { scenario ->
        scenario.onActivity { map = mapOf(it) }
    }

    /**
     * single() fails unless exactly one marker is on the map, so a second marker would break every
     * cursor check.
     */
    private val cursor get() = map.markers.single()

    @Test
    fun startsWithTheSavedRouteAndZoomAndALostCursor() {
        // The route is stored as lines of "lat,lng", each ending in a newline, and the zoom as
        // text. write persists both before launch.
        Save.set("route", "46.0,7.0\n46.1,7.1\n")
        Save.set("zoom", "12.5")
        Save.write(context)

        start().use { scenario ->
            assertEquals(listOf(LatLng(46.0, 7.0), LatLng(46.1, 7.1)), map.polylines.single().points)
            assertEquals(12.5f, map.cameraPosition.zoom)
            // With no fix yet, the cursor uses the lost arrow.
            assertArrow(cursor, R.drawable.navigation_arrow_lost)
            scenario.onActivity {
                // Starting must ask for fine location.
                assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(it).lastRequestedPermission.requestedPermissions)
            }
        }
    }

    @Test
    fun showsARouteSentFromThePhoneAndKeepsIt() {
        val route = PhoneRoute("Lake loop", listOf(PhoneRoute.Coordinate(45.0, 6.0), PhoneRoute.Coordinate(45.1, 6.1)))
        start().use {
            // The watch node is the one reachable node offering the receive_gpx capability.
            val watch = Wearable.getCapabilityClient(context)
                .getCapability("receive_gpx", CapabilityClient.FILTER_REACHABLE).result.nodes.single().id
            val messages = Wearable.getMessageClient(context)

            // A message on any path other than setRoute must be ignored: the polyline stays empty
            // and no toast appears.
            messages.sendMessage(watch, "other", route.byteArray)
            idleFor(100)
            assertTrue(map.polylines.single().points.isEmpty())
            assertFalse(toasted("Route updated"))

            messages.sendMessage(watch, "setRoute", route.byteArray)
            idleFor(100)
            assertEquals(listOf(LatLng(45.0, 6.0), LatLng(45.1, 6.1)), map.polylines.single().points)
            assertTrue(toasted("Route updated"))

            // After recreate the message still updates the route. Two toasts in total means it was
            // handled once, not also by a leftover listener.
            it.recreate()
            messages.sendMessage(watch, "setRoute", route.byteArray)
            idleFor(100)
            assertEquals(2, ShadowToast.shownToastCount())
        }
        // Once the activity is closed, reloading Save shows the route was persisted in the same
        // lat,lng line format, without elevation.
        Save.load(context)
        assertEquals("45.0,6.0\n45.1,6.1\n", Save.get("route", ""))
    }

    @Test
    fun followsThePositionWithTheSpeedInKilometresPerHour() {
        grantLocation()
        start().use {
            fix(here.latitude, here.longitude, speed = 0.5f)
            // A fix at 0.5 m/s is expected to read 0.0, while 5 m/s below reads 18 km/h (5 × 3.6).
            compose.onNodeWithText("0.0").assertIsDisplayed()
            assertEquals(here, cursor.position)
            assertEquals(here, map.cameraPosition.target)
            assertArrow(cursor, R.drawable.navigation_arrow)

            fix(46.6, 7.6, speed = 5f)
            compose.onNodeWithText("18").assertIsDisplayed()
            compose.onNodeWithText("km/h").assertIsDisplayed()
            assertEquals(LatLng(46.6, 7.6), map.cameraPosition.target)
        }
        // The activity is closed here, so this fix must leave the cursor where it was.
        fix(47.0, 8.0)
        assertEquals(LatLng(46.6, 7.6), cursor.position)
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun showsTheSpeedInMilesPerHourInTheUnitedStates() {
        grantLocation()
        start().use {
            fix(here.latitude, here.longitude, speed = 5f)
            // 5 m/s ≈ 11.2 mph, shown as 11.
            compose.onNodeWithText("11").assertIsDisplayed()
            compose.onNodeWithText("mph").assertIsDisplayed()
        }
    }

    @Test
    fun turnsTheCursorAndTheCameraWithTheHeading() {
        installRotationSensor()
        start().use {
            heading(90.0)
            // The wait gives the turn time to finish before the angles are read.
            idleFor(600)
            assertEquals(90f, cursor.rotation, 0.01f)
            assertEquals(90f, map.cameraPosition.bearing, 0.01f)
        }
    }

    @Test
    fun turnsAtMostEveryTwoSecondsInAmbientModeOrWithTheBearingWhileMoving() {
        grantLocation()
        installRotationSensor()
        start().use { scenario ->
            scenario.onActivity { it.getAmbientCallback().onEnterAmbient(Bundle()) }
            // Sleeping past two seconds in ambient mode lets the 90° heading apply at once, while
            // 180° only 600 ms later is held back. A fix at 5 m/s with bearing 45 then turns the
            // cursor to 45° even inside that window.
            Thread.sleep(2100)
            heading(90.0)
            assertEquals(90f, cursor.rotation, 0.01f)
            heading(180.0)
            idleFor(600)
            assertEquals(90f, cursor.rotation, 0.01f)

            fix(here.latitude, here.longitude, speed = 5f, bearing = 45f)
            assertEquals(45f, cursor.rotation, 0.01f)
        }
    }

    @Test
    fun zoomsWithTheCrown() {
        start().use { scenario ->
            scenario.onActivity { it.dispatchGenericMotionEvent(rotaryScroll(-1f)) }
            // The -1 scroll is expected to give zoom 10.5 and save it as "10.5". The +1 scroll
            // then gives 10.
            assertEquals(10.5f, map.cameraPosition.zoom)
            assertEquals("10.5", Save.get("zoom", ""))
            scenario.onActivity { it.dispatchGenericMotionEvent(rotaryScroll(1f)) }
            assertEquals(10f, map.cameraPosition.zoom)
        }
    }

    @Test
    fun compassLocksNorthAndADragUnlocksThePositionUntilTheLocationButton() {
        grantLocation()
        installRotationSensor()
        start().use { scenario ->
            fix(here.latitude, here.longitude)
            heading(90.0)
            idleFor(600)
            // The compass is the only clickable node here. Pressing it locks the camera bearing to
            // north while the cursor keeps turning with the heading.
            compose.onNode(hasClickAction()).performClick()
            idleFor(600)
            assertEquals(0f, map.cameraPosition.bearing, 0.01f)
            heading(180.0)
            idleFor(600)
            assertEquals(180f, cursor.rotation, 0.01f)
            assertEquals(0f, map.cameraPosition.bearing, 0.01f)

            // A drag moves the camera off the position and brings up the Location button, which
            // recentres the camera and then hides.
            scenario.onActivity { drag(mapViewOf(it)) }
            assertNotEquals(here, map.cameraPosition.target)
            compose.onNodeWithContentDescription("Location").performClick()
            idleFor(100)
            assertEquals(here, map.cameraPosition.target)
            compose.onNodeWithContentDescription("Location").assertDoesNotExist()
        }
    }

    @Test
    fun ambientModeGivesTheMinimalMapAndHidesTheButtons() {
        grantLocation()
        start().use { scenario ->
            fix(here.latitude, here.longitude)
            scenario.onActivity { it.getAmbientCallback().onEnterAmbient(Bundle()) }
            // Ambient mode switches to the minimal style, a white route line and the ambient
            // arrow, and removes every clickable node. Leaving it restores the retro style, the
            // blue line and the normal arrow.
            assertEquals(rawText(R.raw.map_style_minimal), map.style!!.json)
            assertEquals(android.graphics.Color.WHITE, map.polylines.single().color)
            assertArrow(cursor, R.drawable.navigation_arrow_ambient)
            compose.onNode(hasClickAction()).assertDoesNotExist()

            scenario.onActivity { it.getAmbientCallback().onExitAmbient() }
            assertEquals(rawText(R.raw.map_style_retro), map.style!!.json)
            assertEquals(Route.BLUE, map.polylines.single().color)
            assertArrow(cursor, R.drawable.navigation_arrow)
            compose.onNode(hasClickAction()).assertIsDisplayed()
        }
    }
}
