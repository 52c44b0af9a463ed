/*
 * Subclasses config4k's TypeReference so MutableStateFlow<Int> stays readable as a generic type at
 * runtime.
 */
package ixsario.tachidesk.server

import io.github.config4k.TypeReference
import kotlinx.coroutines.flow.MutableStateFlow

class ServerConfigSpecialInlinedGetValueClosure5 : TypeReference<MutableStateFlow<Int>>()
