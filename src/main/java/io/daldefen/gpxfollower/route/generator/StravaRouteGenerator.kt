/*
 * Turns a Strava activity link into a Route. Share links on strava.app.link are first resolved to
 * an activity URL. The activity page is then fetched, the JSON embedded in its HTML is extracted
 * and unescaped, and the activity's name and coordinate streams are read from it.
 */
package io.daldefen.gpxfollower.route.generator

import io.daldefen.gpxfollower.Utils
import io.daldefen.gpxfollower.route.Route
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class StravaRouteGenerator {
    class PrivateRouteException: Exception("This Strava route is private")

    companion object: OnlineRouteGenerator {
        override suspend fun fromURL(url: String): Route = coroutineScope {
            // Only share links need the extra fetch; any other URL is fetched as given.
            val routeURL = if (Utils.isDomain("strava.app.link", url))
                unveilShareLink(url)
            else url

            val routeData = fetchRouteData(routeURL)
            Route(
                    parseName(routeData),
                    parseCoordinates(routeData)
            )
        }

        private suspend fun fetchRouteData(url: String): JSONObject {
            val html = Utils.fetch(url)
            // The capture takes everything between the attribute's single quotes up to the closing
            // bracket.
            val jsonData = Utils.parseStr("data-react-class='ActivityPublic' data-react-props='(.+)'>", html)
            // The activity JSON sits HTML-escaped inside the data-react-props attribute, so it is
            // unescaped before parsing, &amp; last so that an escaped entity stays as text.
            return JSONObject(jsonData.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"))
        }

        /**
         * Resolves a strava.app.link share link to the activity URL it points to.
         * Throws [PrivateRouteException] when the page holds no activity link.
         */
        private suspend fun unveilShareLink(url: String): String {
            val thanksPage = Utils.fetch(url)

            try {
                // Only the numeric id is captured, so the returned URL is rebuilt in plain
                // activity form whatever else the page's link carried.
                val routeId = Utils.parseStr("https://www.strava.com/activities/(\\d+)", thanksPage)
                return "https://www.strava.com/activities/$routeId"
            } catch (e: Utils.NoMatchException) { throw PrivateRouteException() }
        }

        private fun parseName(data: JSONObject): String {
            return data.getJSONObject("activity").getString("name")
        }

        private fun parseCoordinates(data: JSONObject): List<Route.Coordinate> {
            val streams = data.getJSONObject("activity").getJSONObject("streams")

            val latLngs = streams.getJSONArray("latlng")
            val altitudes = streams.getJSONArray("altitude")

            // Points pair latlng[i] with altitude[i] by index. The latlng array sets the count, so
            // a shorter altitude array makes getDouble throw.
            return (0 until latLngs.length()).map {
                val latLng = latLngs.getJSONArray(it)
                val altitude = altitudes.getDouble(it)

                // Each latlng entry is a two-element array whose values are passed in order,
                // followed by the altitude.
                Route.Coordinate(latLng.getDouble(0), latLng.getDouble(1), altitude)
            }
        }
    }
}
