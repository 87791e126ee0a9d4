// Stand-in for the interface of this name in the maker's library com.ai.ipu.data, which can't be had here.
package com.ai.ipu.data;

import java.util.Map;

public interface JMap extends Map<String, Object> {
}
