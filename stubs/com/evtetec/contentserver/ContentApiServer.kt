package com.evtetec.contentserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Stand-in for the content API server, which is outside and can't be had: a store of JSON
 * documents served over HTTP on a loopback port chosen at start. The caller puts each document
 * in by its path (routes such as [putMedia] name the paths); a GET of a path serves the document
 * held there, anything else is 404. Components are held per snapshot ([putComponent]). At
 * [PREFERENCES] it keeps preferences: a GET lists what was saved, a POST saves a list, a DELETE
 * with `type` removes that type.
 */
class ContentApiServer {

    private val documents = ConcurrentHashMap<String, String>()
    private val components = ConcurrentHashMap<String, ConcurrentSkipListMap<Long, String>>()
    private val preferences = mutableListOf<Map<String, Any?>>()
    private val preferenceList = Moshi.Builder().build().adapter<List<Map<String, Any?>>>(
        Types.newParameterizedType(List::class.java, Map::class.java)
    )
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

    /** Holds [json] as [snapshot] of the component at [path]; a GET without `snapshot` gets the latest. */
    fun putComponent(path: String, snapshot: Long, json: String) {
        components.getOrPut(path.trimStart('/')) { ConcurrentSkipListMap() }[snapshot] = json
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val query = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        if (path == PREFERENCES) return servePreferences(exchange, query["type"])
        val snapshot = query["snapshot"]?.toLong()
        val document = components[path]?.let { if (snapshot == null) it.lastEntry()?.value else it[snapshot] } ?: documents[path]
        if (exchange.requestMethod != "GET" || document == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        send(exchange, document)
    }

    private fun servePreferences(exchange: HttpExchange, type: String?) {
        synchronized(preferences) {
            when (exchange.requestMethod) {
                "GET" -> return send(exchange, "{\"preference\":${preferenceList.toJson(preferences)}}")
                "POST" -> preferenceList.fromJson(exchange.requestBody.reader().readText())!!.forEach {
                    preferences.remove(it)
                    preferences.add(it)
                }
                "DELETE" -> preferences.removeAll { it["type"] == type }
            }
        }
        exchange.sendResponseHeaders(204, -1)
    }

    private fun send(exchange: HttpExchange, document: String) {
        val body = document.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {
        /** The path of the preferences. */
        const val PREFERENCES = "preferences"
    }
}
