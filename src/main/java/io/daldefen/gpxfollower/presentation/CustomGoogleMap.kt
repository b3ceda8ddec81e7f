/*
 * Wraps a Google MapView for a Wear Compose screen that shows a navigation cursor and a route,
 * follows GPS position from the fused location provider, and turns the view with the
 * rotation-vector sensor. Location fixes arrive about every 700 ms and go through
 * setCurrentLocation, which moves the cursor and, while lockedOnPos, the camera. Sensor readings
 * go from OrientationManager to setOrientation or orientTo, which turn the cursor and, unless
 * lockedOnNorth, the camera. Compose states (speed, text color, ambient mode, position lock,
 * camera bearing) drive the overlay text and buttons. The map, cursor and route exist only after
 * the getMapAsync callback, so the sensor and location handlers check map.isInitialized first.
 */
package io.daldefen.gpxfollower.presentation

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.ButtonDefaults
import androidx.wear.compose.material.Icon
import androidx.wear.compose.material.Text
import androidx.wear.compose.material.TimeText
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import io.daldefen.gpxfollower.R
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

class CustomGoogleMap(private var context: Context) {

    // Class constants and color definitions
    companion object {
        /**
         * Starting value of currentZoom, and the fallback when no zoom has been saved yet.
         */
        private const val DEFAULT_ZOOM = 10f
        /**
         * Dark text for the full map style; whiteColorText is used over the ambient style.
         */
        private val blackColorText = Color(0xFF1F1F1F)
        private val whiteColorText = Color(0xFFF1F1F1)
    }

    // Reference to the Google Map object (initialized later)
    private lateinit var map: GoogleMap

    /**
     * Assigned in the getMapAsync callback; any earlier access throws
     * UninitializedPropertyAccessException, including through the isCurrentlyLocated setter.
     */
    private lateinit var navigationCursor: NavigationCursor

    // Reference to the route object that displays path lines
    lateinit var route: Route

    // Whether a location update has been received; the cursor is shown as lost otherwise
    private var isCurrentlyLocated: Boolean = false
        set(value) {
            // Every write is mirrored to the cursor, so the cursor shows as lost whenever this is
            // false.
            field = value
            navigationCursor.isLost = !field
        }

    // Last location received
    private var lastLocation: Location? = null

    // Orientation of the cursor
    private var orientation: Float = 0f

    // "Locked on north" indicates if the map's orientation is forced to face north even
    // if the user is moving/rotating. The compass button toggles this.
    private var lockedOnNorth: Boolean = false

    // Used to provide the latest location updates from the user’s GPS
    private var locationProvider: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    // Receives the location updates, once they are requested; onDestroy removes it
    private var locationCallback: LocationCallback? = null

    /**
     * Always in km/h, whatever the display unit; it is Compose state so SpeedText recomposes on
     * each fix.
     */
    private var speedKph by mutableStateOf(0f)
    /**
     * True only when the last fix reported at least 1 m/s; with ambientMode it selects GPS bearing
     * as the heading source.
     */
    private var isMoving by mutableStateOf(false)
    /**
     * Tracked here so zoomIn and zoomOut step from the current level; gestures update it through
     * the camera move listener.
     */
    private var currentZoom: Float = DEFAULT_ZOOM

    // These Compose states hold the "map" orientation
    // (the direction your camera is facing), not necessarily the same as the location bearing.
    private var cameraOrientationMutable: MutableState<Float> = mutableStateOf(0f)

    // Whether the map is locked on the user’s position (centered on GPS)
    private var lockedOnPos by mutableStateOf(true)

