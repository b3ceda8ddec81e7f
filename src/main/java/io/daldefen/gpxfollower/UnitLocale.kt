/*
 * Picks a unit system from a locale's country code and converts kilometres and meters to miles and
 * feet. Imperial and Metric are two distinct instances, so callers tell the result apart by
 * reference.
 */
package io.daldefen.gpxfollower

import java.util.Locale

class UnitLocale {
    companion object {
        var Imperial : UnitLocale = UnitLocale()
        var Metric : UnitLocale = UnitLocale()

        fun getDefault(): UnitLocale {
            return from(Locale.getDefault())
        }

        // Liberia, Myanmar and the US use imperial units
        fun from(locale: Locale): UnitLocale {
            return when(locale.country) {
                "LR", "MM", "US" -> Imperial
                else -> Metric
            }
        }

        /**
         * For example, 10 km gives 6.21371 miles.
         */
        fun convertKmToMiles(km: Double): Double {
            return km * 0.621371
        }

        fun convertMetersToFeet(meters: Double): Double {
            return meters * 3.28084
        }
    }
}
