package com.evtetec.contentserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the content API server, which is outside and can't be had: a store of JSON
 * documents served over HTTP on a loopback port chosen at start. The caller puts each document
 * in by its path (routes such as [putMedia] name the paths); a GET of a path serves the document
 * held there, anything else is 404.
 */
class ContentApiServer {

    private val documents = ConcurrentHashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base address, for the CONTENT_API_URL setting. */
    val url: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** Holds [json] at [path] (relative to [url], without a query). */
    fun put(path: String, json: String) {
        documents[path.trimStart('/')] = json
    }

    /** Holds a media item, served at media/{id}. */
    fun putMedia(id: String, json: String) = put("media/$id", json)

    private fun serve(exchange: HttpExchange) {
        val document = documents[exchange.requestURI.path.trimStart('/')]
        if (exchange.requestMethod != "GET" || document == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        val body = document.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }
}
