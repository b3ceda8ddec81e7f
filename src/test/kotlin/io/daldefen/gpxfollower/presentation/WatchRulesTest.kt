/*
 * Robolectric tests for four watch-side rules, each starting from an empty save and a map from
 * mapOf over a new MapView. They check that Route parses and stores its coordinate text, that Save
 * writes and reads its file format, that Utils.getNearestAngle turns the short way round, and
 * which arrow NavigationCursor shows.
 */
package io.daldefen.gpxfollower.presentation

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import io.daldefen.gpxfollower.R
import io.daldefen.gpxfollower.context
import io.daldefen.gpxfollower.mapOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchRulesTest {
    private lateinit var map: GoogleMap

    @Before
    fun newWatch() {
        // Without this, values such as "route" or "zoom" written by an earlier test would still be
        // in Save.
        freshSave()
        map = mapOf(MapView(context))
    }

    @Test
    fun routeTextSkipsBadLinesAndRoundTrips() {
        val route = Route(map)
        // Of the five lines, the blank one, "not a point" and the three-field "1,2,3" give no
        // point, so only two points reach the single polyline.
        route.setCoordinates("45.5,6.25\n\nnot a point\n1,2,3\n-45.0,-6.5\n".toByteArray())
        assertEquals(listOf(LatLng(45.5, 6.25), LatLng(-45.0, -6.5)), map.polylines.single().points)
        // The text holds only the kept points, each ending in a newline.
        assertEquals("45.5,6.25\n-45.0,-6.5\n", route.toString())

        assertThrows(NumberFormatException::class.java) { route.setCoordinates("45.5,east\n".toByteArray()) }
        // The failed call left Save as it was, and what Save holds is the raw text given earlier,
        // bad lines included.
        assertEquals("45.5,6.25\n\nnot a point\n1,2,3\n-45.0,-6.5\n", Save.get("route", ""))

        val reloaded = Route(map)
        // load reads the "route" text back from Save.
        reloaded.load()
        assertEquals(route.toString(), reloaded.toString())
    }

    @Test
    fun saveWritesItsFormatAndLoadsItBack() {
        Save.set("zoom", "12.5")
        Save.write(context)
        val file = File(context.filesDir, "save")
        // The expected text is the file byte for byte, for the one key set after freshSave.
        assertEquals("\u0001zoom\u00002" + "12.5\u00003", file.readText())

        file.writeText("\u0001zoom\u00002" + "11.0\u00003broken\u00003")
        Save.load(context)
        assertEquals("11.0", Save.get("zoom", ""))
        // The trailing "broken" key has no value part, so it is not loaded and get falls back to
        // its default.
        assertEquals("none", Save.get("broken", "none"))
    }

    @Test
    fun nearestAngleTurnsTheShortWayAcross0And360() {
        // From 350 to 10 is +20, so the result is 370 rather than 10.
        assertEquals(370f, Utils.getNearestAngle(350f, 10f))
        assertEquals(-10f, Utils.getNearestAngle(10f, 350f))
        assertEquals(100f, Utils.getNearestAngle(90f, 100f))
        // At exactly half a turn the target is kept as given.
        assertEquals(180f, Utils.getNearestAngle(0f, 180f))
    }

    @Test
    fun cursorShowsLostBeforeAmbient() {
        val cursor = NavigationCursor(context, map)
        val marker = map.markers.single()
        // The cursor starts lost, and the lost arrow wins over the ambient one.
        cursor.isAmbient = true
        assertArrow(marker, R.drawable.navigation_arrow_lost)
        cursor.isLost = false
        assertArrow(marker, R.drawable.navigation_arrow_ambient)
        cursor.isAmbient = false
        assertArrow(marker, R.drawable.navigation_arrow)
    }
}
