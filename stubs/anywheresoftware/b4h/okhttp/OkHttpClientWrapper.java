// Stand-in for the OkHttp library, sending with the JDK's HttpURLConnection. The system property
// dgrbot.server (say http://127.0.0.1:8080) sends every request to that server instead of the
// URL's scheme and host: path and query stay.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

public class OkHttpClientWrapper {
    private String eventName;

    public static class OkHttpRequest {
        String url;
        byte[] body;
        final LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();

        public void InitializeGet(String url) {
            this.url = url;
            body = null;
        }

        public void InitializePost2(String url, byte[] data) {
            this.url = url;
            body = data;
        }

        public void SetHeader(String name, String value) {
            headers.put(name, value);
        }

        public void SetContentType(String contentType) {
            SetHeader("Content-Type", contentType);
        }
    }

    public static class OkHttpResponse {
        public byte[] body;
        public int statusCode;
    }

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /**
     * Sends the request from the message queue, so headers set after this call go with it, then
     * raises <event>_ResponseSuccess (response, taskId) or <event>_ResponseError (response, reason,
     * statusCode, taskId) on ba.
     */
    public void Execute(final BA ba, final OkHttpRequest request, final int taskId) {
        BA.handler.post(new Runnable() {
            public void run() {
                OkHttpResponse response = new OkHttpResponse();
                try {
                    send(request, response);
                } catch (Exception e) {
                    ba.raiseEvent2(null, true, eventName + "_responseerror", false, response, e.toString(), -1, taskId);
                    return;
                }
                if (response.statusCode / 100 == 2)
                    ba.raiseEvent2(null, true, eventName + "_responsesuccess", false, response, taskId);
                else
                    ba.raiseEvent2(null, true, eventName + "_responseerror", false, response,
                            new String(response.body), response.statusCode, taskId);
            }
        });
    }

    private static void send(OkHttpRequest request, OkHttpResponse response) throws Exception {
        URL url = new URL(request.url);
        String server = System.getProperty("dgrbot.server");
        if (server != null)
            url = new URL(server + url.getFile());
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        for (java.util.Map.Entry<String, String> h : request.headers.entrySet())
            c.setRequestProperty(h.getKey(), h.getValue());
        if (request.body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(request.body);
            }
        }
        response.statusCode = c.getResponseCode();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = response.statusCode >= 400 ? c.getErrorStream() : c.getInputStream()) {
            if (in != null)
                in.transferTo(bytes);
        }
        response.body = bytes.toByteArray();
    }
}
