/* Stand-in for the maker's file helper (com.ehangwork.stl.util): copies files with java.io. */
package com.ehangwork.stl.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /** Copies src to dest (making dest's folder); false when it cannot. A file copied onto itself stays as it is. */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = new File(srcPath), dest = new File(destPath);
        if (src.getAbsoluteFile().equals(dest.getAbsoluteFile())) return src.isFile();
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            LogUtils.e("copyFile " + srcPath + " -> " + destPath, e);
            return false;
        }
    }
}
