// Stand-in for the interface of this name in the maker's library com.ai.ipu.basic, which can't be had here.
package com.ai.ipu.basic.file;

import java.io.File;

public interface IFileOperation {

    void fileDo(File file) throws Exception;

    boolean fileFliter(File dir, String name);
}
