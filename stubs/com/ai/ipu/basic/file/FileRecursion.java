// Stand-in for the class of this name in the maker's library com.ai.ipu.basic, which can't be had here.
package com.ai.ipu.basic.file;

import java.io.File;

public class FileRecursion {

    private IFileOperation operation;

    public FileRecursion(IFileOperation operation) {
        this.operation = operation;
    }

    /** Walks the folder tree at path and hands each file that fileFliter accepts to fileDo. */
    public void recursion(String path) throws Exception {
        File[] files = new File(path).listFiles(operation::fileFliter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                recursion(file.getPath());
            } else {
                operation.fileDo(file);
            }
        }
    }
}
