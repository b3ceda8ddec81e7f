package io.daldefen.gpxfollower.presentation

import android.Manifest
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import com.google.android.gms.maps.MapView
import io.daldefen.gpxfollower.context
import java.io.File
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** A watch that has never saved anything: Save.load starts from an empty save file. */
fun freshSave() {
    File(context.filesDir, "save").writeText("")
    Save.load(context)
}

fun grantLocation() = shadowOf(context as Application)
    .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** The GPS gives a fix. */
fun fix(latitude: Double, longitude: Double, speed: Float = 0f, bearing: Float = 0f) {
    val location = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        this.speed = speed
        this.bearing = bearing
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).simulateLocation(location)
    idleFor(1000)
}

private val sensorManager get() = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

fun installRotationSensor() = shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))

/** The rotation-vector sensor reads a heading of [degrees] (the watch lying flat, turned about its z axis). */
fun heading(degrees: Double) {
    val half = Math.toRadians(-degrees) / 2
    val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build()
    )
}

/** Runs the main looper's clock on, so that animations finish. */
fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** A turn of the watch's crown by [value] on the scroll axis. */
fun rotaryScroll(value: Float): MotionEvent {
    val properties = MotionEvent.PointerProperties().apply { id = 0 }
    val coords = MotionEvent.PointerCoords().apply { setAxisValue(MotionEvent.AXIS_SCROLL, value) }
    return MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, arrayOf(properties), arrayOf(coords),
        0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_ROTARY_ENCODER, 0)
}

/** A finger dragged across the map by 100 pixels. */
fun drag(mapView: MapView) {
    for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)) {
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100f, 0))
    }
}

fun rawText(id: Int) = context.resources.openRawResource(id).bufferedReader().use { it.readText() }

/** The marker shows the arrow drawn from [drawable]. */
fun assertArrow(marker: com.google.android.gms.maps.model.Marker, drawable: Int) =
    org.junit.Assert.assertEquals(drawable, shadowOf(marker.getIcon()!!.bitmap).createdFromResId)
