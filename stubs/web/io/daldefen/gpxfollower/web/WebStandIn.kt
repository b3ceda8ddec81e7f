// Stands in for the web servers that the phone's link imports reach, none of which can be reached
// here: Komoot's API (api.komoot.de), Strava's pages (www.strava.com, strava.app.link) and any host
// that serves a GPX file. It is a small HTTP server on 127.0.0.1 that serves the routes it is given,
// in the formats of those servers; start() sends the test JVM's http and https requests to it,
// their URLs unchanged.
package io.daldefen.gpxfollower.web

import com.sun.net.httpserver.HttpServer
import io.daldefen.gpxfollower.route.Route
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class WebStandIn private constructor() {
    /** What one address answers; with a share token, a request without that token is refused. */
    private class Page(val body: String, val shareToken: String? = null)

    private val pages = ConcurrentHashMap<String, Page>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        // Requests arrive as /<host><path>, so that one server answers for every host.
        server.createContext("/") { exchange ->
            val page = pages[exchange.requestURI.path.removePrefix("/")]
            val token = exchange.requestURI.query?.split("&")?.firstOrNull { it.startsWith("share_token=") }?.substringAfter("=")
            val (status, body) = when {
                page == null -> 404 to "Not found"
                page.shareToken != null && page.shareToken != token -> 403 to "Forbidden"
                else -> 200 to page.body
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(PORT_PROPERTY, server.address.port.toString())
    }

    fun stop() = server.stop(0)

    /** A Komoot tour or smart tour; with a share token it is private. */
    fun komootTour(id: String, name: String, points: List<Route.Coordinate>, shareToken: String? = null, smart: Boolean = false) {
        val tour = "api.komoot.de/v007/${if (smart) "smart_" else ""}tours/$id"
        pages[tour] = Page(JSONObject().put("id", id).put("name", name).toString(), shareToken)
        val items = JSONArray(points.map { JSONObject().put("lat", it.lat).put("lng", it.lng).put("alt", it.alt) })
        pages["$tour/coordinates"] = Page(JSONObject().put("items", items).toString(), shareToken)
    }

    /** A public Strava activity: its page holds the activity's JSON, HTML-escaped, in data-react-props. */
    fun stravaActivity(id: String, name: String, points: List<Route.Coordinate>) {
        val streams = JSONObject()
            .put("latlng", JSONArray(points.map { JSONArray(listOf(it.lat, it.lng)) }))
            .put("altitude", JSONArray(points.map { it.alt }))
        val props = JSONObject().put("activity", JSONObject().put("id", id).put("name", name).put("streams", streams))
        pages["www.strava.com/activities/$id"] = Page(
            "<html><body>\n<div data-react-class='ActivityPublic' data-react-props='" +
                props.toString().replace("\"", "&quot;") + "'></div>\n</body></html>"
        )
    }

    /** A strava.app.link share link; the page of a private activity links to none. */
    fun stravaShareLink(code: String, activityId: String?) {
        pages["strava.app.link/$code"] = Page(
            if (activityId == null) "<html><body>This activity is private.</body></html>"
            else "<html><body><a href=\"https://www.strava.com/activities/$activityId\">Open in Strava</a></body></html>"
        )
    }

    /** A file at [url], such as a GPX file. */
    fun file(url: String, content: String) {
        pages[URL(url).let { it.host + it.path }] = Page(content)
    }

    /** Answers a request from the stand-in server, for the URL that the app asked for. */
    private class StandInConnection(url: URL) : HttpURLConnection(url) {
        private var response: HttpResponse<ByteArray>? = null

        override fun connect() {
            if (response != null) return
            val port = System.getProperty(PORT_PROPERTY)
            val target = URI("http://127.0.0.1:$port/${url.host}${url.path}" + (url.query?.let { "?$it" } ?: ""))
            response = client.send(HttpRequest.newBuilder(target).method(method, HttpRequest.BodyPublishers.noBody()).build(),
                HttpResponse.BodyHandlers.ofByteArray())
            connected = true
        }

        override fun getResponseCode(): Int {
            connect()
            return response!!.statusCode()
        }

        override fun getInputStream(): InputStream {
            if (getResponseCode() >= 400) throw FileNotFoundException(url.toString())
            return response!!.body().inputStream()
        }

        override fun disconnect() {}

        override fun usingProxy() = false
    }

    private object StandInHandler : URLStreamHandler() {
        override fun openConnection(url: URL): URLConnection = StandInConnection(url)
    }

    companion object {
        private const val PORT_PROPERTY = "gpxfollower.web.port"
        private val client = HttpClient.newHttpClient()

        /** Starts a stand-in server; the first start in a JVM sends its http and https requests there. */
        fun start(): WebStandIn {
            synchronized(System::class.java) {
                if (System.getProperty(PORT_PROPERTY) == null) {
                    URL.setURLStreamHandlerFactory { protocol -> if (protocol == "http" || protocol == "https") StandInHandler else null }
                }
            }
            return WebStandIn()
        }
    }
}
