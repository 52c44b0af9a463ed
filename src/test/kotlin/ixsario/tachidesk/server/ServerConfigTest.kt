/*
 * Tests that ServerConfig persists changed settings to server.conf and that its config flows drop
 * values equal to the stored ones. Each test gets its own temporary root folder, because JUnit
 * makes a new instance for each test method.
 */
package ixsario.tachidesk.server

import com.typesafe.config.ConfigException
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ServerConfigTest {
    private val root = Files.createTempDirectory("config").toFile()
    /**
     * Passed as ::unset, so the flow looks up a setting called unset, which server.conf lacks; the
     * error message must then name it.
     */
    private val unset = ""

    @Test
    fun `a changed setting is written to server conf and read back on the next start`() {
        val config = ServerConfig(root.path)
        config.port.value = 4999
        config.ip.value = "0.0.0.0"
        val file = File(root, "server.conf")
        // Polls up to 5 s, 20 ms apart, instead of reading once, so the test does not depend on
        // when the write lands.
        val deadline = System.currentTimeMillis() + 5_000
        while (!(file.exists() && file.readText().let { "4999" in it && "0.0.0.0" in it })) {
            check(System.currentTimeMillis() < deadline) { "server.conf not written" }
            Thread.sleep(20)
        }
        // A fresh instance over the same root has to parse the file, so equal values prove the
        // round trip.
        val again = ServerConfig(root.path)
        assertEquals(4999, again.port.value)
        assertEquals("0.0.0.0", again.ip.value)
    }

    @Test
    fun `the config flows pass on only values that differ from the stored one`() = runBlocking {
        File(root, "server.conf").writeText("server.port = 5000\nserver.ip = \"10.0.0.1\"\n")
        val config = ServerConfig(root.path)
        assertEquals(listOf<Any>(5001), ServerConfigIntFlow(flowOf(5000, 5001), config, config::port).toList())
        assertEquals(listOf<Any?>("x"), StringConfigFlow(flowOf("10.0.0.1", "x"), config, config::ip).toList())
        // a name that the config lacks is a bad path
        val missing = assertThrows<ConfigException> { runBlocking { StringConfigFlow(flowOf("a"), config, ::unset).toList() } }
        assertEquals(true, "unset" in missing.message!!)
    }
}
