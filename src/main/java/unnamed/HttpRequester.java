/*
 * Sends blocking POSTs over HttpURLConnection. execute sends a urlencoded form, while upload
 * builds a multipart body of known length and streams it, reporting progress as it goes. Both go
 * through open, which resolves the URL with ApiConfig.resolve, applies the optional SSL socket
 * factory to HTTPS connections and copies the headers. The caller gets the reply stream and must
 * close it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Synchronous HTTP: POSTs a form or a multipart upload and returns the reply body. Call it off
 * the main thread.
 */
public class HttpRequester {

    private final SSLSocketFactory sslSocketFactory;

    private HttpRequester(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public static HttpRequester create(SSLSocketFactory sslSocketFactory) {
        return new HttpRequester(sslSocketFactory);
    }

    /**
     * POSTs params form-encoded in their order (a null map sends an empty body).
     */
    public InputStream execute(String url, Map<String, String> headers, Map<String, String> params)
            throws IOException {
        HttpURLConnection conn = open(url, headers);
        // Encoding first gives the exact byte count, so fixed-length streaming can send the body
        // without the connection buffering all of it.
        byte[] body = encode(params).getBytes("UTF-8");
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.setFixedLengthStreamingMode(body.length);
        OutputStream out = conn.getOutputStream();
        out.write(body);
        out.close();
        return conn.getInputStream();
    }

    /**
     * POSTs params as multipart/form-data fields and files (field name → local path) as file
     * parts, reporting the body's length and then each write to listener.
     */
    public InputStream upload(String url, Map<String, String> headers, Map<String, String> params,
                              Map<String, String> files, UploadProgressListener listener)
            throws IOException {
        // Built from the current time in hex, so the boundary changes from call to call.
        String boundary = "----" + Long.toHexString(System.currentTimeMillis());
        // The body in order: byte[] pieces and the Files whose content goes between them.
        List<Object> parts = new ArrayList<Object>();
        // total must equal the bytes actually written, since fixed-length streaming mode makes the
        // connection refuse a body of any other length.
        long total = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Field values go in as raw UTF-8 rather than percent-encoded, as multipart expects.
            byte[] field = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                    + entry.getValue() + "\r\n").getBytes("UTF-8");
            parts.add(field);
            total += field.length;
        }
        for (Map.Entry<String, String> entry : files.entrySet()) {
            File file = new File(entry.getValue());
            byte[] head = ("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
            byte[] tail = "\r\n".getBytes("UTF-8");
            parts.add(head);
            parts.add(file);
            parts.add(tail);
            // file.length() is read here, before anything is sent, so the file must keep that size
            // until it has been streamed.
            total += head.length + file.length() + tail.length;
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes("UTF-8");
        parts.add(end);
        total += end.length;

        HttpURLConnection conn = open(url, headers);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(total);
        // onTotalLength comes before any onWritten, and the onWritten counts add up to total, so a
        // listener can show progress as written over total.
        listener.onTotalLength(total);
        OutputStream out = conn.getOutputStream();
        byte[] buffer = new byte[8192];
        // parts is written in the order it was built, so fields come before files and the closing
        // boundary ends the body.
        for (Object part : parts) {
            if (part instanceof File) {
                InputStream in = new FileInputStream((File) part);
                int n;
                // Files are streamed in chunks of up to 8 KB and each chunk is reported, so
                // progress moves per chunk rather than per file.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    listener.onWritten(n);
                }
                in.close();
            } else {
                out.write((byte[]) part);
                listener.onWritten(((byte[]) part).length);
            }
        }
        out.close();
        return conn.getInputStream();
    }

    private HttpURLConnection open(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(ApiConfig.resolve(url)).openConnection();
        // The factory replaces the default one only for HTTPS connections; plain HTTP ignores it.
        if (sslSocketFactory != null && conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        return conn;
    }

    /**
     * Form encoding in the map's order; a blank key goes as "=value".
     */
    static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A separator goes before every pair except the first, so {a=1, b=x y} becomes
                // a=1&b=x+y.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
