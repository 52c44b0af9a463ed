/*
 * Author record for XML; @XmlElement makes xmlutil write each field as a child element, and uri
 * and email may be null.
 */
package ixsario.tachidesk.opds.model

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
data class OpdsAuthorXml(
    @XmlElement val name: String,
    @XmlElement val uri: String? = null,
    @XmlElement val email: String? = null,
)
