/*
 * Captures the generic type MutableStateFlow<String> as a config4k type reference.
 */
package ixsario.tachidesk.server

import io.github.config4k.TypeReference
import kotlinx.coroutines.flow.MutableStateFlow

class ServerConfigSpecialInlinedGetValueClosure95 : TypeReference<MutableStateFlow<String>>()
