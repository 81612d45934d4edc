// Stand-in for the sales app server, which can't be had here: on this machine's loopback, it
// answers GET /salesapp/ with {"elements": <the agenda file, a JSON array>} when the request's
// basic auth is the user and password it was started with, and with 401 otherwise.
package salesapp

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64

class SalesAppServer(agenda: File, user: String, password: String) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The address to give the app in the salesapp.url setting. */
    val url get() = "http://${server.address.hostString}:${server.address.port}/salesapp/"

    init {
        val credentials = "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())
        server.createContext("/salesapp/") { exchange ->
            val allowed = exchange.requestHeaders.getFirst("Authorization") == credentials
            val body = (if (allowed) "{\"elements\": ${agenda.readText()}}" else "Unauthorized").toByteArray()
            exchange.sendResponseHeaders(if (allowed) 200 else 401, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
