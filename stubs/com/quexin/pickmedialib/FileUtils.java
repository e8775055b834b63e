// Stand-in for the pickmedialib FileUtils helper.
package com.quexin.pickmedialib;

import java.io.File;

public class FileUtils {
    public static boolean createFolder(String path) {
        File dir = new File(path);
        dir.mkdirs();
        return dir.isDirectory();
    }
}
