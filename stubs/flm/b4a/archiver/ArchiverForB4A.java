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
    /** Unzips from the message queue, after the current call has returned. */
    public void AsyncUnZip(final BA ba, final String dir, final String zipFile, final String destDir, final String eventName) {
        BA.handler.post(new Runnable() {
            public void run() {
                int count = 0;
                boolean ok = true;
                try {
                    count = unZip(new File(dir, zipFile), new File(destDir));
                } catch (IOException e) {
                    BA.LogInfo("unzip failed: " + e);
                    ok = false;
                }
                ba.raiseEvent2(null, true, eventName + "_unzipdone", false, ok, count);
            }
        });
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
