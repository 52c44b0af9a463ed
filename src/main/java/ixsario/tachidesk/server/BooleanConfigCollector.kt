/*
 * Forwards a value downstream only when it differs from the Boolean currently stored in the server
 * config under the property's name, re-reading the config on every emission. For example, with
 * true stored, emitting true is dropped and emitting false is passed on.
 */
package ixsario.tachidesk.server

import com.typesafe.config.ConfigException
import io.github.config4k.ClassContainer
import io.github.config4k.readers.SelectReader
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty

class BooleanConfigCollector(
    private val downstream: FlowCollector<Any?>,
    private val config: ServerConfig,
    private val property: KProperty<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val config = config.overridableConfig.getConfig()

        val genericType = BooleanTypeRef51().genericType()
        val clazz = ClassContainer(Boolean::class, genericType)
        val result = SelectReader.getReader(clazz)(config, property.name)

        val oldValue =
            try {
                result as Boolean
            } catch (e: Exception) {
                // A null result is reported as BadPath naming the property, while a non-null value
                // of another type rethrows the cast error unchanged.
                throw result?.let { e }
                    ?: ConfigException.BadPath(
                        property.name,
                        "take a look at your config",
                    )
            }
        // only pass on values that differ from the one currently in the config
        if (value != oldValue) {
            this.downstream.emit(value)
        }
    }
}
