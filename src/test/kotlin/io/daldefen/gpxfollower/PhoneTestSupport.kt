package io.daldefen.gpxfollower

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import io.daldefen.gpxfollower.route.Route
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A route as a user's GPX file holds it: 19.0 km, 50 m up and 30 m down. */
const val LAKE_LOOP_GPX = """<?xml version="1.0" encoding="UTF-8"?>
<gpx version="1.1" creator="test" xmlns="http://www.topografix.com/GPX/1/1">
  <metadata><name>Lake loop</name></metadata>
  <trk><trkseg>
    <trkpt lat="45.0" lon="6.0"><ele>100</ele></trkpt>
    <trkpt lat="45.1" lon="6.0"><ele>150</ele></trkpt>
    <trkpt lat="45.1" lon="6.1"><ele>120</ele></trkpt>
  </trkseg></trk>
</gpx>"""

val LAKE_LOOP_POINTS = listOf(
    Route.Coordinate(45.0, 6.0, 100.0),
    Route.Coordinate(45.1, 6.0, 150.0),
    Route.Coordinate(45.1, 6.1, 120.0)
)

val context: Context get() = ApplicationProvider.getApplicationContext()

/** Serves text at a content URI, as a document provider does for a picked or shared file. */
fun contentUri(name: String, text: String): Uri {
    val uri = Uri.parse("content://io.daldefen.test.documents/$name")
    shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { text.byteInputStream() }
    return uri
}

fun toasted(text: String) = ShadowToast.showedToast(text)

/** Runs the main looper until the condition holds, letting background work (IO, a server) go on. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("Timed out waiting for $what")
}

fun mapViewOf(activity: Activity) = findView(activity.window.decorView) { it is MapView } as MapView

/** The map that the activity's MapView shows. */
fun mapOf(activity: Activity) = mapOf(mapViewOf(activity))

/** The map that [mapView] hands over once it is ready. */
fun mapOf(mapView: MapView): GoogleMap {
    var map: GoogleMap? = null
    mapView.getMapAsync { map = it }
    waitFor("the map") { map != null }
    return map!!
}

private fun findView(view: View, predicate: (View) -> Boolean): View? {
    if (predicate(view)) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) findView(view.getChildAt(i), predicate)?.let { return it }
    }
    return null
}
