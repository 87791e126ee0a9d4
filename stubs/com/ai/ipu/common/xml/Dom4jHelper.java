// Stand-in for the class of this name in the maker's library com.ai.ipu.common, which can't be had here.
package com.ai.ipu.common.xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class Dom4jHelper {

    private Document document;

    public Dom4jHelper(InputStream in) throws Exception {
        document = new SAXReader().read(in);
    }

    /** The root's name mapped to one map per child: "child_attr" (its attributes) and "child_text" (its text). */
    public Map<String, ?> getAll() {
        Element root = document.getRootElement();
        List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
        for (Element child : root.elements()) {
            Map<String, Object> attrs = new HashMap<String, Object>();
            for (Attribute attr : child.attributes()) {
                attrs.put(attr.getName(), attr.getValue());
            }
            Map<String, Object> node = new HashMap<String, Object>();
            node.put(child.getName() + "_attr", attrs);
            node.put(child.getName() + "_text", child.getText().trim());
            children.add(node);
        }
        Map<String, Object> all = new HashMap<String, Object>();
        all.put(root.getName(), children);
        return all;
    }
}
