/*
 * Parses an XML string with a lazily built, per-instance DOM factory and returns the direct
 * children of its first body element.
 */
package bbc.mobile.news.trevorarticleinteractor.parser

import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Node

class CandyDomParser : SuppliesNodes {

	private val documentBuilderFactoryLazy: Lazy<DocumentBuilderFactory> = lazy {
		DocumentBuilderFactory.newInstance().apply {
			// Do not resolve external entities; some parsers don't support these features
			isExpandEntityReferences = false
			// Unsupported features are ignored so that parsers lacking them still work.
			try {
				setFeature("http://xml.org/sax/features/external-general-entities", false)
				setFeature("http://xml.org/sax/features/external-parameter-entities", false)
			} catch (e: ParserConfigurationException) {
			}
		}
	}

	override fun parse(body: String): List<Node> {
		// An empty body, or one with no body element, yields an empty list; malformed XML throws
		// from the builder.
		if (body.isEmpty()) {
			return emptyList()
		}
		val dbFactory = documentBuilderFactory.newDocumentBuilder()
		val document = dbFactory.parse(ByteArrayInputStream(body.toByteArray()))
		return (document
			.getElementsByTagName("body")
			?.item(0) ?: return emptyList())
			?.childNodesAsList()
			.orEmpty()
	}

	private val documentBuilderFactory: DocumentBuilderFactory
		get() = documentBuilderFactoryLazy.value
}
