// Stand-in for the class of this name in the maker's library com.ai.ipu.basic, which can't be had here.
package com.ai.ipu.basic.util;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class IpuUtility {

    private static final Map<String, String> codes = new HashMap<String, String>();

    /** Loads the message bundle at that class-path name; a missing bundle throws MissingResourceException. */
    public static synchronized void registerCode(String name) {
        ResourceBundle bundle = ResourceBundle.getBundle(name.replace('/', '.'));
        for (String code : bundle.keySet()) {
            codes.put(code, bundle.getString(code));
        }
    }
}
