/*
 * Collects a method, URL, query parameters, headers and multipart parts, then on execute() builds
 * a request and sends it through one shared static client, wrapping the result in an HttpResponse.
 * Query parameters come from the constructor map; headers and parts accumulate through chained add
 * methods that each return this. A multipart body is created only once a file or form field is
 * added.
 */
package app.http;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import wj.a0_2;
import wj.c0_2;
import wj.d0_2;
import wj.d_2;
import wj.e0_2;
import wj.w_2;
import wj.y_2;
import wj.z_2;

public class ApiRequest {
    /**
     * One client serves every ApiRequest, built once at class load with a value of 10000
     * milliseconds.
     */
    private static final a0_2 client = new a0_2().C().e(10000, TimeUnit.MILLISECONDS).d();
    private final HttpMethod method;
    private final String url;
    private final Map<String, String> queryParams;
    private final Map<String, String> formFields;

    private z_2.a_2 multipartBuilder = null;

    public ApiRequest(HttpMethod method, String url, Map<String, String> queryParams) {
        this.method = method;
        this.url = url;
        this.queryParams = queryParams;
        this.formFields = new HashMap<>();
    }

    /**
     * Builds a fresh request from the current state on each call, so anything added between two
     * execute() calls shows up in the second.
     */
    private c0_2 buildRequest() {
        c0_2.a_2 builder = new c0_2.a_2()
                .c(new d_2.a_2().d().a());

        w_2.a_2 urlBuilder = w_2.m(url).k();
        // A null queryParams map throws NullPointerException here; an empty one leaves the URL as
        // parsed.
        for (Map.Entry<String, String> param : queryParams.entrySet()) {
            urlBuilder = urlBuilder.a(param.getKey(), param.getValue());
        }
        builder = builder.j(urlBuilder.c());

        // formFields holds only what addHeader stores; addFormField writes to the multipart
        // builder instead.
        for (Map.Entry<String, String> header : formFields.entrySet()) {
            builder = builder.d(header.getKey(), header.getValue());
        }

        // With no file or form field added, the builder is still null and the method name is
        // paired with a null body.
        z_2 multipartBody = multipartBuilder == null ? null : multipartBuilder.e();

        return builder.f(method.name(), multipartBody).b();
    }

    private z_2.a_2 getOrCreateMultipart() {
        // Created on first use, so every later part goes to the same builder.
        if (multipartBuilder == null) {
            multipartBuilder = new z_2.a_2().f(z_2.k);
        }
        return multipartBuilder;
    }

    public HttpResponse execute() throws IOException {
        c0_2 request = buildRequest();
        e0_2 response = client.a(request).g();
        return HttpResponse.fromResponse(response);
    }

    public ApiRequest addFile(String fieldName, String fileName, String mime, File file) {
        d0_2 body = d0_2.c(y_2.g(mime), file);
        // Parts append to one shared builder, so files and form fields keep the order of their
        // calls.
        multipartBuilder = getOrCreateMultipart().b(fieldName, fileName, body);
        return this;
    }

    public ApiRequest addHeader(String key, String value) {
        // A repeated key replaces the earlier value, since the map keeps one value per key.
        this.formFields.put(key, value);
        return this;
    }

    public ApiRequest addHeaderEntry(Map.Entry<String, String> entry) {
        return this.addHeader(entry.getKey(), entry.getValue());
    }

    public String getMethodName() {
        return method.name();
    }

    public ApiRequest addFormField(String key, String value) {
        multipartBuilder = getOrCreateMultipart().a(key, value);
        return this;
    }
}
