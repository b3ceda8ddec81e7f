/*
 * Unit tests of Utils and UnitLocale. They cover finding a link in shared text, decoding query
 * parameters, matching a host against a domain name, and choosing imperial or metric units by
 * country.
 */
package io.daldefen.gpxfollower

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun findsTheFirstLinkInSharedText() {
        assertEquals(
            "https://www.komoot.com/tour/42?share_token=abc",
            Utils.parseURI("Look at my tour https://www.komoot.com/tour/42?share_token=abc on Komoot").toString()
        )
        // A content URI on its own is accepted as well as a web link. A text whose only link is
        // ftp gives null.
        assertEquals("content://docs/route.gpx", Utils.parseURI("content://docs/route.gpx").toString())
        assertNull(Utils.parseURI("ftp://example.com/route.gpx and no web link"))
    }

    @Test
    fun decodesQueryParameters() {
        assertEquals(
            mapOf("share_token" to "a b", "ref" to "wtd"),
            Utils.searchParams("https://www.komoot.com/tour/42?share_token=a%20b&ref=wtd")
        )
    }

    @Test
    fun matchesADomainWithItsSubdomainsAndSuffix() {
        // Matching works on whole host labels. www subdomains and any suffix such as .com or .de
        // pass, while notkomoot.com and a name that appears only in the path fail.
        assertTrue(Utils.isDomain("komoot", "https://www.komoot.com/tour/42"))
        assertTrue(Utils.isDomain("komoot", "https://komoot.de/tour/42"))
        assertTrue(Utils.isDomain("strava.app.link", "https://strava.app.link/abc"))
        assertFalse(Utils.isDomain("komoot", "https://notkomoot.com/tour/42"))
        assertFalse(Utils.isDomain("strava", "https://example.com/strava"))
    }

    @Test
    fun usesImperialUnitsOnlyInLiberiaMyanmarAndTheUnitedStates() {
        for (country in listOf("US", "LR", "MM")) assertSame(UnitLocale.Imperial, UnitLocale.from(Locale("en", country)))
        // assertSame shows each country maps to one shared instance. An empty country falls back
        // to metric.
        for (country in listOf("GB", "FR", "")) assertSame(UnitLocale.Metric, UnitLocale.from(Locale("en", country)))
    }
}
