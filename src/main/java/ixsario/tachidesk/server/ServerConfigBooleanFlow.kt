/*
 * Wraps a flow so each collection passes values through a new ServerConfigBooleanFlowCollector,
 * dropping those equal to the property's current Boolean config entry.
 */
package ixsario.tachidesk.server

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty

class ServerConfigBooleanFlow(
    private val source: Flow<Any>,
    private val serverConfig: ServerConfig,
    private val property: KProperty<*>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ServerConfigBooleanFlowCollector(collector, serverConfig, property))
    }
}
