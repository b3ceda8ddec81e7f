/*
 * Robolectric tests for routes. They check that GPX written by GPXBuilder reads back through
 * GPXRouteGenerator with the same name and points, and that the GPX keeps ASCII digits under an
 * Arabic locale. They also cover the distance and height measures, and show that saving keeps only
 * the last route.
 */
package io.daldefen.gpxfollower.route

import io.daldefen.gpxfollower.LAKE_LOOP_POINTS
import io.daldefen.gpxfollower.context
import io.daldefen.gpxfollower.route.generator.GPXRouteGenerator
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class RouteTest {
    @Before
    fun newProcess() = Route.list.clear()

    @Test
    fun gpxWrittenByTheBuilderReadsBackTheSame() {
        val gpx = ByteArrayOutputStream()
        GPXBuilder(Route("Col de la Croix", LAKE_LOOP_POINTS)).writeToFile(gpx)

        val route = GPXRouteGenerator.fromContent(gpx.toString())
        assertEquals("Col de la Croix", route.name)
        assertEquals(LAKE_LOOP_POINTS, route.coordinates)
    }

    @Test
    @Config(qualifiers = "ar")
    fun gpxHasTheTrackNameInTrkAndTheTimeInAsciiDigitsInAnyLocale() {
        val gpx = ByteArrayOutputStream()
        GPXBuilder(Route("Col de la Croix", LAKE_LOOP_POINTS)).writeToFile(gpx)

        val text = gpx.toString()
        assertTrue(text, "<trk><name>Col de la Croix</name><trkseg><trkpt" in text)
        assertTrue(text, Regex("<time>\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ</time>") in text)
    }

    @Test
    fun measuresDistanceClimbAndDescent() {
        val route = Route("Lake loop", LAKE_LOOP_POINTS)
        // The loop's two legs, 0.1° north of about 11.12 km and then 0.1° east at 45.1° north of
        // about 7.85 km, add up to 18.968.
        assertEquals(18.968, route.distance, 0.001)
        assertEquals(50.0, route.positiveHeightDiff, 0.0)
        assertEquals(30.0, route.negativeHeightDiff, 0.0)
        // The byte form holds only latitude and longitude per point, with no height.
        assertEquals("45.0,6.0\n45.1,6.0\n45.1,6.1\n", route.byteArray.decodeToString())
    }

    @Test
    fun savesOnlyTheLastRouteAndSkipsARecordWhoseFileIsGone() {
        Route("Morning ride", LAKE_LOOP_POINTS).save(context)
        val last = Route("Lake loop", LAKE_LOOP_POINTS.reversed())
        last.save(context)

        val loaded = Route.load(context)
        assertEquals(listOf("Lake loop"), loaded.map { it.name })
        assertEquals(LAKE_LOOP_POINTS.reversed(), loaded.single().coordinates)

        // The saved record points at a file; once that file is gone, load drops the record.
        File(last.filePath!!).delete()
        assertTrue(Route.load(context).isEmpty())
    }
}
