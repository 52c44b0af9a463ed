package ixbevex

import java.io.File
import java.security.KeyStore
import java.security.MessageDigest
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer

/**
 * The servers the jobs reach, all on this machine: an https extension repository signed by a test
 * CA (trusted by the program through the standard javax.net.ssl.trustStore setting) and the
 * http site the test source reads.
 */
class TestServers(dir: File) {
    /**
     * Signs the repository's server certificate.
     */
    private val ca = HeldCertificate.Builder().certificateAuthority(0).commonName("test CA").build()
    val repo = MockWebServer()
    val site = MockWebServer()

    /** Files of the repository by path (index, APKs, icon); changed by the tests between steps. */
    val repoFiles = mutableMapOf<String, ByteArray>()

    /**
     * The properties are process-wide, so default TLS setup anywhere in this JVM, the started
     * program's included, trusts the CA; they only take effect if set before the default SSL
     * context is first built.
     */
    init {
        val store = File(dir, "trust.p12")
        KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("ca", ca.certificate) }
            .store(store.outputStream(), "test".toCharArray())
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "test")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // The subject alternative name matches the host in repoUrl, so hostname checks pass.
        val cert = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").signedBy(ca).build()
        repo.useHttps(HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory())
        // Looks up the path without the query, so "/repo/index.min.json?x=1" finds the index. The
        // map is read on every request, so changes between steps show at once; unknown paths give
        // 404.
        repo.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                repoFiles[request.url.encodedPath]?.let { MockResponse.Builder().body(Buffer().write(it)).build() }
                    ?: MockResponse.Builder().code(404).build()
        }
        site.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = page(request)
        }
        // Port 0 picks a free port, and both servers bind only to the loopback address.
        repo.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        site.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
    }

    /**
     * Computed on each read from the bound port.
     */
    val repoUrl get() = "https://127.0.0.1:${repo.port}"
    val siteUrl get() = "http://127.0.0.1:${site.port}"

    /** The site's pages, the same under any version prefix (/v1, /v2) of the source's baseUrl. */
    private fun page(r: RecordedRequest): MockResponse {
        // Drops a leading /v and one digit, e.g. /v2/popular becomes /popular; the query is not
        // part of the path.
        val path = r.url.encodedPath.replace(Regex("^/v\\d"), "")
        // Links inside pages use the plain site URL, without a version prefix.
        val b = siteUrl
        fun ok(body: String, type: String = "application/json") =
            MockResponse.Builder().addHeader("Content-Type", type).body(body).build()
        fun items(vararg t: String) = t.joinToString(",", "[", "]")
        // Some entries cover edge cases: a popular item without a url, a lazy hoster whose page is
        // not served, a video on port 9 marked as server, and a 1080p video with an empty url and
        // a page holding its address. Media and image paths answer 403 without a Referer.
        return when (path) {
            "/popular" -> ok("""{"next":true,"items":${items(
                """{"url":"/a/1","title":"Alpha","thumb":"$b/img/a.png"}""", """{"url":"/a/2","title":"Beta"}""",
                """{"title":"No url"}""")}}""")
            "/latest" -> ok("""{"next":false,"items":${items("""{"url":"/a/3","title":"Gamma"}""")}}""")
            "/search" -> ok("""{"next":false,"items":${items(
                """{"url":"/a/s","title":"${r.url.query}"}""")}}""")
            "/a/1", "/a/9" -> ok("""{"title":"Alpha (full)","author":"Ann","description":"About","genre":"Action, ,Drama",
                "status":2,"episodes":[{"url":"/e/1","name":"Ep 1","number":"1","date":"1000"},
                {"url":"/e/2","name":"Ep 2","number":"2","date":"2000"}]}""")
            "/e/1", "/e/2" -> ok("""{"hosters":[{"url":"$b/h/1","name":"H1"},{"url":"$b/h/lazy","name":"Lazy","lazy":true}],
                "videos":[{"title":"HLS","url":"$b/media/hls/master.m3u8"},{"title":"DASH 1080p","url":"$b/media/manifest.mpd"},
                {"title":"Local","url":"http://127.0.0.1:9/x.mp4","server":"true"},
                {"title":"MP4","url":"$b/media/v.mp4","subs":[{"lang":"en","url":"$b/media/en.vtt"}]}]}""")
            "/h/1" -> ok("""{"videos":[{"title":"720p","url":"$b/media/v.mp4"},{"title":"1080p","url":"","page":"$b/page/1"}]}""")
            "/page/1" -> ok("$b/media/v.mp4?q=1080", "text/plain")
            "/media/v.mp4" -> if (r.headers["Referer"] == null) MockResponse.Builder().code(403).build() else {
                // Only a closed range of the form bytes=N-M is read, e.g. "bytes=2-5" gives 2 and
                // 5.
                val range = r.headers["Range"]?.let { Regex("bytes=(\\d+)-(\\d+)").find(it)!!.destructured }
                // Without Range, all ten bytes are sent.
                val (from, to) = range?.let { (f, t) -> f.toInt() to t.toInt() } ?: (0 to 9)
                // A range gets 206 with Content-Range, e.g. body "2345" with "bytes 2-5/10";
                // otherwise the answer is 200.
                MockResponse.Builder().code(if (range != null) 206 else 200).addHeader("Content-Type", "video/mp4")
                    .addHeader("Accept-Ranges", "bytes").apply { if (range != null) addHeader("Content-Range", "bytes $from-$to/10") }
                    .body("0123456789".substring(from, to + 1)).build()
            }
            "/media/hls/master.m3u8" -> ok("#EXTM3U\n#EXT-X-MEDIA:TYPE=SUBTITLES,URI=\"subs/en.m3u8\"\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=1\nlow/index.m3u8\n", "application/vnd.apple.mpegurl")
            "/media/hls/low/index.m3u8" -> ok("#EXTM3U\n#EXTINF:1,\nseg0.ts\n", "application/octet-stream")
            "/media/hls/low/seg0.ts" -> ok("TS0", "video/mp2t")
            "/media/manifest.mpd" -> ok("""<MPD><Period><AdaptationSet><BaseURL>$b/media/dash/</BaseURL>
                <SegmentTemplate initialization="$b/media/dash/init.mp4" media="$b/media/dash/seg-${'$'}Number${'$'}.m4s"/>
                </AdaptationSet></Period></MPD>""", "application/dash+xml")
            "/media/dash/init.mp4" -> ok("INIT", "video/mp4")
            "/img/a.png" -> if (r.headers["Referer"] == null) MockResponse.Builder().code(403).build() else ok("PNG", "image/png")
            else -> MockResponse.Builder().code(404).build()
        }
    }

    companion object {
        /**
         * Lowercase hex of the SHA-256 of the certificate's DER encoding, two digits per byte;
         * up() uppercases it for repo.json.
         */
        fun fingerprint(key: HeldCertificate) = MessageDigest.getInstance("SHA-256")
            .digest(key.certificate.encoded).joinToString("") { "%02x".format(it) }
    }
}
