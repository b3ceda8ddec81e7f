/*
 * Holds a route as a list of coordinates drawn as one blue polyline. Its text form is one
 * "latitude,longitude" per line, which toString also writes. The public setCoordinates decodes
 * bytes, draws the points and keeps the text in Save under "route". load reads that entry back, so
 * it finds data only after Save.load has filled Save.
 */
package io.daldefen.gpxfollower.presentation

import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

class Route(map:GoogleMap) {

    companion object {
        const val WHITE = Color.WHITE
        val BLUE = Color.rgb(20, 122, 255)
    }

    private var coordinates = ArrayList<LatLng>()
    private val polyline = map.addPolyline(
        PolylineOptions().color(BLUE)
    ) // Add a new polyline

    var color:Int
        get() = polyline.color
        set(value) { polyline.color = value }

    // Load route from Save if available
    fun load() {
        val value = Save.get("route", "")
        // Nothing saved keeps the current polyline unchanged.
        if (value.isEmpty())
            return
        setCoordinates(value)
    }

    // Parses the bytes as route text and stores it in Save
    fun setCoordinates(byteArray:ByteArray) {
        val str = byteArray.decodeToString()
        setCoordinates(str)
        // Held in memory only; Save.write must run for it to reach the file.
        Save.set("route", str)
    }

    private fun setCoordinates(value: ArrayList<LatLng>) {
        coordinates = value
        // The polyline and coordinates are set from the same list.
        polyline.points = value
    }

    // Parses newline-separated "latitude,longitude" lines
    private fun setCoordinates(string:String) {
        var value = ArrayList<LatLng>()
        for (str in string.split("\n")) {
            if (str.isEmpty())
                continue
            val parts = str.split(",")
            if (parts.size != 2)
                continue

            value.add(LatLng(parts[0].toDouble(), parts[1].toDouble()))
        }
        setCoordinates(value)
    }

    // One "latitude,longitude" line per coordinate
    override fun toString(): String {
        var string = ""
        for (coordinate in coordinates) {
            string += "${coordinate.latitude},${coordinate.longitude}\n"
        }
        return string
    }
}
