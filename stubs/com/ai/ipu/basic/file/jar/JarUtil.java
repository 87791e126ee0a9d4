// Stand-in for the class of this name in the maker's library com.ai.ipu.basic, which can't be had here.
package com.ai.ipu.basic.file.jar;

public class JarUtil {

    /** The URL path the class was loaded from: a jar's path, or a classes folder's path ending in '/'. */
    public static String getJarPath(Class<?> clazz) {
        return clazz.getProtectionDomain().getCodeSource().getLocation().getPath();
    }
}
