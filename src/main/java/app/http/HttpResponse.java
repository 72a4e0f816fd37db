/*
 * Captures a response's status code, body text and headers when fromResponse builds it, so the
 * body is read once and the getters do no I/O.
 */
package app.http;

import java.io.IOException;

import wj.e0_2;
import wj.v_2;

public class HttpResponse {
    private int code;
    private String body;
    private v_2 headers;

    HttpResponse(int code, String body, v_2 headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    static HttpResponse fromResponse(e0_2 response) throws IOException {
        // When response.d() returns null the body stays null; otherwise the string from L() is
        // kept, and an IOException from it propagates to execute().
        String body = response.d() == null ? null : response.d().L();
        return new HttpResponse(response.x(), body, response.O());
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    /**
     * Looks the key up in the headers object captured at construction.
     */
    public String getHeader(String key) {
        return headers.a(key);
    }
}
