/*
 * Turns a Route into an in-memory GPX 1.1 DOM and serializes it. The constructor builds the whole
 * document at once from the route's name and coordinates, so later changes to the route do not
 * reach it. The three writeToFile overloads all funnel into the OutputStream one, which copies the
 * current document to the stream. The output has one metadata block and one trk holding a single
 * trkseg, with one trkpt per coordinate in list order.
 */
package io.daldefen.gpxfollower.route

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document

class GPXBuilder(route: Route) {

    /**
     * Built once per builder; being a var, it can be replaced before writing, and whatever it
     * holds at that moment is what gets serialized.
     */
    var document = createGPXDocument(route.name, route.coordinates, "DaldeFen - Import GPX")

    fun writeToFile(filePath: String) {
        writeToFile(File(filePath))
    }

    fun writeToFile(file: File) {
        // Opens with append set to false, so an existing file is truncated and replaced; use
        // closes the stream even if the transform throws.
        FileOutputStream(file, false).use { writeToFile(it) }
    }

    fun writeToFile(outputStream: OutputStream) {
        val transformer = TransformerFactory.newInstance().newTransformer()
        val source = DOMSource(document)
        val result = StreamResult(outputStream)
        transformer.transform(source, result)
    }

    companion object {
        /**
         * Elements and attributes are created without namespace-aware calls, so xmlns, xmlns:xsi
         * and xsi:schemaLocation are plain attributes written out literally on the root.
         */
        private fun createGPXDocument(name : String, coordinates : List<Route.Coordinate>, creator : String) : Document {
            val documentBuilderFactory = DocumentBuilderFactory.newInstance()
            val documentBuilder = documentBuilderFactory.newDocumentBuilder()
            val document = documentBuilder.newDocument()

            val gpxElement = document.createElement("gpx")
            gpxElement.setAttribute("version", "1.1")
            gpxElement.setAttribute("creator", creator)
            gpxElement.setAttribute("xmlns", "http://www.topografix.com/GPX/1/1")
            gpxElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance")
            gpxElement.setAttribute("xsi:schemaLocation", "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd")
            document.appendChild(gpxElement)

            val metadataElement = document.createElement("metadata")
            gpxElement.appendChild(metadataElement)

            val nameElement = document.createElement("name")
            nameElement.textContent = name
            metadataElement.appendChild(nameElement)

            val timeElement = document.createElement("time")
            // The trailing 'Z' marks UTC, so the time has to be formatted in UTC, and in ASCII digits
            val timeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            timeFormat.timeZone = TimeZone.getTimeZone("UTC")
            // The metadata time is the moment the builder runs, not when the route was recorded or
            // created.
            timeElement.textContent = timeFormat.format(Date())
            metadataElement.appendChild(timeElement)

            val trkElement = document.createElement("trk")
            gpxElement.appendChild(trkElement)

            val trksegElement = document.createElement("trkseg")
            trkElement.appendChild(trksegElement)

            // GPX puts the track's name in trk, before its segments
            val trackNameElement = document.createElement("name")
            trackNameElement.textContent = name
            // trkseg is already attached at this point, so insertBefore is what places name ahead
            // of it.
            trkElement.insertBefore(trackNameElement, trksegElement)

            // An empty coordinate list still yields an empty trkseg.
            for(coordinate in coordinates) {

                val trkptElement = document.createElement("trkpt")
                // Doubles go through toString, so a latitude of 48.1 becomes lat="48.1"; the
                // coordinate's lng maps to the GPX lon attribute.
                trkptElement.setAttribute("lat", coordinate.lat.toString())
                trkptElement.setAttribute("lon", coordinate.lng.toString())

                val eleElement = document.createElement("ele")
                // Elevation is written for every point, so a coordinate left at its default
                // altitude still gets an ele of "0.0".
                eleElement.textContent = coordinate.alt.toString()
                trkptElement.appendChild(eleElement)

                trksegElement.appendChild(trkptElement)
            }

            return document
        }
    }

}
