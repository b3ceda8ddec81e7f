/*
 * Draws the current-position arrow as a flat marker centered on the position. The marker shows one
 * of three arrow images, and its rotation, position and visibility follow whatever is assigned to
 * the matching properties. The marker is created in init from the starting property values, after
 * icons is built. Assigning isLost or isAmbient picks the image again through update.
 */
package io.daldefen.gpxfollower.presentation

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.daldefen.gpxfollower.R

class NavigationCursor(context: Context, map: GoogleMap) {

    companion object {
        /**
         * Each index is that image's place in icons, so the enum order and the list order must
         * agree.
         */
        enum class Arrow(val index:Int) {
            LOST(0), NORMAL(1), AMBIENT(2)
        }
    }

    private var currentArrow:Arrow = Arrow.LOST
    /**
     * Built once per cursor in the order lost, normal, ambient, to match Arrow.index.
     */
    private val icons:List<BitmapDescriptor> = listOf(
        BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmap(
                context,
                R.drawable.navigation_arrow_lost
            )
        ),
        BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmap(
                context,
                R.drawable.navigation_arrow
            )
        ),
        BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmap(
                context,
                R.drawable.navigation_arrow_ambient
            )
        )
    )
    private val marker:Marker

    /**
     * Starts true, which matches the LOST arrow the marker is created with.
     */
    var isLost = true
        set(value) {
            field = value
            update()
        }
    var orientation = 0f
        set(value) {
            field = value
            marker.rotation = value
        }
    var position = LatLng(0.0, 0.0)
        set(value) {
            field = value
            marker.position = value
        }
    var isAmbient = false
        set(value) {
            field = value
            update()
        }
    var isVisible = true
        set(value) {
            field = value
            marker.isVisible = value
        }

    private fun setCurrentArrow(value:Arrow) {
        currentArrow = value
        marker.setIcon(icons[value.index])
    }

    /**
     * Lost wins over ambient: isLost=true with isAmbient=true gives LOST, and isLost=false with
     * isAmbient=true gives AMBIENT.
     */
    private fun update() {
        if (isLost) {
            setCurrentArrow(Arrow.LOST)
        } else {
            setCurrentArrow(if (isAmbient) Arrow.AMBIENT else Arrow.NORMAL)
        }
    }

    init {
        // The !! throws if addMarker returns null, so a cursor never exists without its marker.
        marker = map.addMarker(
            MarkerOptions()
                .icon(icons[currentArrow.index])
                .position(position)
                .anchor(0.5f, 0.5f)
                .visible(isVisible)
                .flat(true)
        )!!
    }
}
