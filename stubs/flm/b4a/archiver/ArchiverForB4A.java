// Stand-in for the Archiver library: unzips with java.util.zip, then raises <event>_UnZipDone.
package flm.b4a.archiver;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ArchiverForB4A {
    /** Unzips on another thread; the event is raised on the main thread when it is done. */
    public void AsyncUnZip(final BA ba, final String dir, final String zipFile, final String destDir, final String eventName) {
        new Thread(new Runnable() {
            public void run() {
                int count = 0;
                boolean ok = true;
                try {
                    count = unZip(new File(dir, zipFile), new File(destDir));
                } catch (IOException e) {
                    BA.LogInfo("unzip failed: " + e);
                    ok = false;
                }
                ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_unzipdone", false, new Object[] {ok, count});
            }
        }).start();
    }

    private static int unZip(File zip, File dest) throws IOException {
        int count = 0;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null;) {
                File f = new File(dest, e.getName());
                if (e.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                f.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(f)) {
                    in.transferTo(out);
                }
                count++;
            }
        }
        return count;
    }
}
