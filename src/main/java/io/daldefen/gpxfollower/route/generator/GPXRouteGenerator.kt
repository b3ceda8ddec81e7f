/*
 * Builds a Route from GPX XML held in a local file, a string, or a body fetched from a URL. All
 * three entry points parse with one shared DocumentBuilder and pass the DOM to routeFromDocument.
 * That method takes the name from the first name element and flattens every track point into one
 * coordinate list in document order.
 */
package io.daldefen.gpxfollower.route.generator

import io.daldefen.gpxfollower.Utils
import io.daldefen.gpxfollower.route.Route
import java.io.File
import java.io.IOException
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xml.sax.InputSource
import org.xml.sax.SAXException

class GPXRouteGenerator {
    /**
     * Members live on the companion object, so callers use the class name, and the companion
     * itself serves as an OnlineRouteGenerator.
     */
    companion object : OnlineRouteGenerator {

        /**
         * Created once, on first use of the companion; runCatching swallows a refused feature so
         * the factory still yields a builder.
         */
        private val documentBuilder = DocumentBuilderFactory.newInstance().apply {
            // Keep external entities of untrusted GPX data from being resolved, where the parser supports it
            runCatching { setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        }.newDocumentBuilder()

        @Throws(IOException::class, SAXException::class)
        fun fromPath(path: String): Route {
            return routeFromDocument(documentBuilder.parse(File(path)))
        }

        @Throws(IOException::class, SAXException::class)
        fun fromContent(content: String): Route {
            return routeFromDocument(documentBuilder.parse(InputSource(StringReader(content))))
        }

        @Throws(IOException::class, SAXException::class)
        override suspend fun fromURL(url: String): Route {
            return fromContent(Utils.fetch(url))
        }

        private fun routeFromDocument(document: Document): Route {
            return Route(
                name = parseName(document), coordinates = parseCoordinates(document)
            )
        }

        private fun parseName(document: Document): String {
            // Searches the whole document, so the first name element anywhere wins; with none,
            // item(0) is null and reading textContent throws a NullPointerException.
            return document.getElementsByTagName("name").item(0).textContent
        }

        private fun parseCoordinates(document: Document): List<Route.Coordinate> {
            val coordinates = mutableListOf<Route.Coordinate>()
            val trkElements = document.getElementsByTagName("trk")

            // Segments and tracks are concatenated without breaks: two segments of 3 and 2 points
            // yield 5 coordinates.
            for (i in 0 until trkElements.length) {
                val trkElement = trkElements.item(i) as Element
                val trkSegElements = trkElement.getElementsByTagName("trkseg")

                for (j in 0 until trkSegElements.length) {
                    val trkSegElement = trkSegElements.item(j) as Element
                    val trkptElements = trkSegElement.getElementsByTagName("trkpt")

                    for (k in 0 until trkptElements.length) {
                        val trkptElement = trkptElements.item(k) as Element

                        val latitude = trkptElement.getAttribute("lat").toDouble()
                        val longitude = trkptElement.getAttribute("lon").toDouble()
                        val altitude = trkptElement.getElementsByTagName("ele").item(0).textContent.toDouble()

                        coordinates.add(Route.Coordinate(latitude, longitude, altitude))
                    }
                }
            }

            return coordinates
        }
    }
}
