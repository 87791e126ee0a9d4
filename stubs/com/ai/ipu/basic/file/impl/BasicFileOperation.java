// Stand-in for the class of this name in the maker's library com.ai.ipu.basic, which can't be had here.
package com.ai.ipu.basic.file.impl;

import com.ai.ipu.basic.file.IFileOperation;

public abstract class BasicFileOperation implements IFileOperation {
}
