/*
 * Category record; without @XmlElement, xmlutil writes its fields as attributes, and scheme is
 * optional.
 */
package ixsario.tachidesk.opds.model

import kotlinx.serialization.Serializable

@Serializable
data class OpdsCategoryXml(
    val scheme: String? = null,
    val term: String,
    val label: String,
)
