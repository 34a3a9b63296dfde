/*
 * Converts coordinate pairs into a distance and formats a metre count as display text.
 * calculateLineDistance turns each latitude/longitude pair into a 3D unit vector, measures the
 * straight chord between them, and converts that chord back into an arc length. getFriendlyLength
 * chooses the unit and precision from the size of its input.
 */
package com.syvovan.metro.util

import java.text.DecimalFormat

class MapUtils {

    companion object {

        /**
         * 计算两点之间的距离，单位为M
         */
        fun calculateLineDistance(longitude1: Double, latitude1: Double, longitude2: Double, latitude2: Double): Float {
            // Multiplying by this factor turns degree inputs into radians for the sin and cos
            // calls below.
            val dd = 0.01745329251994329
            val lon1Rad = longitude1 * dd
            val lat1Rad = latitude1 * dd
            val lon2Rad = longitude2 * dd
            val lat2Rad = latitude2 * dd
            try {
                val sinLon1 = Math.sin(lon1Rad)
                val sinLat1 = Math.sin(lat1Rad)
                val cosLon1 = Math.cos(lon1Rad)
                val cosLat1 = Math.cos(lat1Rad)
                val sinLon2 = Math.sin(lon2Rad)
                val sinLat2 = Math.sin(lat2Rad)
                val cosLon2 = Math.cos(lon2Rad)
                val cosLat2 = Math.cos(lat2Rad)
                val point1 = DoubleArray(3)
                val point2 = DoubleArray(3)
                // Each point becomes a unit vector (x, y, z) on a sphere, so the Euclidean
                // distance between the two vectors is the chord length.
                point1[0] = cosLon1 * cosLat1
                point1[1] = cosLat1 * sinLon1
                point1[2] = sinLat1
                point2[0] = cosLon2 * cosLat2
                point2[1] = cosLat2 * sinLon2
                point2[2] = sinLat2

                // The asin of half the chord is half the central angle, and the constant scales
                // that into the metres promised by the doc comment; identical points give 0.
                return (Math.asin(Math.sqrt((point1[0] - point2[0]) * (point1[0] - point2[0])
                        + (point1[1] - point2[1]) * (point1[1] - point2[1]) + (point1[2] - point2[2])
                        * (point1[2] - point2[2])) / 2) * 1.27420015798544E07).toFloat()
            } catch (t: Throwable) {
                // Any failure is only printed, and the method falls through to return 0f, so
                // callers cannot tell an error from a zero distance.
                System.err.println(android.util.Log.getStackTraceString(t))
            }

            return 0f
        }

        /**
         * 格式化距离
         */
        fun getFriendlyLength(lenMeter: Int): String {
            // Above 10000 the value is truncated to whole kilometres, so 12345 gives "12" with the
            // kilometre suffix.
            if (lenMeter > 10000) // 10 km
            {
                val dis = lenMeter / 1000
                return dis.toString() + "公里"
            }

            if (lenMeter > 1000) {
                val dis = lenMeter.toFloat() / 1000
                // DecimalFormat rounds half-even by default, so 2345 becomes 2.345 and is shown as
                // "2.3"; exactly 10000 also lands here as "10.0".
                val fdf = DecimalFormat("##0.0")
                return fdf.format(dis.toDouble()) + "公里"
            }

            if (lenMeter > 100) {
                // Integer division rounds down to a multiple of 50, so 273 becomes 250.
                val dis = lenMeter / 50 * 50

                return dis.toString() + "米"
            }

            // Values up to 100 round down to tens, so 57 gives 50; anything that rounds to 0 is
            // shown as 10.
            var dis = lenMeter / 10 * 10
            if (dis == 0)
                dis = 10

            return dis.toString() + "米"
        }
    }

}