    // Two styles for the map
    private val styleFull = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_retro)
    /**
     * Used in ambient mode, paired with a white route and white text.
     */
    private val styleMinimal = MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_minimal)
    /**
     * Compose state so TimeText and SpeedText switch color together with the map style.
     */
    private var textColor by mutableStateOf(blackColorText)

    // Whether the watch is in ambient mode
    private var ambientMode by mutableStateOf(false)

    /**
     * Created eagerly while the object is built: onCreate with an empty Bundle, then getMapAsync,
     * then onStart.
     */
    private var mapView: MapView = MapView(context).apply {
        onCreate(Bundle())

        // Runs later on the main thread; everything that needs map, navigationCursor or route
        // depends on this callback having run.
        getMapAsync { googleMap ->
            map = googleMap

            // Initiate navigation cursor
            navigationCursor = NavigationCursor(this.context, googleMap)

            // Load route
            route = Route(googleMap)
            // Route draws its path on the map passed to its constructor.
            route.load()

            // Must follow the cursor and route assignments above, since toggleAmbientMode writes
            // to both.
            toggleAmbientMode(false)
            // The zoom is saved as text, so a stored "12.5" restores as 12.5f; with nothing saved
            // it falls back to "10.0".
            zoomTo(Save.get("zoom", DEFAULT_ZOOM.toString()).toFloat())

            // Saves every camera change, so zoom from gestures and from zoomTo persists across
            // sessions.
            googleMap.setOnCameraMoveListener {
                currentZoom = googleMap.cameraPosition.zoom
                Save.set("zoom", currentZoom.toString())
            }
            // Only user gestures unlock the camera; programmatic moves from this class keep it
            // locked.
            googleMap.setOnCameraMoveStartedListener { reason ->
                if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    // Unlocking makes MapBox show the LocationButton to re-center.
                    lockedOnPos = false
                }
            }

            // First attempt to center on the last known fix once the map is ready.
            lockCameraOnUserPosition()
        }
        onStart()
    }

    /**
     * Animates the cursor heading over 500 ms; each frame goes through setOrientation, so the
     * camera follows too when it is allowed to.
     */
    private var orientationAnimator: ValueAnimator = ValueAnimator().apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 500L

        addUpdateListener { animator ->
            setOrientation(animator.animatedValue as Float)
        }
    }

    /**
     * Animates only the camera bearing; the compass uses it to turn the map to north while the
     * cursor keeps its own heading.
     */
    private var cameraOrientationAnimator: ValueAnimator = ValueAnimator().apply {
        interpolator = AccelerateDecelerateInterpolator()
        duration = 500L

        addUpdateListener { animator ->
            moveCameraOrientation(animator.animatedValue as Float)
        }
    }

    /**
     * Runs after the property initializers above, so locationProvider and mapView already exist
     * here.
     */
    init {
        initLocationProvider()
    }

    private fun cameraMoveToCoordinates(position: LatLng) {
        map.moveCamera(CameraUpdateFactory.newLatLng(position))
    }

    private fun getCameraCoordinates(): LatLng {
        return map.cameraPosition.target
    }

    /**
     * Updates the Compose state first so the compass icon turns with the map, then rebuilds the
     * camera position from the current one, keeping target and zoom.
     */
    private fun moveCameraOrientation(bearing: Float) {
        cameraOrientationMutable.value = bearing
        val cameraPosition = map.cameraPosition
        val rotatedCameraPosition = CameraPosition.Builder(cameraPosition)
            .bearing(bearing)
            .build()
        map.moveCamera(CameraUpdateFactory.newCameraPosition(rotatedCameraPosition))
    }

    // Current bearing of the camera, 0 before the map is ready
    private fun getCameraOrientation(): Float {
        // Called from the compass click, which can happen before the map is ready.
        if (!this::map.isInitialized) return 0f
        return map.cameraPosition.bearing
    }

    // Stores the latest location, updates the speed and moves the cursor (and the camera when locked)
    private fun setCurrentLocation(value: Location?) {
        // Stored even when null; a null fix returns here and leaves speed and cursor unchanged.
        lastLocation = value
        if (value == null) return
        // Speeds under 1 m/s count as standing still. Example: 2.5 m/s gives 2.5 × 3.6 = 9 km/h
        // and isMoving true.
        if (value.speed < 1f) {
            speedKph = 0f
            isMoving = false
        }
        else {
            speedKph = value.speed * 3.6f
            isMoving = true
        }
        // The camera reads the new cursor position back, so the cursor is always updated first.
        navigationCursor.position = LatLng(value.latitude, value.longitude)
        if (lockedOnPos) {
            cameraMoveToCoordinates(navigationCursor.position)
        }
    }

    /**
     * Stores the heading and turns the cursor on every call; the camera follows only when locked
     * on position and not locked on north.
     */
    private fun setOrientation(value: Float) {
        orientation = value

        navigationCursor.orientation = value

        if (lockedOnPos && !lockedOnNorth) {
            moveCameraOrientation(value)
        }
    }

    // true if we are using location bearing to set the cursor's orientation
    private fun isOrientationFromLocationBearing(): Boolean {
        // In ambient mode while moving, the GPS bearing drives the heading and rotation-sensor
        // readings are ignored.
        return ambientMode && isMoving
    }

    // Toggle between ambient and full mode, swapping map styles and cursor icon
    fun toggleAmbientMode(value: Boolean) {
        // Swap map style
        ambientMode = value
        // Requires the map callback to have run, because map, route and navigationCursor are
        // written without checks.
        if (ambientMode) {
            map.setMapStyle(styleMinimal)
            route.color = Route.WHITE
            textColor = whiteColorText
        } else {
            map.setMapStyle(styleFull)
            route.color = Route.BLUE
            textColor = blackColorText
        }

        navigationCursor.isAmbient = value
    }

    /**
     * While Component is in composition, OrientationManager keeps the rotation sensor registered;
     * the map, time, speed and side buttons are emitted in this order.
     */
    @Composable
    fun Component() {
        OrientationManager()
        MapBox()

        TimeText(
            timeTextStyle = TextStyle(
                color = textColor
            )
        )

        // Speed
        SpeedText()
    }

    @Composable
    fun MapBox() {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.fillMaxSize()
        ) {
            // The factory returns the single mapView held by this class, and the update block
            // calls onStart on it each time it runs.
            AndroidView({ mapView }, modifier = Modifier.fillMaxSize()) { view ->
                view.onStart()
            }
        }

        // In ambient mode the side buttons are dropped and only the map and texts stay.
        if (ambientMode) {
            return
        }

        // The re-center button is shown only after a gesture or a failed lookup has unlocked the
        // camera.
        if (!lockedOnPos) {
            LocationButton()
        }
        CompassButton()
    }

    @Composable
    fun SpeedText() {
        // Converted only for display; speedKph itself stays in km/h.
        val speed = if (UnitLocale.default == UnitLocale.imperial) UnitLocale.convertKmToMiles(speedKph.toDouble()) else speedKph.toDouble()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
        ) {
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max),
            ) {
                // String.format uses the default locale, so the decimal separator may be a comma.
                // Examples: 5.678 shows "5.7", 42.3 shows "42", 150.4 shows "150".
                Text(
                    // %.2g switches to scientific notation once it rounds to 100, so whole units from there
                    text = (String.format(if (speed < 99.5) "%.2g" else "%.0f", speed)),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = textColor
                )
                Text(
                    text = if (UnitLocale.default == UnitLocale.imperial) "mph" else "km/h",
                    color = textColor,
                    fontSize = 8.sp,
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentHeight(Alignment.Bottom)
                        .padding(bottom = 5.dp),
                )
            }
        }
    }

    @Composable
    fun LocationButton() {
        // A positive padding puts this button on the left edge with a 2 dp inset.
        SideButton(
            2f,
            { lockCameraOnUserPosition() },
        ) {
            Icon(
                imageVector = Icons.Filled.Navigation,
                "Location",
            )
        }
    }

    @Composable
    fun CompassButton() {
        // A negative padding puts this button on the right edge with a 2 dp inset.
        SideButton(
            -2f,
            {
                // The click does nothing while the camera is unlocked from the position.
                if (!lockedOnPos) return@SideButton

                lockedOnNorth = !lockedOnNorth

                // Turning the lock on animates the camera to Utils.getNearestAngle of the current
                // bearing and 0. Turning it off starts no animation; the next sensor reading turns
                // the camera back to the heading through setOrientation.
                if (lockedOnNorth) {
                    cameraOrientationAnimator.setFloatValues(
                        getCameraOrientation(),
                        Utils.getNearestAngle(getCameraOrientation(), 0f)
                    )

                    cameraOrientationAnimator.start()
                }
            }
        ) {
            // Rotated by the negative camera bearing, so the icon turns against the map.
            Image(
                painterResource(R.drawable.compass_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .rotate(-cameraOrientationMutable.value),
                contentScale = ContentScale.Fit
            )
        }
    }

    @Composable
    fun SideButton(padding: Float, onClick: () -> Unit, content: @Composable () -> Unit) {
        // The sign of padding picks the side (negative means right edge) and its magnitude is the
        // inset in dp. Example: -2f gives CenterEnd with 2 dp end padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .wrapContentSize(if (padding < 0) Alignment.CenterEnd else Alignment.CenterStart)
                .wrapContentWidth()
        )
        {
            Box(
                modifier = if (padding < 0)
                    Modifier.padding(end = (-padding).dp)
                else
                    Modifier.padding(start = padding.dp)
            ) {
                Button(
                    onClick = onClick,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    modifier = Modifier.size(48.dp)
                ) {
                    content()
                }
            }
        }
    }

    /**
     * Listens to the rotation-vector sensor while composed and feeds headings to setOrientation or
     * orientTo according to ambient mode.
     */
    @Composable
    fun OrientationManager() {
        val ctx = LocalContext.current
        val sensorManager = ctx.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val rotationSensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

        // Time mark of the last applied reading, used to throttle updates in ambient mode.
        val prevRot = remember { mutableStateOf(TimeSource.Monotonic.markNow()) }
        // Remembers that the last reading came in ambient mode, so the first reading after leaving
        // it can skip the animation.
        val prevIsAmbient = remember { mutableStateOf(false) }

        // Remembered so the same listener instance that was registered is the one unregistered on
        // dispose.
        val rotationListener = remember {
            object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    // Sensor events can arrive before getMapAsync has assigned the map and cursor.
                    if (!this@CustomGoogleMap::map.isInitialized) return

                    if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                        // ambient: allow at most one update every 2 seconds
                        if (ambientMode) {
                            // Time since the last applied reading; readings less than 2 s apart
                            // are dropped in ambient mode.
                            val now = prevRot.value.elapsedNow()
                            if (now < 2.toDuration(DurationUnit.SECONDS)) return
                        }

                        // Convert from sensor event to an angle
                        val newRot = Utils.rotationVectorToAzimuth(event.values)
                        // The target is computed with Utils.getNearestAngle from the current
                        // orientation before it is applied or animated.
                        val newAngle = Utils.getNearestAngle(orientation, newRot)
                        // Updated in every mode, so the 2 s throttle counts from the last reading
                        // that got past the checks.
                        prevRot.value = TimeSource.Monotonic.markNow()

                        // If we are in ambient mode, apply the angle directly
                        if (ambientMode) {
                            // Even when the GPS bearing drives the heading, the ambient flag and
                            // time mark above are still updated.
                            if (!isOrientationFromLocationBearing()) {
                                setOrientation(newAngle)
                            }
                            prevIsAmbient.value = true
                        }
                        // If ambient just switched to normal mode, apply the angle directly
                        else if (prevIsAmbient.value) {
                            // Jumps straight to the new heading without animating, then clears the
                            // flag so later readings animate.
                            setOrientation(newAngle)
                            prevIsAmbient.value = false
                        }
                        // Animate the angle
                        else {
                            orientTo(newAngle)
                        }
                    }
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                    // Ignore for now
                }
            }
        }

        // Registered once when the composable enters composition and unregistered when it leaves.
        DisposableEffect(Unit) {
            sensorManager.registerListener(
                rotationListener,
                rotationSensor,
                SensorManager.SENSOR_DELAY_NORMAL // ~200 ms
            )

            onDispose {
                sensorManager.unregisterListener(rotationListener)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun lockCameraOnUserPosition() {
        if (!PermissionUtils.isLocationGranted(context)) {
            return
        }

        // Last known location
        val task = locationProvider.lastLocation
        task.addOnSuccessListener { location: Location? ->
            if (location == null) return@addOnSuccessListener
            navigationCursor.isVisible = true
            lockedOnPos = true
            setCurrentLocation(location)
        }.addOnFailureListener {
            lockedOnPos = false
        }
    }

    /**
     * Each call restarts the animator from the current orientation, so frequent sensor readings
     * retarget it from wherever it has got to.
     */
    fun orientTo(angle: Float) {
        orientationAnimator.setFloatValues(
            orientation,
            angle
        )
        orientationAnimator.start()
    }

    @SuppressLint("MissingPermission")
    private fun initLocationProvider() {
        if (!PermissionUtils.isLocationGranted(context)) {
            return
        }
        // Request periodic updates
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            700
        )
            .setWaitForAccurateLocation(false)
            .setMinUpdateIntervalMillis(700)
            .build()

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Updates can arrive before the map callback has assigned map and the cursor.
                if (!this@CustomGoogleMap::map.isInitialized) return

                setCurrentLocation(result.lastLocation)
                // In ambient mode while moving, the heading comes from the fix's bearing instead
                // of the sensor.
                if (isOrientationFromLocationBearing() && lastLocation != null) {
                    setOrientation(lastLocation!!.bearing)
                }

                // Set after the cursor has moved, which clears the lost look on the cursor.
                isCurrentlyLocated = true
            }
        }

        // Start receiving location updates
        this.locationCallback = locationCallback
        // Callbacks run on the main looper, the same thread as the map callbacks.
        locationProvider.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * Sets currentZoom before moving the camera; the camera move listener then saves the level.
     */
    private fun zoomTo(value: Float) {
        currentZoom = value

        map.moveCamera(CameraUpdateFactory.zoomTo(value))
    }

    /**
     * Steps by half a zoom level, for example from 10 to 10.5.
     */
    fun zoomIn() {
        zoomTo(currentZoom + 0.5f)
    }

    fun zoomOut() {
        zoomTo(currentZoom - 0.5f)
    }

    // Stops the location updates and releases the map view when the screen is destroyed
    fun onDestroy() {
        // Location updates are removed before the map view is stopped and destroyed.
        locationCallback?.let { locationProvider.removeLocationUpdates(it) }
        mapView.onStop()
        mapView.onDestroy()
    }

}
