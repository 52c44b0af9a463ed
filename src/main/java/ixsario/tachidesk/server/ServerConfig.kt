/*
 * Each setting is held in its own MutableStateFlow, filled from the layered configuration; for
 * each one, init starts a coroutine that collects the flow and writes every value it gets into
 * server.conf under server.<property name>. Properties and the init block run in the order
 * written: overridableConfig must come before ip and port, which read through it, and scope before
 * init, which launches on it.
 */
package ixsario.tachidesk.server

import com.typesafe.config.Config
import com.typesafe.config.ConfigFactory
import com.typesafe.config.ConfigRenderOptions
import com.typesafe.config.ConfigValueFactory
import io.github.config4k.ClassContainer
import io.github.config4k.TypeReference
import io.github.config4k.readers.SelectReader
import java.io.File
import kotlin.reflect.KClass
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The server's settings: `server.conf` in the data root over the defaults shipped beside the code
 * (`server-reference.conf`), with system properties over both. A setting changed at run time that
 * differs from the stored one is written to `server.conf`.
 */
class ServerConfig(dataRoot: String) {
    private val file = File(dataRoot, "server.conf")

    /**
     * Only the server subtree is returned, so keys are relative: the system property server.port
     * is read here as port.
     */
    class OverridableConfig(private val file: File) {
        /** Read anew on each call, so it follows every write to the file. */
        fun getConfig(): Config =
            ConfigFactory.systemProperties()
                .withFallback(ConfigFactory.parseFile(file))
                .withFallback(ConfigFactory.parseResources("server-reference.conf"))
                .getConfig("server")
    }

    val overridableConfig = OverridableConfig(file)

    val ip: MutableStateFlow<String> = MutableStateFlow(read(ServerConfigSpecialInlinedGetValueClosure94(), String::class, "ip"))
    val port: MutableStateFlow<Int> = MutableStateFlow(read(ServerConfigSpecialInlinedGetValueClosure5(), Int::class, "port"))

    /**
     * SupervisorJob keeps one failed writer from cancelling the other, and IO threads suit the
     * blocking file work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        persist(StringConfigFlow(ip, this, ::ip), ::ip)
        persist(ServerConfigIntFlow(port, this, ::port), ::port)
    }

    /**
     * config4k picks a reader from the class and type given and reads name from the server
     * subtree; the cast is unchecked, so T must match clazz.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> read(type: TypeReference<*>, clazz: KClass<*>, name: String): T =
        SelectReader.getReader(ClassContainer(clazz, type.genericType()))(overridableConfig.getConfig(), name) as T

    private fun persist(flow: Flow<Any?>, property: KProperty<*>) {
        scope.launch {
            flow.collect { value ->
                synchronized(file) {
                    file.parentFile.mkdirs()
                    // Only what server.conf already holds is kept and the new value added, so
                    // defaults and system properties are not copied into the file.
                    val stored = if (file.exists()) ConfigFactory.parseFile(file) else ConfigFactory.empty()
                    val updated = stored.withValue("server.${property.name}", ConfigValueFactory.fromAnyRef(value))
                    // Rendered as HOCON, without origin comments.
                    file.writeText(updated.root().render(ConfigRenderOptions.defaults().setOriginComments(false).setJson(false)))
                }
            }
        }
    }
}
