/*
 * Renders the app's main screen body from the activity's selected tab and its active route. Tab 0
 * shows the active route, or a prompt to import one when there is none. Any other tab shows an
 * import screen: a title, a tutorial and a button that opens Strava or Komoot. Whenever a tab
 * other than 0 is open, the back arrow and the system back gesture both return to tab 0. Tab,
 * route and tutorials are all read from MainActivity.
 */
package io.daldefen.gpxfollower

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AppContentBody(
    activity: MainActivity,
    colors: Colors
) {
    if (activity.tab.value != 0) {
        // Registered only while a tab other than 0 is open, so on tab 0 system back keeps its
        // default behaviour. It uses the same SelectFirstTab handler as the arrow below.
        BackHandler(enabled = true, onBack = SelectFirstTab(activity))
        
        Box(
            modifier = Modifier
                .padding(16.dp)
                .clip(CircleShape)

        ) {
            Image(
                painter = painterResource(id = R.drawable.arrow_left),
                contentDescription = "Back button",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(24.dp)
                    .clickable(onClick = SelectFirstTab(activity))
            )
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        activity.TopButtonsRow()

        // A divider is drawn only when something follows the top row: a route on tab 0, or an
        // import screen on any other tab.
        if (activity.activeRoute != null || activity.tab.value !=0) {
            activity.RowDivider()
        }

        when (activity.tab.value) {
            // The let block returns Unit, which is not null, so the run branch with the
            // placeholder runs only when activeRoute is null.
            0 -> activity.activeRoute?.let { route ->
                activity.RouteView(route)
            } ?: run {
                Box(modifier = Modifier.fillMaxSize()) {
                    Text(
                        text = "Import a route to get started",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.LightGray,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            else -> Column(
                modifier = Modifier.fillMaxHeight()
            ) {
                // Both stay empty for any tab value other than 1 or 2. The title then reads
                // "Import a route from " and the button gets an empty package name.
                var appPackage = ""
                var appName = ""

                // Tab 1 imports from Strava, tab 2 from Komoot
                when (activity.tab.value) {
                    1 -> {
                        appPackage = "com.strava"
                        appName = "Strava"
                    }
                    2 -> {
                        appPackage = "de.komoot.android"
                        appName = "Komoot"
                    }
                }

                Text(
                    text = "Import a route from $appName",
                    modifier = Modifier
                        .padding(horizontal = 48.dp, vertical = 16.dp)
                        .fillMaxWidth(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )

                // The tab value minus one picks the tutorial, so tab 1 uses index 0 and tab 2 uses
                // index 1. The tutorials list must hold an entry for every tab above 0. weight(1f,
                // true) lets the tutorial fill the height left between the title and the button.
                activity.tutorials[activity.tab.value - 1].Component(
                    Modifier
                        .weight(1f, true)
                        .fillMaxSize()
                )

                // The package and name chosen above are passed to OpenThirdPartyApp, whose result
                // is used as this button's click handler.
                Button(
                    onClick = OpenThirdPartyApp(activity, appPackage, appName),
                    modifier = Modifier
                        .padding(horizontal = 48.dp, vertical = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .align(Alignment.CenterHorizontally),
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                imageVector = Icons.Default.Place,
                                contentDescription = null,
                                modifier = Modifier.padding(end = 4.dp),
                                tint = colors.onPrimary
                            )
                            // The label is built from the same appName and colors, so its text
                            // matches the title above.
                            OpenAppLabel(appName, colors)
                        }
                    }
                )
            }
        }
    }
}
