/*
 * Checks imports from web links: Komoot tours and smart tours with share tokens, Strava activities
 * and share codes, plain GPX addresses, and failures. It then calls KomootRouteGenerator.fromURL
 * and Route.fromURL directly to check how a link is dispatched. Each test registers answers on a
 * WebStandIn, then shares or opens a link through MainActivity. Link imports finish in the
 * background, so results are awaited with waitFor instead of being read right after launch.
 */
package io.daldefen.gpxfollower

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import io.daldefen.gpxfollower.route.Route
import io.daldefen.gpxfollower.route.generator.KomootRouteGenerator
import io.daldefen.gpxfollower.web.WebStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneLinkImportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started in newProcess and stopped in stopWeb, so answers registered by one test never reach
     * the next.
     */
    private lateinit var web: WebStandIn

    @Before
    fun newProcess() {
        Route.list.clear()
        web = WebStandIn.start()
    }

    @After
    fun stopWeb() = web.stop()

    private fun share(text: String) = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setClass(context, MainActivity::class.java)
    )

    private fun open(link: String) = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, MainActivity::class.java)
    )

    /** Waits for the import to end, then checks the route shown and the toast. */
    private fun assertImported(name: String, toast: String = "Route imported") {
        // waitFor keeps running the main looper until the toast shows or 10 seconds pass, so the
        // route is only checked once the import has ended.
        waitFor(toast) { toasted(toast) }
        compose.onNodeWithText(name).assertIsDisplayed()
        // single() also fails if the import added the route twice.
        assertEquals(name, Route.list.single().name)
        assertEquals(LAKE_LOOP_POINTS, Route.list.single().coordinates)
    }

    @Test
    fun importsASharedKomootTourWithItsShareToken() {
        web.komootTour("123456", "Around the lake", LAKE_LOOP_POINTS, shareToken = "s3cr3t")
        // The token in the link must match the one registered for tour 123456, and the extra ref
        // parameter must not get in the way.
        share("Check out my tour on komoot https://www.komoot.com/tour/123456?share_token=s3cr3t&ref=wtd").use {
            assertImported("Around the lake")
        }
    }

    @Test
    fun importsAKomootSmartTour() {
        // smart = true goes with the smarttour link below.
        web.komootTour("987", "Smart lake tour", LAKE_LOOP_POINTS, shareToken = "t0k3n", smart = true)
        open("https://www.komoot.com/smarttour/987?share_token=t0k3n").use {
            assertImported("Smart lake tour")
        }
    }

    @Test
    fun importsAStravaActivity() {
        web.stravaActivity("555", "Morning Ride", LAKE_LOOP_POINTS)
        share("https://www.strava.com/activities/555").use {
            assertImported("Morning Ride")
        }
    }

    @Test
    fun importsAStravaShareLink() {
        // The short share code has to be resolved to activity 555 first, so both answers are
        // registered.
        web.stravaShareLink("aBcD3f", "555")
        web.stravaActivity("555", "Morning Ride", LAKE_LOOP_POINTS)
        share("Check out my activity on Strava: https://strava.app.link/aBcD3f").use {
            assertImported("Morning Ride")
        }
    }

    @Test
    fun refusesAPrivateStravaActivity() {
        // A share code that resolves to no activity must end in the "must be public" refusal and
        // leave the list empty.
        web.stravaShareLink("pr1v4te", null)
        share("https://strava.app.link/pr1v4te").use {
            waitFor("the refusal") { toasted("Strava route must be public to be imported") }
            assertTrue(Route.list.isEmpty())
        }
    }

    @Test
    fun importsAGpxLink() {
        web.file("https://example.com/routes/lake.gpx", LAKE_LOOP_GPX)
        open("https://example.com/routes/lake.gpx").use {
            assertImported("Lake loop")
        }
    }

    @Test
    fun saysSoWhenTheLinkAnswersAnError() {
        // Nothing is registered for this address, so the fetch fails, no route is added and the
        // hint stays.
        share("https://example.com/routes/missing.gpx").use {
            waitFor("the error") { toasted("An error occurred while importing the route") }
            assertTrue(Route.list.isEmpty())
            compose.onNodeWithText("Import a route to get started").assertIsDisplayed()
        }
    }

    @Test
    fun takesTheKomootIdSmartFlagAndTokenFromTheLink() = runBlocking {
        // Two tours share id 42. The path picks the plain or the smart one, and for the smart one
        // the share_token must match, so the wrong token throws.
        web.komootTour("42", "Tour 42", LAKE_LOOP_POINTS)
        web.komootTour("42", "Smart tour 42", LAKE_LOOP_POINTS, shareToken = "abc", smart = true)
        assertEquals("Tour 42", KomootRouteGenerator.fromURL("https://www.komoot.de/tour/42?ref=wtd").name)
        assertEquals("Smart tour 42", KomootRouteGenerator.fromURL("https://www.komoot.de/smarttour/42?share_token=abc").name)
        assertThrows(Exception::class.java) {
            runBlocking { KomootRouteGenerator.fromURL("https://www.komoot.de/smarttour/42?share_token=wrong") }
        }
        // runBlocking returns its last value, and assertThrows returns a Throwable; ending with
        // Unit makes the test method return Unit, as JUnit 4 requires.
        Unit
    }

    @Test
    fun choosesTheGeneratorByTheLinksDomain() = runBlocking {
        // Only the host decides. The third link has komoot/tour/7 in its path on another domain
        // and is still read as a GPX file. A bare file name with no scheme fails with "Invalid
        // URL".
        web.komootTour("7", "Komoot tour", LAKE_LOOP_POINTS, shareToken = "k")
        web.stravaActivity("7", "Strava activity", LAKE_LOOP_POINTS)
        web.file("https://maps.example.org/komoot/tour/7", LAKE_LOOP_GPX)
        assertEquals("Komoot tour", Route.fromURL("https://komoot.com/tour/7?share_token=k").name)
        assertEquals("Strava activity", Route.fromURL("https://www.strava.com/activities/7").name)
        assertEquals("Lake loop", Route.fromURL("https://maps.example.org/komoot/tour/7").name)
        assertEquals("Invalid URL", assertThrows(Exception::class.java) { runBlocking { Route.fromURL("lake.gpx") } }.message)
    }
}
