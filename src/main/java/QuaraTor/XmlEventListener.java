/*
 * Callback contract for an XML reader. Each parse event arrives as its own call: an element start
 * or end, its attributes, text, a comment, a processing instruction, a namespace prefix scope or a
 * meta value.
 */
package QuaraTor;

/**
 * Receives the events of an XML reader.
 */
public interface XmlEventListener {
	void onStartElement(String namespace, String element, String qualifiedName, boolean isEmpty);

	void onEndElement(String namespace, String element, String qualifiedName, boolean isEmpty);

	void onAttributes(String element, String[] attributes);

	void onCharacters(String text);

	void onComment(String text);

	void onIgnorableWhitespace(String text);

	void onProcessingInstruction(String text);

	void onSpecialSection(String text);

	void onStartPrefixMapping(String prefix, String uri);

	void onEndPrefixMapping(String prefix);

	void onMeta(String name, String value);
}
