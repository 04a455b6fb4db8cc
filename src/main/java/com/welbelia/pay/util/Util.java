/*
 * Parses a flat XML reply into a map from element names to their text, and offers static lookups
 * of returnCode and orderId in a shared map. parseXml returns a new map on each call and never
 * writes to cached. A caller must put parsed values into cached before the getters return them.
 */
package com.welbelia.pay.util;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Util {

    /**
     * Static, so every caller in the process shares it; the getters return null when their key is
     * absent.
     */
    public static HashMap<String, String> cached = new HashMap<String, String>();

    public static String getReturnCode() {
        if (cached != null && !(cached.get("returnCode") == null)) {
            return cached.get("returnCode");
        }

        return null;
    }

    public static String getOrderId() {
        if (cached != null && !(cached.get("orderId") == null)) {
            return cached.get("orderId");
        }
        return null;
    }

    /**
     * 解析xml结果
     */
    public static HashMap<String, String> parseXml(String result) {
        HashMap<String, String> returnDataMp = new HashMap<String, String>();
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            try {
                // Rejecting any DOCTYPE keeps entity declarations in the reply from being
                // processed; a parser without this feature falls back to leaving entity references
                // unexpanded.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // parser does not support this feature
                dbf.setExpandEntityReferences(false);
            }
            DocumentBuilder dombuilder = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(result));
            Document doc = dombuilder.parse(is);
            Element root = doc.getDocumentElement();

            // getAttribute gives an empty string, not null, when the root lacks the attribute, so
            // both keys are present after any successful parse.
            returnDataMp.put("application",
                    root.getAttribute("application"));
            returnDataMp.put("version",
                    root.getAttribute("pluginVersion"));

            NodeList children = root.getChildNodes();
            if (children != null) {
                for (int i = 0; i < children.getLength(); i++) {
                    Node child = children.item(i);
                    if (child.getNodeType() != Node.ELEMENT_NODE)
                        continue;
                    // Empty elements are skipped. Otherwise only the first child's value is
                    // stored: <orderId>A1</orderId> gives orderId to A1, a nested element gives
                    // null, and a repeated name keeps its last value.
                    if (!child.hasChildNodes())
                        continue;
                    returnDataMp.put(child.getNodeName(), child
                            .getFirstChild().getNodeValue());
                }
            }
        } catch (Exception e) {
            // On any failure the partly filled map, possibly empty, is returned instead of an
            // exception.
            e.printStackTrace();
        }
        return returnDataMp;
    }
}
