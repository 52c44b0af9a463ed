package ixbevex

import io.javalin.http.Context
import io.javalin.http.NotFoundResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

// Proxies resolved anime stream URLs to the browser. HLS and DASH manifests are
// rewritten so every child reference also comes back through this proxy.
object AnimeStream {
    private const val PREFIX = "/api/ixbevex/anime/stream/"

    private class Entry(val client: OkHttpClient, val url: String, val headers: Map<String, String>, val at: Long)
    private val entries = ConcurrentHashMap<String, Entry>()
    private val uriAttr = Regex("URI=\"([^\"]+)\"")
    private val dashUrl = Regex("(<BaseURL[^>]*>\\s*|(?:media|initialization|sourceURL)=\")(https?://[^\"<\\s]+)")

    // Each url is registered behind an opaque token instead of a path that encodes the origin.
    fun register(client: OkHttpClient, url: String, headers: Map<String, String>): String {
        val now = System.currentTimeMillis()
        /**
         * Pruning runs only past 50,000 entries and drops those older than 12 hours (43,200,000
         * ms), so younger entries always stay.
         */
        if (entries.size > 50_000) entries.values.removeIf { now - it.at > 12 * 3_600_000L }
        /**
         * A UUID without its four dashes gives a 32-character hex token.
         */
        val token = UUID.randomUUID().toString().replace("-", "")
        entries[token] = Entry(client, url, headers, now)
        // Keep the original last path segment so the proxied URL ends like the asset.
        val name = url.toHttpUrlOrNull()?.pathSegments?.lastOrNull()?.takeIf { it.isNotEmpty() } ?: "video"
        return PREFIX + token + "/" + name
    }

    fun serve(ctx: Context, token: String, rest: String) {
        val e = entries[token] ?: throw NotFoundResponse("This video link expired: start the episode again")
        val own = e.url.toHttpUrlOrNull() ?: throw NotFoundResponse()
        val last = own.pathSegments.lastOrNull() ?: "video"
        // The asset's own name maps to the stored url. Any other remainder, with the query string,
        // resolves against it and must keep its scheme, host and port.
        val target = if (rest == last) own
        else own.resolve(rest + (ctx.queryString()?.let { "?$it" } ?: ""))
            ?.takeIf { it.scheme == own.scheme && it.host == own.host && it.port == own.port }
            ?: throw NotFoundResponse()

        val req = Request.Builder().url(target).apply {
            e.headers.forEach { (k, v) -> header(k, v) }
            // Forwarding Range lets the player seek, and the upstream status, such as 206, is
            // relayed below.
            ctx.header("Range")?.let { header("Range", it) }
        }.build()
        val res = e.client.newCall(req).execute()

        val type = res.header("Content-Type").orEmpty().lowercase()
        // Sniff the first bytes as well as the Content-Type.
        val head = runCatching { res.peekBody(256).string() }.getOrDefault("").trimStart()
        if (!type.contains("mpegurl") && !head.startsWith("#EXTM3U")) {
            if (type.contains("dash+xml") || head.contains("<MPD")) {
                val body = res.use { it.body.string() }
                ctx.contentType("application/dash+xml")
                ctx.header("Cache-Control", "no-store")
                // Only absolute http(s) URLs are rewritten. &amp; is unescaped so the registered
                // url is the one the server expects.
                ctx.result(dashUrl.replace(body) { m ->
                    m.groupValues[1] + register(e.client, m.groupValues[2].replace("&amp;", "&"), e.headers)
                })
                return
            }
            // Plain progressive stream / segment: relay status, type and
            // byte-range headers and the body untouched.
            ctx.status(res.code)
            listOf("Content-Type", "Content-Length", "Content-Range", "Accept-Ranges").forEach { h ->
                res.header(h)?.let { ctx.header(h, it) }
            }
            ctx.result(res.body.byteStream())
            return
        }

        val body = res.use { it.body.string() }
        ctx.contentType("application/vnd.apple.mpegurl")
        ctx.header("Cache-Control", "no-store")
        // res.request.url is the url after any redirects, so relative references resolve where the
        // playlist was actually served from.
        ctx.result(rewrite(body, res.request.url, e))
    }

    // Point every child reference back at this proxy, registering its absolute url under a fresh token.
    private fun rewrite(text: String, base: HttpUrl, e: Entry): String = text.lines().joinToString("\n") { line ->
        when {
            line.isBlank() -> line
            line.startsWith("#") -> uriAttr.replace(line) { "URI=\"" + proxied(base, it.groupValues[1], e) + "\"" }
            else -> proxied(base, line.trim(), e)
        }
    }

    private fun proxied(base: HttpUrl, ref: String, e: Entry): String {
        // A reference that cannot be resolved is left as it was.
        val url = base.resolve(ref) ?: return ref
        return register(e.client, url.toString(), e.headers)
    }
}
