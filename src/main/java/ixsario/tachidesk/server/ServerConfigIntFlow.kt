/*
 * Wraps a flow so each collection passes values through a new ServerConfigIntFlowCollector,
 * dropping those equal to the property's current Int config entry.
 */
package ixsario.tachidesk.server

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty

class ServerConfigIntFlow(
    private val source: Flow<Any>,
    private val serverConfig: ServerConfig,
    private val property: KProperty<*>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ServerConfigIntFlowCollector(collector, serverConfig, property))
    }
}
