// Stands in for TMDB API v3 (api.themoviedb.org/3), which can't be reached here: serves a genre's
// movies page by page (discover/movie) and a collection's movies (collection/{id}) on 127.0.0.1 from
// catalogue.json. Point the app at it with setTmdbBaseUrl("http://127.0.0.1:<port>/").
package tmdb

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

fun startTmdbStandIn(catalogue: File, port: Int = 0): HttpServer {
    val data = JsonParser.parseString(catalogue.readText()).asJsonObject
    val pageSize = data.get("page_size").asInt
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    server.createContext("/discover/movie") { exchange ->
        val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        val movies = data.getAsJsonObject("genres").getAsJsonArray(query["with_genres"]) ?: JsonArray()
        val page = query["page"]?.toIntOrNull() ?: 1
        reply(exchange, 200, JsonObject().apply {
            addProperty("page", page)
            add("results", JsonArray().apply { movies.drop((page - 1) * pageSize).take(pageSize).forEach(::add) })
            addProperty("total_pages", (movies.size() + pageSize - 1) / pageSize)
            addProperty("total_results", movies.size())
        })
    }
    server.createContext("/collection/") { exchange ->
        val collection = data.getAsJsonObject("collections").get(exchange.requestURI.path.substringAfterLast("/"))
        // An unknown collection id gives 404 with an empty JSON object here, where TMDB also sends
        // status_code and status_message.
        reply(exchange, if (collection == null) 404 else 200, collection ?: JsonObject())
    }
    server.start()
    return server
}

private fun reply(exchange: HttpExchange, code: Int, body: JsonElement) {
    val bytes = body.toString().toByteArray()
    exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
    exchange.sendResponseHeaders(code, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
}

fun main(args: Array<String>) {
    val server = startTmdbStandIn(File(args.getOrElse(0) { "stubs/tmdb/catalogue.json" }), args.getOrElse(1) { "8089" }.toInt())
    println("TMDB stand-in serving on http://127.0.0.1:${server.address.port}/")
}
