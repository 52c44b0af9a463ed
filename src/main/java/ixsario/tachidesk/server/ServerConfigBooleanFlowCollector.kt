/*
 * Filters flow values against a Boolean in the config: each emit rereads the config, reads the
 * entry whose path is the property's name through config4k and forwards the value only when it
 * differs.
 */
package ixsario.tachidesk.server

import com.typesafe.config.Config
import com.typesafe.config.ConfigException
import io.github.config4k.ClassContainer
import io.github.config4k.readers.SelectReader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty

class ServerConfigBooleanFlowCollector(
    private val collector: FlowCollector<Any>,
    private val serverConfig: ServerConfig,
    private val property: KProperty<*>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The config is read afresh on every emit, so a config change alters which later values
        // get dropped.
        val thisConfig: Config = serverConfig.overridableConfig.getConfig()
        val genericType = ServerConfigSpecialInlinedGetValueClosure54x2x2().genericType()
        val clazz = ClassContainer(Boolean::class, genericType)
        val reader = SelectReader.getReader(clazz)
        val path = property.name
        val result = reader.invoke(thisConfig, path)
        val configValue =
            try {
                result as Boolean
            } catch (e: Exception) {
                // A null read makes the cast fail, which becomes a BadPath naming the property;
                // any other cast failure is rethrown unchanged.
                throw if (result != null) e else ConfigException.BadPath(path, "take a look at your config")
            }
        // only forward values that differ from the one currently in the config
        if (value != configValue) {
            collector.emit(value)
        }
    }
}
