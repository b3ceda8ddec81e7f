/*
 * Holds a named route of coordinates, computes its derived figures lazily, and keeps a
 * process-wide list of saved routes backed by app-private files. Each saved route has its own GPX
 * file under filesDir/routes named by its id, while one save file holds text records of id, name
 * and creation time, with fields separated by Char(2) and each record ended by Char(3). Saving an
 * instance writes its GPX, adds it to list and then records it; load parses each recorded route's
 * GPX and overwrites its id, name and date from the record. fromURL picks a generator by domain.
 */
package io.daldefen.gpxfollower.route

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.daldefen.gpxfollower.FileManager
import io.daldefen.gpxfollower.Utils
import io.daldefen.gpxfollower.route.generator.GPXRouteGenerator
import io.daldefen.gpxfollower.route.generator.KomootRouteGenerator
import io.daldefen.gpxfollower.route.generator.StravaRouteGenerator
import java.io.File
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class Route(name: String, coordinates: List<Coordinate>) {

    data class Coordinate(var lat: Double = 0.0, var lng: Double = 0.0, var alt: Double = 0.0)

    /**
     * The three sums use 0.0 to mean not yet computed, so a route whose real result is 0 is
     * recomputed on every read.
     */
    private var cachedDistance = 0.0
    private var cachedPositiveHeightDiff = 0.0
    private var cachedNegativeHeightDiff = 0.0
    private var cachedBounds : LatLngBounds? = null
    private var cachedByteArray : ByteArray? = null

    companion object {
        const val MIMETYPE = "application/gpx+xml"
        private const val SAVE_FILE = "routes.save"
        /**
         * Observable Compose list shared across the app; load clears and refills it and returns
         * this same instance.
         */
        var list : SnapshotStateList<Route> = mutableStateListOf()

        fun save(context: Context) {
            if(list.size == 0)
                return

            // Only the last entry is recorded, which relies on the instance save adding the route
            // just before calling this.
            val route = list.last()
            // A record reads id, Char(2), name, Char(2), creation millis, for example "abc" +
            // Char(2) + "Ride" + Char(2) + "1000", and Char(3) is appended as its terminator.
            val data = route.id + Char(2) + route.name + Char(2) + route.dateCreated
            FileManager.write("${context.filesDir.absolutePath}/$SAVE_FILE", "$data${Char(3)}")
        }

        fun load(context: Context) : List<Route> {
            val file = "${context.filesDir.absolutePath}/$SAVE_FILE"
            if(!File(file).exists())
                return emptyList()

            // Splitting on Char(3) leaves an empty piece after the last terminator, which the
            // isEmpty check skips.
            val lines = FileManager.read(file).split(Char(3))
            list.clear()

            for(line in lines) {
                if(line.isEmpty())
                    continue

                val entry = line.split(Char(2))
                // Records with fewer than three fields are dropped; a record whose GPX file fails
                // to parse is logged by the catch below and skipped.
                if(entry.size < 3)
                    continue

                try {
                    val route = fromPath("${directory(context)}/${entry[0]}")
                    route.filePath = "${directory(context)}/${entry[0]}"
                    route.id = entry[0]
                    route.name = entry[1]
                    route.dateCreated = if(entry.size > 2) entry[2].toLong() else System.currentTimeMillis()
                    list.add(route)
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }

            return list
        }

        fun remove(route: Route) {
            list.remove(route)
            if(route.filePath != null) {
                val file = File(route.filePath)
                file.delete()
            }
        }

        /**
         * Creates the routes folder on first use, so the returned path exists before a GPX file is
         * written into it.
         */
        private fun directory(context: Context) : String {
            val path = "${context.filesDir.absolutePath}/routes"
            val folder = File(path)
            if(!folder.exists())
                folder.mkdirs()

            return path
        }

        private fun fromPath(path : String) : Route = GPXRouteGenerator.fromPath(path)

        suspend fun fromURL(url : String) : Route {
            if(!Utils.isValidURL(url))
                throw Exception("Invalid URL")

            // Order matters: a komoot host is tested first, then either Strava form, and anything
            // else is fetched as a plain GPX file. An invalid URL throws before any generator is
            // called.
            return when {
                Utils.isDomain("komoot", url) -> KomootRouteGenerator.fromURL(url)
                Utils.isDomain("strava.app.link", url) || Utils.isDomain("strava", url) -> StravaRouteGenerator.fromURL(url)
                else -> GPXRouteGenerator.fromURL(url)
            }
        }
    }

    private var id : String = UUID.randomUUID().toString()

    var filePath : String? = null
    var dateCreated : Long = System.currentTimeMillis()

    var name: String = ""
        set(value) {
            // Char(3) ends a record in the save file, so it is stripped to stop a name from
            // splitting its record on load.
            field = value.replace(Char(3).toString(), "")
        }

    var coordinates : List<Coordinate> = coordinates

    init {
        // The constructor parameter shadows the property, so this assignment goes through the
        // setter and is filtered as well.
        this.name = name
    }

    val byteArray : ByteArray
        get() {
            if(cachedByteArray != null) {
                return cachedByteArray!!
            }

            // One "lat,lng\n" line per coordinate with altitude dropped, so (1.5, 2.0) gives
            // "1.5,2.0\n"; the bytes are cached after the first read.
            var content = ""
            for(coordinate in coordinates)
                content += "${coordinate.lat},${coordinate.lng}\n"

            cachedByteArray = content.toByteArray()
            return cachedByteArray!!
        }

    val distance : Double
        get() {
            if (cachedDistance == 0.0) {
                var totalDistance = 0.0
                for (i in 1 until coordinates.size) {
                    val coord1 = coordinates[i - 1]
                    val coord2 = coordinates[i]

                    val lat1 = Math.toRadians(coord1.lat)
                    val lng1 = Math.toRadians(coord1.lng)
                    val lat2 = Math.toRadians(coord2.lat)
                    val lng2 = Math.toRadians(coord2.lng)

                    val dLat = lat2 - lat1
                    val dLng = lng2 - lng1

                    // Haversine per consecutive pair, summed in km: two points one degree of
                    // latitude apart on one meridian give dLat ≈ 0.01745 rad, c ≈ 0.01745 and
                    // about 111.2 km. Fewer than two coordinates give 0.
                    val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLng / 2).pow(2)
                    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
                    totalDistance += 6371 * c // Earth's radius in km
                }
                cachedDistance = totalDistance
            }

            return cachedDistance
        }

    val positiveHeightDiff : Double
        get() {
            if (cachedPositiveHeightDiff == 0.0) {
                var posDiff = 0.0

                for (i in 1 until coordinates.size) {
                    // Only rises are summed: altitudes 100, 120, 110, 130 give 20 + 20 = 40 here,
                    // while negativeHeightDiff gets the single 10 drop.
                    if (coordinates[i].alt > coordinates[i-1].alt) {
                        posDiff += coordinates[i].alt - coordinates[i-1].alt
                    }
                }

                cachedPositiveHeightDiff = posDiff
            }

            return cachedPositiveHeightDiff
        }

    val negativeHeightDiff : Double
        get() {
            if (cachedNegativeHeightDiff == 0.0) {
                var negDiff = 0.0

                for (i in 1 until coordinates.size) {
                    if (coordinates[i].alt < coordinates[i-1].alt) {
                        negDiff += coordinates[i-1].alt - coordinates[i].alt
                    }
                }

                cachedNegativeHeightDiff = negDiff
            }

            return cachedNegativeHeightDiff
        }

    val bounds : LatLngBounds
        get() {
            if(cachedBounds != null)
                return cachedBounds!!

            var boundsBuilder = LatLngBounds.builder()
            // The built bounds are the smallest box that contains every included coordinate.
            for(coordinate in coordinates)
                boundsBuilder = boundsBuilder.include(LatLng(coordinate.lat, coordinate.lng))

            cachedBounds = boundsBuilder.build()
            return cachedBounds!!
        }

    fun save(context: Context) {
        // The file is named by id, the same value load later uses to locate it.
        filePath = "${directory(context)}/$id"
        GPXBuilder(this).writeToFile(filePath!!)

        // Adding before the companion save matters, since that call records list.last().
        list.add(this)
        Route.save(context)
    }

}
