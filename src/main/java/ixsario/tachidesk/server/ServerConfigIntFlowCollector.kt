/*
 * Filters flow values against an Int in the config: each emit rereads the config, reads the entry
 * whose path is the property's name through config4k and forwards only values that differ.
 */
package ixsario.tachidesk.server

import com.typesafe.config.Config
import com.typesafe.config.ConfigException
import io.github.config4k.ClassContainer
import io.github.config4k.TypeReference
import io.github.config4k.readers.SelectReader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty

class ServerConfigIntFlowCollector(
    private val collector: FlowCollector<Any>,
    private val serverConfig: ServerConfig,
    private val property: KProperty<*>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val thisConfig: Config = serverConfig.overridableConfig.getConfig()
        // The anonymous TypeReference subclass keeps Int as a full generic type for config4k's
        // reader lookup.
        val genericType = object : TypeReference<Int>() {}.genericType()
        val clazz = ClassContainer(Int::class, genericType)
        val reader = SelectReader.getReader(clazz)
        val path = property.name
        val result = reader.invoke(thisConfig, path)
        val configValue =
            try {
                result as Int
            } catch (e: Exception) {
                throw if (result != null) e else ConfigException.BadPath(path, "take a look at your config")
            }
        // only forward values that differ from the one currently in the config
        if (value != configValue) {
            // For example, if the config holds 8, emitting 8 is dropped and emitting 10 is
            // forwarded.
            collector.emit(value)
        }
    }
}
