// Stand-in for the class of this name in the maker's library com.ai.ipu.data, which can't be had here.
package com.ai.ipu.data.impl;

import java.util.HashMap;

import com.ai.ipu.data.JMap;

public class JsonMap extends HashMap<String, Object> implements JMap {
}
