/*
 * Runs the watch screen for following a route on a map. onCreate loads saved data, asks for
 * location permission, builds the map, then registers a Wearable message listener and ambient
 * support. Both of those call into the map, so they must come after it is created. Compose shows
 * either the map or a lobby screen. Ambient changes and rotary crown scrolls are passed on to the
 * map, and saved data is written back in onStop.
 */
package io.daldefen.gpxfollower.presentation

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.wear.ambient.AmbientModeSupport
import androidx.wear.compose.material.Button
import androidx.wear.compose.material.MaterialTheme
import androidx.wear.compose.material.Text
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.wearable.input.RotaryEncoderHelper

class MainActivity : FragmentActivity(), AmbientModeSupport.AmbientCallbackProvider {
    private lateinit var map: CustomGoogleMap
    private val permissions = PermissionUtils()

    private lateinit var ambientController: AmbientModeSupport.AmbientController

    /**
     * Kept in a field so that onDestroy removes the same listener instance that onCreate added.
     */
    private val messageListener = MessageClient.OnMessageReceivedListener { messageEvent ->
        handleMessageEvent(messageEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Save.load(this)

        // The request does not wait for an answer, so the map is built whether or not permission
        // is granted.
        if (!PermissionUtils.isLocationGranted(this))
            permissions.requestLocationPermissions(this)

        map = CustomGoogleMap(this)

        // The listener is added only after map is assigned, because setRoute messages write to
        // map.route; onDestroy removes it.
        val messageClient = Wearable.getMessageClient(this)
        messageClient.addListener(messageListener)

        // Attached after the map exists, because the ambient callbacks call map.toggleAmbientMode.
        ambientController = AmbientModeSupport.attach(this)
        setContent { App() }
    }

    override fun onStop() {
        super.onStop()
        Save.write(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Wearable.getMessageClient(this).removeListener(messageListener)
        // Runs after the listener is removed, so no later setRoute message can reach a destroyed
        // map.
        map.onDestroy()
    }

    @Composable
    fun App() {
        // Remembered across recompositions and starts as true, so the map shows first. The lobby
        // button sets it back to true.
        val isMapVisible = remember { mutableStateOf(true) }
        if (isMapVisible.value) map.Component() else Lobby { isMapVisible.value = true }
    }

    @Composable
    fun Lobby(onButtonClick: () -> Unit) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = "GPX Follower",
                style = MaterialTheme.typography.body1
            )
            Spacer(Modifier.height(16.dp))
            // Show the Map button
            Button(onClick = onButtonClick) {
                Text(text = "Map")
            }
        }
    }

    private fun handleMessageEvent(messageEvent: MessageEvent) {
        // The length logged is the character count of the payload decoded as text, not its byte
        // count.
        Log.i("path", "${messageEvent.requestId} ${messageEvent.path} len:${messageEvent.data.decodeToString().length}")
        // Messages with any other path are ignored without notice.
        when (messageEvent.path) {
            "setRoute" -> {
                // The raw payload bytes are handed on unparsed; the route object is responsible
                // for reading them.
                map.route.setCoordinates(messageEvent.data)
                Toast.makeText(applicationContext, "Route updated", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Composable
    fun PreviewLobby() { Lobby {} }

    /**
     * Each call builds a new callback object that forwards ambient enter and exit to the map.
     */
    override fun getAmbientCallback(): AmbientModeSupport.AmbientCallback =
        object : AmbientModeSupport.AmbientCallback() {
            override fun onEnterAmbient(ambientDetails: Bundle?) {
                map.toggleAmbientMode(true)
            }

            override fun onExitAmbient() {
                map.toggleAmbientMode(false)
            }

            // Left empty, so the map gets no updates on ambient ticks.
            override fun onUpdateAmbient() {
            }
        }

    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_SCROLL && RotaryEncoderHelper.isFromRotaryEncoder(
                event
            )
        ) {
            // Don't forget the negation here

            val delta: Float = -RotaryEncoderHelper.getRotaryAxisValue(event) *
                    RotaryEncoderHelper.getScaledScrollFactor(this)
            // The sign is flipped first. For example, an axis value of -1 with a scale factor of
            // 64 gives a delta of 64, so the map zooms in. A positive axis value gives a negative
            // delta and zooms out. A delta of exactly zero also zooms out. Each event zooms one
            // step, whatever its size.
            if (delta > 0)
                map.zoomIn()
            else
                map.zoomOut()

            // Returning true consumes the crown event so the default handler never sees it.
            return true
        }

        // Null events, non-scroll events and scrolls not from the crown get the default handling.
        return super.onGenericMotionEvent(event)
    }
}
