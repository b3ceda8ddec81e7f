/*
 * Turns a GPX route from a shared link, a viewed file or a picked document into the active route,
 * draws it on a Google map, and sends, saves or shares it. onCreate loads the stored routes,
 * builds the tutorials, handles the launching intent, and starts finding watches before setContent
 * renders the UI. activeRoute and googleMap are shared state: drawRoute needs both, and is called
 * from setActiveRoute and from the map-ready callback, so the route appears whichever is set
 * second. nodeIds is filled from an IO coroutine and a capability listener, and read by sendRoute
 * on the main thread.
 */
package io.daldefen.gpxfollower

import android.Manifest
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Wearable
import io.daldefen.gpxfollower.route.GPXBuilder
import io.daldefen.gpxfollower.route.Route
import io.daldefen.gpxfollower.route.generator.GPXRouteGenerator
import io.daldefen.gpxfollower.route.generator.StravaRouteGenerator
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : ComponentActivity() {
    /**
     * Indexed by tab.value - 1, so tab 1 is the Strava tutorial at index 0 and tab 2 the Komoot
     * one at index 1. It is assigned in onCreate before setContent, because the top buttons read
     * it.
     */
    lateinit var tutorials: List<Tutorial>
    /**
     * Stays null until the MapView's async callback delivers the map; until then drawRoute returns
     * without drawing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Only setActiveRoute writes this, so every change is followed by a redraw attempt.
     */
    var activeRoute: Route? = null
        private set
    /**
     * A concurrent key set, because the IO coroutine and the listener add to it while sendRoute
     * iterates it on the main thread. Ids are only ever added, so a watch reported by both the
     * lookup and the listener is stored once.
     */
    private var nodeIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Compose state, so writing it recomposes readers. 0 means no tutorial is chosen, and only
     * then does TopButton show the hint arrow; 1 and 2 pick a tutorial.
     */
    val tab = mutableStateOf(0)
    private var savedInstanceState: Bundle? = null
    /**
     * Adds the nodes from each change of the "receive_gpx" capability; it is registered and
     * removed under that same name, using this one instance.
     */
    private val capabilityListener = CapabilityClient.OnCapabilityChangedListener { capabilityInfo: CapabilityInfo ->
        nodeIds.addAll(capabilityInfo.nodes.map { it.id })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState

        // Must run before setContent, since AppContent reads Route.list on every composition.
        Route.load(this)

        tutorials = listOf(Tutorial.buildStravaTutorial(), Tutorial.buildKomootTutorial())

        // Runs before any UI exists; this works because toast uses the application context, and
        // drawRoute simply returns while googleMap is null.
        handleIntent()

        val capabilityClient = Wearable.getCapabilityClient(this)

        // A failed lookup (no wearable service) finds no watch instead of crashing, and sending says so.
        CoroutineScope(Dispatchers.Main).launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            // Tasks.await blocks the calling thread, so the lookup runs on the IO dispatcher
            // rather than on Main.
            withContext(Dispatchers.IO) {
                // Look up the watches that are already reachable
                val capabilityInfo = Tasks.await(
                    capabilityClient
                        .getCapability("receive_gpx", CapabilityClient.FILTER_REACHABLE)
                )
                // Covers watches that are reachable now; the listener added below covers those
                // that appear later.
                nodeIds.addAll(capabilityInfo.nodes.map { it.id })
            }
        }

        capabilityClient.addListener(capabilityListener, "receive_gpx")

        setContent {
            // AppContent is the composable root of the activity's UI.
            AppContent()
        }
    }

    override fun onStop() {
        super.onStop()
        // Persists the routes every time the activity leaves the foreground, not only when it is
        // destroyed.
        Route.save(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must pass the same listener instance and capability name used in addListener, or the
        // listener stays registered.
        Wearable.getCapabilityClient(this).removeListener(capabilityListener, "receive_gpx")
    }

    @Composable
    fun AppContent() {
        // A light Material palette: a dark teal primary, a darker secondary, and an off-white
        // background with near-black text.
        val colors = lightColors(
            primary = Color(0, 100, 88),
            secondary = Color(0, 50, 44),
            background = Color(252, 252, 252),
            onPrimary = Color(252, 252, 252),
            onSecondary = Color(252, 252, 252),
            onBackground = Color(16, 16, 16)
        )

        // Every composition of AppContent resets the active route to the newest entry in
        // Route.list. With an empty list, whatever route was set earlier stays active.
        if (Route.list.size > 0) {
            setActiveRoute(Route.list.last())
        }

        MaterialTheme(
            colors = colors
        ) {
            AppContentBody(this, colors)
        }
    }

    @Composable
    fun TopButtonsRow() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            ImportGPXButton()
            // Sets tab 1 and resets tutorials[0]; each press restarts that tutorial, even when the
            // tab is already selected.
            TopButton("Strava", R.drawable.ic_strava, Color(252, 76, 1)) {
                tab.value = 1
                tutorials[tab.value - 1].reset()
            }
            TopButton("Komoot", R.drawable.ic_komoot, Color(128, 186, 65)) {
                tab.value = 2
                tutorials[tab.value - 1].reset()
            }
        }
    }

    @Composable
    fun ImportGPXButton() {
        // Registered during composition so the result survives recreation; OpenDocument hands back
        // null when the picker is cancelled.
        val activityLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.OpenDocument()
        ) { uri ->
            if (uri == null) {
                toast("No file selected")
            } else {
                importRouteFromFile(uri)
            }
        }
        TopButton("GPX file", R.drawable.ic_gpx, MaterialTheme.colors.background) {
            // Any MIME type is offered; content that is not GPX is rejected later by the parse
            // step in importRouteFromFile.
            activityLauncher.launch(arrayOf("*/*"))
        }
    }

    @Composable
    fun TopButton(name: String, image: Int, backgroundColor: Color, onClick: () -> Unit) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
        ) {
            Box(
                modifier = Modifier.size(52.dp)
                    .shadow(4.dp, CircleShape)
                    .clip(CircleShape)
                    .clickable(onClick = onClick)
                    .background(backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(image),
                    contentDescription = name,
                    modifier = Modifier.fillMaxWidth(0.7f),
                    contentScale = ContentScale.FillWidth
                )
            }
            Column {
                Text(text = name, modifier = Modifier.width(52.dp), fontSize = 12.sp, textAlign = TextAlign.Center)
                // The upward arrow points at the buttons only while there is no route and no
                // tutorial tab chosen.
                if (activeRoute == null && tab.value == 0) {
                    Text(text = "↑", modifier = Modifier.width(52.dp), color = Color.LightGray, fontSize = 32.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                }
            }
        }
    }

    @Composable
    fun RouteView(route: Route) {
        Column (
            modifier = Modifier
                .fillMaxHeight(),
        ) {
            Text(
                text = route.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp),
                fontSize = 20.sp,
                style = TextStyle(
                    fontWeight = FontWeight.Bold
                ),
            )
            // The factory runs once while this AndroidView stays in composition, so one MapView is
            // created and started per display of the route.
            AndroidView(
                factory = { context ->
                    MapView(context).apply {
                        // MapView needs its lifecycle forwarded by hand; onCreate must come before
                        // getMapAsync and onStart, and onRelease stops and destroys it.
                        onCreate(Bundle())
                        // Because this callback calls drawRoute, a route activated before the map
                        // is ready is still drawn once the map arrives.
                        getMapAsync {
                            googleMap = it
                            drawRoute()
                        }
                        onStart()
                    }
                },
                onRelease = { it.onStop(); it.onDestroy() },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
                    .padding(top = 8.dp)
                    .innerShadow(Color(0, 0, 0, 127), blur = 10.dp, offsetY = (-10).dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The metric branch formats the raw route values; the imperial branch first passes
                // them through the UnitLocale converters, and uses the mile and foot format
                // strings.
                if (UnitLocale.getDefault() == UnitLocale.Imperial) {
                    infoText("↔", getString(R.string.distance_mi).format(UnitLocale.convertKmToMiles(route.distance)))
                    infoText("↗", getString(R.string.height_ft).format(UnitLocale.convertMetersToFeet(route.positiveHeightDiff)))
                    infoText("↘", getString(R.string.height_ft).format(UnitLocale.convertMetersToFeet(route.negativeHeightDiff)))
                } else {
                    infoText("↔", getString(R.string.distance_km).format(route.distance))
                    infoText("↗", getString(R.string.height_m).format(route.positiveHeightDiff))
                    infoText("↘", getString(R.string.height_m).format(route.negativeHeightDiff))
                }
            }
            RowDivider()
            RouteButtons(route)
        }
    }

    @Composable
    private fun RowScope.infoText(arrow: String, value: String) {
        Row(
            modifier = Modifier
                .weight(1f, true)
                .height(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = arrow, modifier = Modifier
                    .weight(1f, true)
                    .wrapContentSize(Alignment.Center, true)
                    .offset(8.dp, (-4).dp),
                fontSize = 30.sp,
                style = TextStyle(
                    fontWeight = FontWeight.Bold
                ),
            )
            Text(
                text = value,
                modifier = Modifier.weight(3f, true),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Shades the inside edges of the content. The whole bounds are filled with color, then a shape
     * inset by spread and moved by offsetX/offsetY is erased from the fill. For example, with blur
     * 10 dp and offsetY -10 dp, the erased rectangle runs from 10 dp above the top down to 10 dp
     * above the bottom, so a blurred band about 10 dp high remains along the bottom edge.
     */
    private fun Modifier.innerShadow(
        color: Color = Color.Black,
        cornersRadius: Dp = 0.dp,
        spread: Dp = 0.dp,
        blur: Dp = 0.dp,
        offsetY: Dp = 0.dp,
        offsetX: Dp = 0.dp
    ) = drawWithContent {
        // Draws the content first, so the shadow lies on top of it.
        drawContent()
        val rect = Rect(Offset.Zero, size)
        val paint = Paint()
        drawIntoCanvas { canvas ->
            // Fill the bounds with the shadow colour, then cut out a blurred, shifted shape so only the edges stay shaded
            paint.color = color
            // An offscreen layer keeps the DST_OUT erase below confined to the shadow fill;
            // without it, the erase would also remove the content drawn underneath.
            canvas.saveLayer(rect, paint)
            canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, cornersRadius.toPx(), cornersRadius.toPx(), paint)
            val frameworkPaint = paint.asFrameworkPaint()
            // DST_OUT removes existing pixels wherever the next shape is opaque, and keeps them
            // where it is transparent.
            frameworkPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            // BlurMaskFilter is only set for a positive radius; with zero blur the cut-out has
            // hard edges.
            if (blur.toPx() > 0) {
                frameworkPaint.maskFilter = BlurMaskFilter(blur.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
            // Only the alpha of the erasing shape matters under DST_OUT, so opaque black erases
            // fully.
            paint.color = Color.Black
            canvas.drawRoundRect(
                rect.left + spread.toPx() + offsetX.toPx(),
                rect.top + spread.toPx() + offsetY.toPx(),
                rect.right - spread.toPx() + offsetX.toPx(),
                rect.bottom - spread.toPx() + offsetY.toPx(),
                cornersRadius.toPx(),
                cornersRadius.toPx(),
                paint
            )
            frameworkPaint.xfermode = null
            frameworkPaint.maskFilter = null
            // Composites the layer, now reduced to a shaded frame, back onto the canvas over the
            // content.
            canvas.restore()
        }
    }

    @Composable
    fun RouteButtons(route: Route) {
        Column {
            SendRouteToWatchButton(route)
            SaveRouteButton(route)
            ShareRouteButton(route)
        }
    }

    @Composable
    fun SendRouteToWatchButton(route: Route) {
        MenuItem(
            text = "Show on my smartwatch",
            icon = R.drawable.ic_watch,
            onClick = {
                sendRoute(route)
            },
        )
    }

    @Composable
    fun SaveRouteButton(route: Route) {
        // Saves only after the permission is granted; a refusal gives a toast and nothing is
        // written.
        val permissionRequester = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                toast("Please grant permission to save")
            } else {
                saveRoute(route, this)
            }
        }

        MenuItem(
            text = "Save",
            icon = R.drawable.ic_download,
            onClick = {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !Utils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionRequester.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    saveRoute(route, this)
                }
            }
        )
    }

    /**
     * The file is named after the route plus ".gpx" and given Route.MIMETYPE. A null stream from
     * FileManager means no file could be opened, so the method reports failure and writes nothing.
     */
    private fun saveRoute(route: Route, activity: MainActivity) {
        val outputStream = FileManager.getFileOutputStream(activity, "${route.name}.gpx", Route.MIMETYPE)
        if (outputStream == null) {
            activity.toast("Failed to save route")
            return
        }
        GPXBuilder(route).writeToFile(outputStream)
        activity.toast("GPX saved in Downloads")
    }

    @Composable
    fun ShareRouteButton(route: Route) {
        // Builds the GPX in memory and passes it as plain text in EXTRA_TEXT, not as a file
        // attachment; the chooser lets the user pick the receiving app.
        MenuItem(
            text = "Share",
            icon = R.drawable.ic_share,
            onClick = {
                val gpxContent = ByteArrayOutputStream()
                GPXBuilder(route).writeToFile(gpxContent)
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, gpxContent.toString())
                    type = Route.MIMETYPE
                }
                startActivity(Intent.createChooser(sendIntent, null))
            },
        )
    }

    @Composable
    fun MenuItem(text: String, icon: Int, onClick: () -> Unit = { }) {
        // Convenience overload that wraps a drawable resource id in an Icon, using the label as
        // its content description.
        MenuItem(text, { Icon(painter = painterResource(icon), contentDescription = text) }, onClick)
    }

    @Composable
    fun MenuItem(text: String, icon: @Composable () -> Unit, onClick: () -> Unit = { }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            icon()
            Spacer(modifier = Modifier.width(16.dp))
            Text(text, modifier = Modifier
                .padding(vertical = 16.dp),
                style = MaterialTheme.typography.body1,
            )
        }
    }

    @Composable
    fun RowDivider() {
        Column {
            // Wrapped in a Column so the divider takes the full width, inset by 32 dp on each
            // side.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                color = Color.LightGray,
                thickness = 0.5.dp
            )
        }
    }

    /**
     * The single entry point for changing the route, so the map is redrawn right after each
     * change.
     */
    private fun setActiveRoute(route: Route) {
        activeRoute = route
        drawRoute()
    }

    private fun drawRoute() {
        // Drawing needs both the route and the map. Whichever of the two arrives second triggers
        // the real draw through setActiveRoute or the map callback.
        val route = activeRoute ?: return
        val googleMap = googleMap ?: return

        // Clears the map first, so switching routes leaves only the newest polyline.
        googleMap.clear()

        googleMap.addPolyline(PolylineOptions().addAll(route.coordinates.map { LatLng(it.lat, it.lng) }).color(android.graphics.Color.rgb(20, 122, 255)))
        // With no bounds the camera stays where it is; otherwise it fits the whole route with 100
        // pixels of padding.
        route.bounds?.let {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 100))
        }
    }

    private fun sendRoute(route: Route) {
        // An empty set means neither the startup lookup nor the listener has reported a watch with
        // the "receive_gpx" capability.
        if (nodeIds.size == 0) {
            toast("No device with GPX Follower connected")
            return
        }

        // Sends the route's bytes on the "setRoute" path to every known node. Each send reports on
        // its own, so two watches produce two toasts.
        for (nodeId in nodeIds) {
            val task = Wearable.getMessageClient(this).sendMessage(nodeId, "setRoute", route.byteArray)
            task.addOnSuccessListener {
                toast("Route updated on your watch")
            }
            task.addOnFailureListener {
                toast("Failed to send the route")
            }
        }
    }

    private fun handleIntent() {
        var url: String? = null
        // VIEW takes the data URI, SEND takes the shared text, and MAIN (a normal launch) leaves
        // url null. Any other action shows a toast and also leaves url null, so the method returns
        // below.
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                url = intent.dataString
            }
            Intent.ACTION_SEND -> {
                url = intent.getStringExtra(Intent.EXTRA_TEXT)
            }
            Intent.ACTION_MAIN -> {
            }
            else -> {
                toast("Input file not supported", Toast.LENGTH_LONG)
            }
        }

        if (url == null) return

        Log.d("Data", url)

        // A null result means the text could not be turned into a usable URI.
        val uri = Utils.parseURI(url)
        if (uri == null) {
            toast("Input file not supported", Toast.LENGTH_LONG)
            return
        }

        toast("Importing route...")

        // Content URIs are read right away. http and https are imported in a Main-scoped coroutine
        // because importRouteFromURL suspends. Any other scheme does nothing beyond the toast
        // above.
        when (uri.scheme) {
            "content" -> { importRouteFromFile(uri) }
            "http", "https" -> {
                CoroutineScope(Dispatchers.Main).launch {
                    importRouteFromURL(uri.toString())
                }
            }
        }
    }

    private fun importRouteFromFile(uri: Uri) {
        // Only the parse, save and activation below sit inside the try; any exception thrown there
        // is reported as "Invalid GPX file".
        val data = FileManager.read(applicationContext.contentResolver, uri)
        try {
            val route = GPXRouteGenerator.fromContent(data)
            route.save(applicationContext)
            setActiveRoute(route)
            toast("GPX file imported")
        } catch (e: Exception) {
            e.printStackTrace()
            toast("Invalid GPX file")
        }
    }

    /**
     * The route is saved before it is activated, so it is stored even if drawing does nothing yet.
     */
    private suspend fun importRouteFromURL(url: String) {
        try {
            val route = Route.fromURL(url)
            route.save(applicationContext)
            setActiveRoute(route)
            toast("Route imported")
        } catch (e: StravaRouteGenerator.PrivateRouteException) {
            toast("Strava route must be public to be imported", Toast.LENGTH_LONG)
        } catch (e: Exception) {
            e.printStackTrace()
            toast("An error occurred while importing the route", Toast.LENGTH_LONG)
        }
    }

    fun toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        // Uses the application context, so it works from onCreate before setContent, and from
        // callbacks.
        Toast.makeText(applicationContext, message, duration).show()
    }
}
