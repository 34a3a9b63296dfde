/*
 * Extracts every entry of a zip archive into a target directory. It first picks the charset for
 * entry names by checking whether the JDK zip reader can list all entries. Entries whose canonical
 * path falls outside the destination are skipped. Directories are created, and files are copied
 * through a 1 KB buffer; the streams and the archive are closed in finally blocks.
 */
package com.fenvemex.hsad.core.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public final class ZipExtractor {

    /**
     * path is the archive and d the destination; an entry like ../x resolves outside destPrefix
     * and is dropped, while a/b.txt is written to d/a/b.txt after d/a is created.
     */
    public static void unzip(final String path, final String d) throws IOException {
        File file = new File(path);
        ZipFile zf = new ZipFile(file, detectCharset(file));
        try {

        // The trailing separator stops a sibling such as /data/out2 from passing the prefix check
        // for /data/out.
        String destPrefix = new File(d).getCanonicalPath() + File.separator;
        Enumeration<ZipEntry> e = zf.getEntries();
        while (e.hasMoreElements()) {
            ZipEntry ze = e.nextElement();
            String zeName = ze.getName();
            String fullPath = d + "/" + zeName;
            // skip entries that would resolve outside the target directory
            if (!new File(fullPath).getCanonicalPath().startsWith(destPrefix)) {
                continue;
            }
            if (ze.isDirectory()) {
                File decompressDirFile = new File(fullPath);
                if (!decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                }
            } else {
                // The parent is cut at the last slash of fullPath, which is always present because
                // d + "/" is prepended.
                String fileDir = fullPath.substring(0, fullPath.lastIndexOf("/"));
                File fileDirFile = new File(fileDir);
                if (!fileDirFile.exists()) {
                    fileDirFile.mkdirs();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(d + "/" + zeName));
                try {
                BufferedInputStream bis = new BufferedInputStream(zf.getInputStream(ze));
                try {
                byte[] readContent = new byte[1024];
                int readCount = bis.read(readContent);
                while (readCount != -1) {
                    bos.write(readContent, 0, readCount);
                    readCount = bis.read(readContent);
                }
                } finally {
                    bis.close();
                }
                } finally {
                    bos.close();
                }
            }
        }
        } finally {
            zf.close();
        }
    }

    // reading all entry names fails when they are not UTF-8 encoded
    private static String detectCharset(File file) throws IOException {
        // An archive that cannot be opened at all throws here rather than falling back; only a
        // failure while listing entries selects GBK.
        java.util.zip.ZipFile jzf = new java.util.zip.ZipFile(file);
        Enumeration<? extends java.util.zip.ZipEntry> entries = jzf.entries();
        try {
            while (entries.hasMoreElements()) {
                entries.nextElement();
            }
            return "UTF-8";
        } catch (Throwable e) {
            return "GBK";
        } finally {
            jzf.close();
        }
    }

}
