/*
 * Drives the program, started in this JVM on a temporary root directory, through its anime jobs
 * over HTTP and checks each answer. Setup builds three signed versions of the test APK, fills the
 * local https repository with them, a repo.json and a manga-only index, then starts the program;
 * teardown stops everything and deletes the directory. The tests run in @Order sequence and build
 * on each other: the store added first feeds the installs that follow, and ids carries source,
 * title and stream ids from one test to the next. setIndex swaps the served index between steps to
 * offer another version.
 */
package ixbevex

import io.javalin.Javalin
import ixsario.tachidesk.server.start
import java.io.File
import java.nio.file.Files
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.tls.HeldCertificate
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Order
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestMethodOrder

/**
 * The anime jobs through the started program's HTTP API, in the order a new user meets them: a
 * repository on https://127.0.0.1, the test extension installed from it, its sources browsed, a
 * title's episodes and videos, streams through the proxy, a restart, and the way out again.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation::class)
class AnimeJobsTest {
    companion object {
        /**
         * Root directory for the program, its server config, the APKs and the trust store; removed
         * in down().
         */
        private val dir: File = Files.createTempDirectory("anime-jobs").toFile()
        private lateinit var servers: TestServers
        private lateinit var app: Javalin
        private val http = OkHttpClient()
        /**
         * key signs versions 1 and 2, and its fingerprint goes into repo.json; otherKey signs
         * version 3, which the update test expects to be refused.
         */
        private val key = HeldCertificate.Builder().rsa2048().build()
        private val otherKey = HeldCertificate.Builder().rsa2048().build()
        /**
         * Shared by the ordered tests: source ids by source name, title ids by title, and proxied
         * stream urls by video title, each written by one test and read by later ones.
         */
        private val ids = mutableMapOf<String, String>()

        @BeforeAll @JvmStatic fun up() {
            // Set before start() so the program places its files under the temporary directory.
            System.setProperty("ixsario.tachidesk.server.rootDir", dir.path)
            // Port 0 lets the server bind a free port, so every request reads app.port() instead
            // of a fixed number.
            File(dir, "server.conf").writeText("server.ip = \"127.0.0.1\"\nserver.port = 0\n")
            // TestServers sets the JVM-wide trust store properties, so it has to run before
            // start() and before any https request in this JVM.
            servers = TestServers(dir)
            // versionCode 1 is signed with a v1 (JAR) signature only, 2 with a v2 signature by the
            // same key, 3 with a v2 signature by another key
            for ((code, signer) in listOf(1 to key, 2 to key, 3 to otherKey)) {
                // Each version's sources get a base URL with their own prefix, so homeUrl shows
                // which version is loaded; the site ignores the prefix.
                val base = servers.siteUrl + "/v$code"
                val apk = TestApk.build(File(dir, "test-$code.apk"), code, "14.$code", listOf(
                    TestApk.Src("TestAnime", "ixbevex.TestHosterSource", "Test Anime", base),
                    TestApk.Src("TestAnimeFlat", "ixbevex.TestSource", "Test Anime Flat", base)), signer, v2 = code > 1)
                // Served under the file name that entry() writes into the index for the same
                // version code.
                servers.repoFiles["/repo/apk/test-$code.apk"] = apk.readBytes()
            }
            servers.repoFiles["/repo/icon/${TestApk.PKG}.png"] = byteArrayOf(-119, 80, 78, 71)
            // The uppercase hex SHA-256 of key's certificate; version 3, signed by otherKey, does
            // not match it.
            servers.repoFiles["/repo/repo.json"] =
                """{"meta":{"name":"Test Repo","signingKeyFingerprint":"${TestServers.fingerprint(key).uppercase()}"}}""".toByteArray()
            // An index listing only a manga package, which the first test expects addStore to
            // refuse with 500.
            servers.repoFiles["/manga/index.min.json"] = index(entry(1, "eu.kanade.tachiyomi.extension.en.manga"))
            // Starts the program only after all files and properties are in place.
            app = start()
        }

        @AfterAll @JvmStatic fun down() {
            app.stop(); servers.repo.close(); servers.site.close(); dir.deleteRecursively()
        }

        /**
         * One index entry; apk names the file up() stored and version is "$lib.$code", so entry(2)
         * offers 14.2 and entry(1, lib = 13) offers 13.1.
         */
        private fun entry(code: Int, pkg: String = TestApk.PKG, lib: Int = 14) =
            """{"name":"Aniyomi: Test Anime","pkg":"$pkg","apk":"test-$code.apk","lang":"en","code":$code,"version":"$lib.$code","nsfw":0}"""
        /**
         * Joins entries into one JSON array, e.g. two entries a and b give "[a,b]".
         */
        private fun index(vararg e: String) = e.joinToString(",", "[", "]").toByteArray()
        /**
         * Replaces the served index; the next listing with refresh sees the given version code.
         */
        private fun setIndex(code: Int) {
            // an extension of an unsupported lib version stays out of the list
            servers.repoFiles["/repo/index.min.json"] = index(entry(code), entry(1, TestApk.PKG + "old", lib = 13))
        }
    }

    /**
     * Returns status and body text as a pair; use() closes the response. port lets the restart
     * test talk to the child process.
     */
    private fun post(op: String, body: String = "{}", port: Int = app.port()) = http.newCall(
        Request.Builder().url("http://127.0.0.1:$port/api/ixbevex/anime/$op").post(body.toRequestBody("application/json".toMediaType())).build(),
    ).execute().use { it.code to it.body.string() }

    /**
     * Fails the test unless the status is 200, with the body as the message, then parses the body
     * as JSON.
     */
    private fun ok(op: String, body: String = "{}", port: Int = app.port()): JsonElement =
        post(op, body, port).let { (code, text) -> assertEquals(200, code, text); Json.parseToJsonElement(text) }

    /**
     * Returns the open response, so callers close it with use(); range, when given, is sent as the
     * Range header.
     */
    private fun get(path: String, range: String? = null) = http.newCall(
        Request.Builder().url("http://127.0.0.1:${app.port()}$path").apply { range?.let { header("Range", it) } }.build(),
    ).execute()

    /**
     * Primitive content as text, so booleans and numbers compare as strings such as "true" or
     * "1000"; the !! fails when the key is absent.
     */
    private fun JsonElement.s(k: String) = jsonObject[k]!!.jsonPrimitive.content
    private fun JsonElement.list(k: String) = jsonObject[k]!!.jsonArray
    /**
     * Refreshes the list and expects exactly one entry for the test package.
     */
    private fun ext() = ok("listExtensions", """{"refresh":true}""").jsonArray.single { it.s("pkgName") == TestApk.PKG }
    private fun sources(port: Int = app.port()) = ok("listSources", port = port).jsonArray

    @Test @Order(1)
    fun `stores are added, listed and refused without anime packages or https, missing fields answer 400`() {
        // The manga-only index is refused and leaves no store behind.
        assertEquals(500, post("addStore", """{"indexUrl":"${servers.repoUrl}/manga/index.min.json"}""").first)
        assertEquals(JsonArray(emptyList()), ok("listStores"))
        // An empty body has no indexUrl.
        assertEquals(400 to "Missing indexUrl", post("addStore"))
        assertEquals(500 to "Repository URLs must start with https://", post("addStore", """{"indexUrl":"http://127.0.0.1/index.min.json"}"""))
        // addStore is expected to read the index, so the index has to be served first.
        setIndex(1)
        // The query and file name are dropped: the stored indexUrl is the repository directory,
        // and the name comes from repo.json.
        ok("addStore", """{"indexUrl":"${servers.repoUrl}/repo/index.min.json?x=1"}""")
        val store = ok("listStores").jsonArray.single()
        assertEquals(listOf("${servers.repoUrl}/repo/", "Test Repo"), listOf(store.s("indexUrl"), store.s("name")))
    }

    @Test @Order(2)
    fun `extension installs, updates, refuses another key's update and shows its state`() {
        // Only the lib 14 entry is listed; the lib 13 one stays out.
        val listed = ok("listExtensions", """{"refresh":true}""").jsonArray
        assertEquals(listOf(TestApk.PKG), listed.map { it.s("pkgName") })
        assertEquals(listOf("Test Anime", "false", "false", "false"), listOf("name", "isInstalled", "hasUpdate", "isObsolete").map { listed[0].s(it) })
        // Sends a patch with a single flag set, e.g. "install" gives {"install":true}.
        val patch = { p: String -> ok("updateExtension", """{"pkgName":"${TestApk.PKG}","patch":{"$p":true}}""") }
        patch("install")
        assertEquals(listOf("true", "false", "14.1"), listOf("isInstalled", "hasUpdate", "versionName").map { ext().s(it) })
        // All sources come from version 1, whose base URLs end in /v1.
        assertTrue(sources().all { it.s("homeUrl").endsWith("/v1") })

        // Version 2 moves from a v1 to a v2 signature with the same key; the update is expected to
        // go through.
        setIndex(2)
        assertEquals(listOf("true", "14.1"), listOf("hasUpdate", "versionName").map { ext().s(it) })
        patch("update")
        assertEquals(listOf("false", "14.2"), listOf("hasUpdate", "versionName").map { ext().s(it) })
        assertTrue(sources().all { it.s("homeUrl").endsWith("/v2") })

        // Version 3 is signed by otherKey: it still shows as an update, but installing it answers
        // 500, and version 14.2 with its /v2 sources stays.
        setIndex(3)
        assertEquals("true", ext().s("hasUpdate"))
        assertEquals(500, post("updateExtension", """{"pkgName":"${TestApk.PKG}","patch":{"update":true}}""").first)
        assertEquals("14.2", ext().s("versionName"))
        assertTrue(sources().all { it.s("homeUrl").endsWith("/v2") })
    }

    @Test @Order(3)
    fun `sources and their filters are listed`() {
        val src = sources()
        assertEquals(listOf("Test Anime", "Test Anime Flat"), src.map { it.s("name") })
        // lang and supportsLatest come from TestSource; the source also names the extension it
        // belongs to.
        assertEquals(listOf("en", "true", "false", TestApk.PKG), listOf(src[0].s("lang"), src[0].s("supportsLatest"),
            src[0].s("isConfigurable"), src[0].jsonObject["extension"]!!.s("pkgName")))
        // Source ids, read as text, are kept for the later tests.
        src.forEach { ids[it.s("name")] = it.s("id") }
        val filters = ok("sourceFilters", """{"sourceId":"${ids["Test Anime"]}"}""").jsonArray
        // The filters mirror TestSource.filterList in order; the Select's values come back as
        // text, so 2025 reads as "2025".
        assertEquals(listOf("HeaderFilter", "CheckBoxFilter", "SelectFilter", "GroupFilter"), filters.map { it.s("__typename") })
        assertEquals(listOf("Any", "2025"), filters[2].list("values").map { it.jsonPrimitive.content })
        assertEquals(listOf("TriStateFilter" to "IGNORE", "TriStateFilter" to "IGNORE"),
            filters[3].list("filters").map { it.s("__typename") to it.s("default") })
    }

    @Test @Order(4)
    fun `popular, latest and search with filter changes store their titles`() {
        // Builds one fetchSourceManga request for the hoster source; extra is appended inside the
        // JSON object.
        val fetch = { type: String, extra: String ->
            ok("fetchSourceManga", """{"source":"${ids["Test Anime"]}","type":"$type","page":1$extra}""").jsonObject
        }
        val popular = fetch("POPULAR", "")
        assertEquals("true", popular.s("hasNextPage"))
        // The site lists three items; the one without a url is not among the titles.
        assertEquals(listOf("Alpha", "Beta"), popular.list("mangas").map { it.s("title") })
        val alpha = popular.list("mangas")[0]
        ids["Alpha"] = alpha.s("id")
        // the thumbnail comes through /img with the source's client and headers
        assertEquals("PNG", get(alpha.s("thumbnailUrl")).use { it.body.string() })
        assertEquals(listOf("Gamma"), fetch("LATEST", "").list("mangas").map { it.s("title") })
        // Positions index TestSource.filterList: 1 is the checkbox, 2 the select, 3 the genre
        // group, whose child 1 is the second TriState (Drama).
        val changes = ""","query":"zeta","filters":[{"position":1,"checkBoxState":true},{"position":2,"selectState":1},
            {"position":3,"groupChange":{"position":1,"triState":"EXCLUDE"}}]"""
        // The site echoes the query string as the title. Traced: checkbox true, select index 1,
        // then genre states 0 (Action untouched) and 2 (Drama excluded).
        assertEquals("page=1&q=zeta&dub=true&year=1&genres=0,2", fetch("SEARCH", changes).list("mangas").single().s("title"))
        // Fetching again yields the same id, so the stored title is reused rather than added
        // twice.
        assertEquals(alpha.s("id"), fetch("POPULAR", "").list("mangas")[0].s("id"))
    }

    @Test @Order(5)
    fun `details and episodes are fetched, stored and read back, a resolved url gets an id`() {
        // Before details are fetched, the title is not initialized.
        assertEquals("false", ok("getManga", """{"id":${ids["Alpha"]}}""").s("initialized"))
        val got = ok("fetchMangaAndChapters", """{"id":${ids["Alpha"]}}""").jsonObject
        val manga = got["manga"]!!
        // The site's "status":2 comes back as COMPLETED, and its genre "Action, ,Drama" loses the
        // blank entry.
        assertEquals(listOf("Alpha (full)", "/a/1", "Ann", "COMPLETED", "true"),
            listOf("title", "url", "author", "status", "initialized").map { manga.s(it) })
        assertEquals(listOf("Action", "Drama"), manga.list("genre").map { it.jsonPrimitive.content })
        assertEquals(listOf("Ep 1" to "1000", "Ep 2" to "2000"), got.list("chapters").map { it.s("name") to it.s("uploadDate") })
        // chaptersOf and getManga read back exactly what fetchMangaAndChapters stored.
        assertEquals(got["chapters"], ok("chaptersOf", """{"id":${ids["Alpha"]}}"""))
        assertEquals(manga, ok("getManga", """{"id":${ids["Alpha"]}}"""))

        // resolve returns an id for a source and url; the title read back is the one passed in,
        // not the site's.
        val resolved = ok("resolve", """{"sourceId":"${ids["Test Anime Flat"]}","url":"/a/9","title":"Resolved"}""").jsonPrimitive.content
        assertEquals("Resolved", ok("getManga", """{"id":$resolved}""").s("title"))
        ids["Resolved"] = resolved
    }

    /**
     * Fetches chapters first, which also stores them for a title not fetched yet, then asks for
     * the first episode's videos.
     */
    private fun videos(title: String): JsonArray {
        val chapter = ok("fetchMangaAndChapters", """{"id":${ids[title]}}""").list("chapters")[0].s("id")
        return ok("videos", """{"chapterId":$chapter}""").jsonArray
    }

    @Test @Order(6)
    fun `videos come through hosters and through a flat list, sorted and proxied`() {
        // Alpha belongs to the hoster source: H1's page gives 720p and 1080p, the latter through
        // /page/1; the lazy hoster adds nothing here, and sortVideos puts 1080p first.
        val hosted = videos("Alpha")
        assertEquals(listOf("1080p", "720p"), hosted.map { it.s("title") })
        // The flat source's episode lists HLS, DASH 1080p, Local and MP4; Local is not in the
        // expected list, and the sort moves DASH 1080p to the front.
        val flat = videos("Resolved")
        assertEquals(listOf("DASH 1080p", "HLS", "MP4"), flat.map { it.s("title") })
        // Every video url points at the program's stream proxy rather than the site.
        assertTrue((hosted + flat).all { it.s("url").startsWith("/api/ixbevex/anime/stream/") })
        assertEquals("en", flat[2].list("subtitles").single().s("lang"))
        // Proxied urls are kept by title for the stream test.
        flat.forEach { ids[it.s("title")] = it.s("url") }
    }

    @Test @Order(7)
    fun `the stream proxy relays ranges, rewrites HLS and DASH manifests and answers 404 for unknown tokens`() {
        get(ids["MP4"]!!, "bytes=2-5").use {
            // The site answers only when a Referer is sent and cuts "0123456789" to bytes 2 to 5,
            // so this checks header forwarding and the 206 relay together.
            assertEquals(listOf("206", "2345", "bytes 2-5/10"), listOf("${it.code}", it.body.string(), it.header("Content-Range")))
        }
        val master = get(ids["HLS"]!!).use { it.body.string() }.lines()
        assertTrue(master[1].startsWith("#EXT-X-MEDIA:TYPE=SUBTITLES,URI=\"/api/ixbevex/anime/stream/"), master[1])
        assertTrue(master[3].startsWith("/api/ixbevex/anime/stream/") && master[3].endsWith("/index.m3u8"), master[3])
        val segment = get(master[3]).use { it.body.string() }.lines()[2]
        assertEquals("TS0", get(segment).use { it.body.string() })
        val mpd = get(ids["DASH 1080p"]!!).use { it.body.string() }
        // No absolute site URL may remain in the rewritten manifest.
        assertFalse("http://" in mpd, mpd)
        val init = Regex("initialization=\"([^\"]+)\"").find(mpd)!!.groupValues[1]
        assertEquals("INIT", get(init).use { it.body.string() })
        // A token the proxy never issued.
        assertEquals(404, get("/api/ixbevex/anime/stream/0000/v.mp4").use { it.code })
    }

    @Test @Order(8)
    fun `the installed extension loads again after a restart`() {
        // Starts a second JVM from the same java binary and classpath on the same root directory;
        // surefire's classpath property is used when present.
        val java = ProcessHandle.current().info().command().get()
        val cp = System.getProperty("surefire.test.class.path") ?: System.getProperty("java.class.path")
        val child = ProcessBuilder(java, "-Dixsario.tachidesk.server.rootDir=${dir.path}", "-cp", cp, RestartMain::class.java.name)
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        try {
            // Reads the child's output until the line RestartMain prints; stderr is discarded, so
            // a full pipe cannot stall the child.
            val port = child.inputReader().lineSequence().first { it.startsWith("port=") }.removePrefix("port=").toInt()
            assertEquals(2, sources(port).size)
            // Both processes list the same sources, which the child loads from what the first one
            // installed.
            assertEquals(sources(), sources(port))
        } finally {
            // Runs even when an assertion fails, so the child does not outlive the test.
            child.destroy(); child.waitFor()
        }
    }

    @Test @Order(9)
    fun `a removed store leaves the extension obsolete, and it uninstalls`() {
        // The index URL is given without the query used when adding, and the store is still
        // expected to go.
        ok("removeStore", """{"indexUrl":"${servers.repoUrl}/repo/index.min.json"}""")
        assertEquals(JsonArray(emptyList()), ok("listStores"))
        // Still installed, but with no store offering it the extension counts as obsolete.
        assertEquals(listOf("true", "true"), listOf("isInstalled", "isObsolete").map { ext().s(it) })
        ok("updateExtension", """{"pkgName":"${TestApk.PKG}","patch":{"uninstall":true}}""")
        assertEquals(JsonArray(emptyList()), ok("listExtensions", """{"refresh":true}"""))
        assertEquals(JsonArray(emptyList()), sources())
        // No jar stays behind in the extension directory; list() is null if the directory is
        // missing, which fails here.
        assertEquals(emptyList<String>(), File(dir, "ixbevex-anime").list()!!.filter { it.endsWith(".jar") })
    }
}

/** The restarted program of the restart job, in a child JVM: starts and tells its port. */
object RestartMain {
    /**
     * The parent test reads this line to find the port.
     */
    @JvmStatic fun main(args: Array<String>) = println("port=" + start().port())
}
