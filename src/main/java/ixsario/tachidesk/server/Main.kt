/*
 * Builds the settings and shared services, registers them with Injekt, then starts a Javalin
 * server whose routes hand anime calls to AnimeBridge, hand stream paths to AnimeStream and relay
 * images. Registration comes before any route exists, and the /icon route looks up NetworkHelper
 * through Injekt on each request, so it relies on that order. The address and port are read once
 * from ServerConfig, when the server starts.
 */
package ixsario.tachidesk.server

import eu.kanade.tachiyomi.animesource.online.AnimeHttpSource
import eu.kanade.tachiyomi.network.NetworkHelper
import io.javalin.Javalin
import io.javalin.http.Context
import ixbevex.AnimeBridge
import ixbevex.AnimeStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.api.get

fun main() {
    start()
}

/** Creates the server's parts, registers them where the code gets them, and serves the HTTP routes. */
fun start(): Javalin {
    val dirs = ApplicationDirs()
    val config = ServerConfig(dirs.dataRoot)
    Injekt.addSingleton(dirs)
    Injekt.addSingleton(config)
    Injekt.addSingleton(NetworkHelper())
    return Javalin.create().apply {
        // An empty body counts as an empty JSON object; JSON that is not an object makes
        // jsonObject throw, and the 500 handler answers it.
        post("/api/ixbevex/anime/{op}") { ctx ->
            val args = Json.parseToJsonElement(ctx.body().ifEmpty { "{}" }).jsonObject
            // runBlocking holds the request thread until the bridge call returns.
            ctx.contentType("application/json")
                .result(runBlocking { AnimeBridge.call(ctx.pathParam("op"), args) }.toString())
        }
        get("/api/ixbevex/anime/stream/{token}/<rest>") { ctx ->
            AnimeStream.serve(ctx, ctx.pathParam("token"), ctx.pathParam("rest"))
        }
        get("/img") { ctx ->
            val source = AnimeBridge.source(ctx.queryParam("s")!!.toLong()) as AnimeHttpSource
            // A missing or non-numeric s, or a source that is not an AnimeHttpSource, throws and
            // ends as a 500; the image is fetched with that source's own client and headers.
            relay(ctx, source.client, ctx.queryParam("u")!!, source.headers)
        }
        get("/icon") { ctx ->
            relay(ctx, Injekt.get<NetworkHelper>().client, ctx.queryParam("u")!!, Headers.headersOf())
        }
        // BridgeError answers 400 with its message and any other exception 500; a null message
        // gives an empty body.
        exception(AnimeBridge.BridgeError::class.java) { e, ctx -> ctx.status(400).result(e.message.orEmpty()) }
        exception(Exception::class.java) { e, ctx -> ctx.status(500).result(e.message.orEmpty()) }
    }.start(config.ip.value, config.port.value)
}

/** Fetches the image at [url] and answers with its status, type and bytes. */
private fun relay(ctx: Context, client: OkHttpClient, url: String, headers: Headers) {
    // The call runs synchronously on the request thread; the upstream status is passed on as it
    // is, so an upstream 404 answers 404, and the body is streamed rather than read into memory.
    val res = client.newCall(Request.Builder().url(url).headers(headers).build()).execute()
    ctx.status(res.code)
    res.header("Content-Type")?.let { ctx.contentType(it) }
    ctx.result(res.body.byteStream())
}
