/*
 * Builds an application/x-www-form-urlencoded string from the parameters, UTF-8 encoding each name
 * and value. A GET appends it to the URL after "?" or "&"; a POST writes it as the body. The reply
 * is read to the end and decoded as UTF-8. Any exception along the way, from encoding, connecting,
 * the status or reading, is logged and turned into null, so callers must check for null.
 */
package zenvabex.com.girlstrouserdesigns.json;

import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Makes one HTTP request and returns the reply's body, or null when the request fails. A GET sends
 * the parameters in the query string, a POST as a form body.
 */
public class ServiceHandler {
    /**
     * A value other than POST sends a GET, but only GET adds the query to the URL.
     */
    public static final int GET = 1;
    public static final int POST = 2;

    public String makeServiceCall(String url, int method) {
        // With no parameters the query is empty, so the URL is used unchanged.
        return makeServiceCall(url, method, null);
    }

    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        String query = "";
        try {
            if (params != null) {
                StringBuilder builder = new StringBuilder();
                for (NameValuePair pair : params) {
                    if (builder.length() > 0) {
                        builder.append('&');
                    }
                    // A name "promotion name" with value "a&b" gives "promotion+name=a%26b"; a
                    // null value makes encode throw, so the call returns null.
                    builder.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
                query = builder.toString();
            }
            if (method == GET && !query.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Fifteen seconds each for connecting and for reading; a timeout is caught below and
            // gives null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (method == POST) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // A POST without parameters still sends a body, an empty one.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.getBytes("UTF-8"));
                }
            }
            // HttpURLConnection throws here for HTTP error statuses, so an error response's body
            // is never returned, only null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the server declares.
                return body.toString("UTF-8");
            } finally {
                // Runs after reading or after a failure while opening or reading the stream.
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.d("ServiceHandler", "" + e);
            return null;
        }
    }
}
