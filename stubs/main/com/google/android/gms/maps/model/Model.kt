// Stands in for Google Play services' map model (com.google.android.gms.maps.model): plain values
// that the map stand-in keeps.
package com.google.android.gms.maps.model

import android.content.Context
import android.graphics.Bitmap

data class LatLng(val latitude: Double, val longitude: Double)

data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    val center: LatLng
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng): Builder = apply { points.add(point) }

        fun build(): LatLngBounds {
            check(points.isNotEmpty()) { "No included points" }
            return LatLngBounds(
                LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
                LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude })
            )
        }
    }

    companion object {
        fun builder() = Builder()
    }
}

data class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float, val bearing: Float) {
    class Builder(private var position: CameraPosition) {
        fun bearing(bearing: Float): Builder = apply { position = position.copy(bearing = bearing) }

        fun build() = position
    }
}

class PolylineOptions {
    internal val points = mutableListOf<LatLng>()
    internal var color = 0xFF000000.toInt()

    fun addAll(points: Iterable<LatLng>): PolylineOptions = apply { this.points.addAll(points) }

    fun color(color: Int): PolylineOptions = apply { this.color = color }
}

class Polyline internal constructor(options: PolylineOptions) {
    var points: List<LatLng> = options.points.toList()
        set(value) {
            field = value.toList()
        }
    var color = options.color
}

class MarkerOptions {
    internal var icon: BitmapDescriptor? = null
    internal var position = LatLng(0.0, 0.0)
    internal var visible = true

    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { this.icon = icon }

    fun position(position: LatLng): MarkerOptions = apply { this.position = position }

    /**
     * anchor and flat are ignored here, and no marker keeps them. In Play services they set the
     * icon's anchor point and whether the marker lies flat on the map.
     */
    fun anchor(u: Float, v: Float): MarkerOptions = this

    fun visible(visible: Boolean): MarkerOptions = apply { this.visible = visible }

    fun flat(flat: Boolean): MarkerOptions = this
}

class Marker internal constructor(options: MarkerOptions) {
    private var descriptor = options.icon
    var position = options.position
    var rotation = 0f
    var isVisible = options.visible

    fun setIcon(icon: BitmapDescriptor?) {
        descriptor = icon
    }

    fun getIcon() = descriptor
}

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

class MapStyleOptions(val json: String) {
    companion object {
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
