/*
 * Wraps an upstream flow so each collection routes its values through a fresh
 * BooleanConfigCollector, which drops values equal to the stored config value.
 */
package ixsario.tachidesk.server

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty

class BooleanConfigFlow(
    private val flow: Flow<Any?>,
    private val config: ServerConfig,
    private val property: KProperty<*>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(BooleanConfigCollector(collector, config, property))
    }
}
