/*
 * Reads an XML caption document and turns each text element into a Caption holding its text and
 * its start and end times in milliseconds. Any exception during parsing is printed and yields an
 * empty list instead of being thrown.
 */
package unnamed

import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Element

class CaptionParser {

    fun parseCaptions(inputStream: InputStream): List<Caption> {
        try {
            val dbFactory = DocumentBuilderFactory.newInstance()
            // Keep external entities from being resolved
            try {
                dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
            } catch (e: ParserConfigurationException) {
                // Parsers without these features keep their defaults
            }
            val dBuilder = dbFactory.newDocumentBuilder()

            val doc = dBuilder.parse(inputStream)
            doc.documentElement.normalize()

            val nList = doc.getElementsByTagName("text")

            val captions = mutableListOf<Caption>()

            for (i in 0 until nList.length) {
                val text = nList.item(i) as Element
                val content = text.textContent
                // Seconds become truncated milliseconds: start="1.5" and dur="2.25" give start
                // 1500 and end 3750. A missing or non-numeric attribute throws and empties the
                // whole result.
                val start = (text.getAttribute("start").toFloat() * 1000).toLong()
                val end = start + (text.getAttribute("dur").toFloat() * 1000).toLong()

                captions.add(
                    Caption(
                        content,
                        start,
                        end
                    )
                )
            }

            // Drops the first caption. With no text elements, subList(1, 0) throws and the catch
            // returns the empty list.
            return captions.subList(1, captions.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return emptyList()
    }
}
