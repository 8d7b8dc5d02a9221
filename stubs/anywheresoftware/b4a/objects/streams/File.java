// Stand-in for the B4A runtime's File: folders are paths; the assets folder is read from the app's assets.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
            setObject(new ByteArrayInputStream(buffer, start, length));
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        in.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName)));
        return in;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return out;
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        Copy2(OpenInput(dirSource, fileSource).getObject(), OpenOutput(dirTarget, fileTarget, false).getObject());
    }

    /** Copies all of in to out, then closes both. */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
                out.write(buffer, 0, n);
        } finally {
            in.close();
            out.close();
        }
    }
}
