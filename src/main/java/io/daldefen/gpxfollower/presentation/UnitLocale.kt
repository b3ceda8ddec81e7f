package io.daldefen.gpxfollower.presentation

import java.util.Locale

class UnitLocale {
    companion object {
        /**
         * Callers compare these two instances by identity.
         */
        var metric = UnitLocale()
        var imperial = UnitLocale()

        // Returns the UnitLocale corresponding to the current locale of the device
        val default:UnitLocale get() {
            val locale = Locale.getDefault()

            return from(locale)
        }

        // Returns UnitLocale corresponding to locale
        fun from(locale: Locale):UnitLocale {
            // Matches the ISO country code. A locale with no country falls through to metric.
            return when(locale.country) {
                // US, Liberia (LR), Myanmar (MM)
                "US", "LR", "MM" -> {
                    imperial
                }
                else -> metric
            }
        }

        /**
         * For example, 100 m gives 328.084 ft, and 10 km gives 6.21371 mi.
         */
        fun convertMetersToFeet(meters:Double):Double = 3.28084 * meters // meters -> feet
        fun convertKmToMiles(km:Double):Double = 0.621371 * km // km -> miles
    }
}
