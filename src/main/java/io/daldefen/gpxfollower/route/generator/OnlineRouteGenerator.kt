/*
 * Shared contract for generators that build a Route from a URL inside a suspending call.
 */
package io.daldefen.gpxfollower.route.generator

import io.daldefen.gpxfollower.Utils
import io.daldefen.gpxfollower.route.Route
import java.io.IOException
import org.xml.sax.SAXException

interface OnlineRouteGenerator {
    @Throws(Utils.NoMatchException::class, IOException::class, SAXException::class)
    suspend fun fromURL(url: String): Route?
}
