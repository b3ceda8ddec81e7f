/*
 * Draws a 14sp label reading "Open" plus the given app name, in the palette's onSecondary color,
 * inside a row.
 */
package io.daldefen.gpxfollower

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Colors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
fun RowScope.OpenAppLabel(thirdPartyAppName: String, lightColors: Colors) {
    Text(
        text = "Open $thirdPartyAppName",
        color = lightColors.onSecondary,
        fontSize = 14.sp,
    )
}
