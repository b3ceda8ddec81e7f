package io.daldefen.gpxfollower.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.hardware.SensorManager
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.io.File
import kotlin.math.abs

class Utils {
    companion object {
        fun readFile(filePath:String):String = File(filePath).readText() // Reads file, return contents
        fun writeFile(filePath:String, content:String) = // Writes content to file
            File(filePath).writeText(content)

        // Calculates the closest angle taking into account wrapping around 0-360 instead of always using addition or subtraction
        fun getNearestAngle(origin:Float, destination:Float):Float {
            // For example, origin 350 and destination 10 give a difference of -340, so the result
            // is 370, a +20 turn. Origin 10 and destination 350 give -10. A difference of exactly
            // 180 keeps the destination.
            var difference = destination-origin
            if (abs(difference) > 180f) {
                // Destination shifted by a full circle, clockwise or counter clockwise depending on direction needed
                return destination + (if (difference > 0f) -360 else 360)
            }
            return destination
        }

        // Get bitmap from VectorDrawable
        private fun getBitmap(vectorDrawable: VectorDrawable):Bitmap {
            // createBitmap throws when the intrinsic width or height is not positive, as for a
            // vector without a set size.
            val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Bounds cover the whole canvas, so the vector is drawn at full size.
            vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
            vectorDrawable.draw(canvas)

            return bitmap
        }

        // Uses either BitmapFactory or VectorDrawable rendering, depending on the drawable type
        fun getBitmap(context:Context, @DrawableRes drawableId:Int):Bitmap {
            val drawable = ContextCompat.getDrawable(context, drawableId)

            val bitmap:Bitmap
            // A null drawable, or any other drawable type, ends in the exception below.
            if (drawable is BitmapDrawable) {
                bitmap = BitmapFactory.decodeResource(context.resources, drawableId)
            } else if (drawable is VectorDrawable) {
                bitmap = getBitmap(drawable)
            } else {
                throw IllegalArgumentException("Unsupported drawable type")
            }

            return bitmap
        }

        // Gets azimuth from rotation vector in degrees
        fun rotationVectorToAzimuth(rotationVector:FloatArray):Float {
            // getRotationMatrixFromVector fills a 3x3 matrix, which getOrientation expects.
            val rotationMatrix = FloatArray(9)
            SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector)
            val orientations = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientations)
            // Azimuth is radians in -π..π, so the result is -180..180 degrees.
            return Math.toDegrees(orientations[0].toDouble()).toFloat()
        }
    }
}
