/*
 * Starts the server against a temporary server.conf that names a free port. It then checks over
 * HTTP that the anime bridge answers, rejects an unknown operation and relays an image fetched
 * from a mock server byte for byte. The finally block closes the mock server and stops the app
 * even when an assertion fails.
 */
package ixsario.tachidesk.server

import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class StartTest {
    @Test
    fun `the server listens on the port of server conf, answers the bridge and relays icons`() {
        val root = Files.createTempDirectory("start").toFile()
        // Binding port 0 makes the OS pick a free port, and the socket is closed at once so the
        // server can take it.
        val port = ServerSocket(0).use { it.localPort }
        File(root, "server.conf").writeText("server.port = $port\n")
        // Set before start() so the server reads this root's server.conf and not a shared one.
        System.setProperty("ixsario.tachidesk.server.rootDir", root.path)
        val app = start()
        val icons = MockWebServer()
        try {
            assertEquals(port, app.port())
            val client = OkHttpClient()
            val base = "http://127.0.0.1:$port"
            fun post(op: String, body: String) = client.newCall(
                Request.Builder().url("$base/api/ixbevex/anime/$op").post(body.toRequestBody("application/json".toMediaType())).build(),
            ).execute().use { it.code to it.body.string() }
            assertEquals(200 to "[]", post("listStores", "{}"))
            // An unknown operation gives 400, with its name in the body.
            assertEquals(400 to "Unknown operation nope", post("nope", "{}"))

            val png = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3)
            icons.enqueue(MockResponse.Builder().addHeader("Content-Type", "image/png").body(Buffer().write(png)).build())
            icons.start()
            // Encoded so the mock server's full URL fits in the u query parameter.
            val url = java.net.URLEncoder.encode(icons.url("/icon/a.png").toString(), "UTF-8")
            client.newCall(Request.Builder().url("$base/icon?u=$url").build()).execute().use {
                assertEquals("image/png", it.header("Content-Type"))
                assertArrayEquals(png, it.body.bytes())
            }
        } finally {
            icons.close()
            app.stop()
        }
    }
}
