// Stand-in for the Cheetah Mobile game SDK (cmgame; not served by any registry): a game host is
// not rebuilt. The SDK's file download (obfuscated names): fetches a URL into dir/fileName on a
// background thread and tells the callback, if any, the progress, the file or the failure.
package com.cmcm.cmgame.int_;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class do_ {
    private static final do_ instance = new do_();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Told how a download goes. */
    public interface do__2 {
        void do__3(int progress);

        void do__4(File file);

        void do__5(Exception e);
    }

    public static do_ do__3() {
        return instance;
    }

    public void do__4(final String url, final String dir, final String fileName, final do__2 callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, fileName);
                try {
                    URLConnection connection = new URL(url).openConnection();
                    long length = connection.getContentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (callback != null && length > 0) {
                                callback.do__3((int) (done * 100 / length));
                            }
                        }
                    }
                    if (callback != null) {
                        callback.do__4(file);
                    }
                } catch (IOException e) {
                    file.delete();
                    if (callback != null) {
                        callback.do__5(e);
                    }
                }
            }
        });
    }
}
