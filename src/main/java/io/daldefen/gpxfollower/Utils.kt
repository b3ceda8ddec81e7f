/*
 * Holds stateless helpers for permission checks, HTTP GET on the IO dispatcher and URL parsing.
 * parseURI builds on parseStr, whose NoMatchException it turns into null.
 */
package io.daldefen.gpxfollower

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class Utils {
    class NoMatchException: Exception("No match")

    companion object {
        /**
         * Checks every listed permission; with no permissions passed it returns true.
         */
        fun hasPermissions(context: Context, vararg permissions: String): Boolean =
            permissions.all {
                ActivityCompat.checkSelfPermission(
                    context,
                    it) == PackageManager.PERMISSION_GRANTED
            }

        /**
         * Runs on the IO dispatcher so the blocking connection stays off the caller's thread. Only
         * status 200 yields text; any other code throws with the URL and code in the message.
         */
        suspend fun fetch(url: String): String = withContext(Dispatchers.IO) {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"

            if(connection.responseCode == 200){
                val inputStream = connection.inputStream
                val inputStreamReader = InputStreamReader(inputStream)
                return@withContext inputStreamReader.buffered().use { it.readText() }
            } else {
                throw Exception("Error while fetching ${url}: ${connection.responseCode}")
            }
        }

        @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
        fun searchParams(url: String): HashMap<String, String> {
            val params = HashMap<String, String>()

            // "a=1&b=x%20y" gives {a=1, b=x y}, and a URL without a query gives {}. A pair without
            // "=" throws on destructuring, text after a second "=" is dropped, and a repeated key
            // keeps its last value.
            URL(url).query?.split("&")?.map { it.split("=") }?.forEach {
                val (key, value) = it
                params[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
            }

            return params
        }

        fun isDomain(domain: String, url: String): Boolean {
            val pattern = "^([\\w-]+\\.)*${Regex.escape(domain)}(\\.+\\w+)?$".toRegex()
            return pattern.matches(URL(url).host)
        }

        fun parseURI(text: String): Uri? {
            return try {
                Uri.parse(parseStr("((?:https?|content):\\/\\/[^\\s]*)", text))
            } catch(_: NoMatchException) {
                null
            } catch(_: NullPointerException) {
                null
            }
        }

        fun isValidURL(str: String): Boolean {
            try {
                URL(str)
            } catch(_: MalformedURLException) {
                return false
            }
            return true
        }

        @Throws(NoMatchException::class)
        fun parseStr(pattern: String, text: String): String {
            // Returns capture group 1 of the first match. It throws NoMatchException when nothing
            // matches or when group 1 took no part in the match.
            return Regex(pattern).find(text)?.groups?.get(1)?.value ?: throw NoMatchException()
        }
    }

}
