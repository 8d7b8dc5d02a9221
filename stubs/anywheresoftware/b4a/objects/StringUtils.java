// Stand-in for the StringUtils library: EncodeUrl, with java.net.URLEncoder.
package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {
    public String EncodeUrl(String text, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, charset);
    }
}
