// Stands in for Google Play services' maps (com.google.android.gms.maps): no map is drawn. The map
// keeps the polylines, markers, style and camera it is given, and a drag on the view moves the camera
// as a user's gesture does.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlin.math.pow

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class MapView(context: Context) : FrameLayout(context) {
    private val map = GoogleMap()
    private var lastX = 0f
    private var lastY = 0f

    /**
     * These lifecycle calls do nothing here. The real MapView needs them forwarded from its host.
     */
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}

    /** Hands the map over later, on the main thread, as the real view does once it is loaded. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            map.drag(event.x - lastX, event.y - lastY)
        }
        lastX = event.x
        lastY = event.y
        return true
    }
}

class GoogleMap internal constructor() {
    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_GESTURE = 1
            const val REASON_API_ANIMATION = 2
            const val REASON_DEVELOPER_ANIMATION = 3
        }
    }

    val polylines = mutableListOf<Polyline>()
    val markers = mutableListOf<Marker>()
    var style: MapStyleOptions? = null
        private set
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
        private set
    private var moveListener: OnCameraMoveListener? = null
    private var moveStartedListener: OnCameraMoveStartedListener? = null

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(options).also { polylines.add(it) }

    fun addMarker(options: MarkerOptions): Marker? = Marker(options).also { markers.add(it) }

    fun clear() {
        polylines.clear()
        markers.clear()
    }

    fun setMapStyle(style: MapStyleOptions?): Boolean {
        this.style = style
        // The stub stores any style and always returns true. The real map returns false when the
        // style cannot be parsed.
        return true
    }

    fun moveCamera(update: CameraUpdate) {
        move(update.apply(cameraPosition), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
    }

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        moveListener = listener
    }

    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) {
        moveStartedListener = listener
    }

    /** Moves the camera by a drag of dx, dy pixels, the world being 256 × 2^zoom pixels wide. */
    internal fun drag(dx: Float, dy: Float) {
        val degreesPerPixel = 360.0 / (256 * 2.0.pow(cameraPosition.zoom.toDouble()))
        val target = cameraPosition.target
        val moved = LatLng(
            (target.latitude + dy * degreesPerPixel).coerceIn(-85.0, 85.0),
            target.longitude - dx * degreesPerPixel
        )
        move(cameraPosition.copy(target = moved), OnCameraMoveStartedListener.REASON_GESTURE)
    }

    private fun move(position: CameraPosition, reason: Int) {
        moveStartedListener?.onCameraMoveStarted(reason)
        // The map keeps its zoom between its limits, 2 and 21.
        cameraPosition = position.copy(zoom = position.zoom.coerceIn(2f, 21f))
        moveListener?.onCameraMove()
    }
}

class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    fun newLatLng(latLng: LatLng) = CameraUpdate { it.copy(target = latLng) }

    /**
     * Padding is ignored and the zoom stays as it was, so only the centre moves. The real update
     * also zooms so the bounds fit.
     */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { it.copy(target = bounds.center) }

    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate { cameraPosition }

    fun zoomTo(zoom: Float) = CameraUpdate { it.copy(zoom = zoom) }
}
