// Stands in for the Wear support library's RotaryEncoderHelper (com.google.android.wearable.input),
// which no registry serves: it reads a scroll from the rotary encoder off the event itself.
package com.google.android.wearable.input

import android.content.Context
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewConfiguration

object RotaryEncoderHelper {
    fun isFromRotaryEncoder(event: MotionEvent) = event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)

    fun getRotaryAxisValue(event: MotionEvent) = event.getAxisValue(MotionEvent.AXIS_SCROLL)

    fun getScaledScrollFactor(context: Context) = ViewConfiguration.get(context).scaledVerticalScrollFactor
}
