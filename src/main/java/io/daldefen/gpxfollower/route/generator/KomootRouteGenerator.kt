/*
 * Turns a Komoot tour or smart tour URL into a Route by making two Komoot API requests, one for
 * the tour's name and one for its coordinates. The id, smart flag and optional share token are
 * taken from the URL once and shared by both requests, which run concurrently.
 */
package io.daldefen.gpxfollower.route.generator

import io.daldefen.gpxfollower.Utils
import io.daldefen.gpxfollower.route.Route
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class KomootRouteGenerator {
    companion object : OnlineRouteGenerator {
        @Throws(Utils.NoMatchException::class, UnsupportedEncodingException::class, MalformedURLException::class)
        override suspend fun fromURL(url: String): Route {
            // The pattern's digits after /tour/ or /smarttour/ become the id; the share token is
            // whatever searchParams maps to share_token, or null, which leaves it out of both
            // request URLs.
            return fromKomootId(
                id = Utils.parseStr("\\/(?:smart)?tour\\/(\\d+)", url),
                isSmart = url.contains("/smarttour/"),
                shareToken = Utils.searchParams(url)["share_token"],
            )
        }

        private suspend fun fromKomootId(id: String, isSmart: Boolean, shareToken: String? = null): Route {
            // Both requests run concurrently in this scope; if either fails, the scope cancels the
            // other and rethrows, so no partial Route is built.
            return coroutineScope {
                val nameAsync = async { fetchName(id, isSmart, shareToken) }
                val coordinatesAsync = async { fetchCoordinates(id, isSmart, shareToken) }
                Route(
                    name = nameAsync.await(),
                    coordinates = coordinatesAsync.await()
                )
            }
        }

        private suspend fun fetchName(id: String, isSmart: Boolean, shareToken: String?): String {
            // Smart tours use the smart_ path prefix: id 12345 with isSmart true and no token
            // requests smart_tours/12345.
            val apiResponse =
                Utils.fetch("https://api.komoot.de/v007/${if (isSmart) "smart_" else ""}tours/${id}${if (shareToken != null) "?share_token=$shareToken" else ""}")
            return JSONObject(apiResponse).getString("name")
        }

        private suspend fun fetchCoordinates(id: String, isSmart: Boolean, shareToken: String?): List<Route.Coordinate> {
            val apiResponse =
                Utils.fetch("https://api.komoot.de/v007/${if (isSmart) "smart_" else ""}tours/${id}/coordinates${if (shareToken != null) "?share_token=$shareToken" else ""}")
            // getJSONArray and each getDouble throw JSONException when items, lat, lng or alt is
            // missing; points keep the API's order.
            val itemsJSONArray = JSONObject(apiResponse).getJSONArray("items")
            val coordinates = mutableListOf<Route.Coordinate>()
            for (i in 0 until itemsJSONArray.length()) {
                val coordinateJSONObject = itemsJSONArray.getJSONObject(i)
                coordinates.add(
                    Route.Coordinate(
                        lat = coordinateJSONObject.getDouble("lat"),
                        lng = coordinateJSONObject.getDouble("lng"),
                        alt = coordinateJSONObject.getDouble("alt")
                    )
                )
            }
            return coordinates
        }
    }
}
