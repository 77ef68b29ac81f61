/*
 * Tests StatusCodeInterceptor with a local JDK HttpServer whose response body carries a code taken
 * from the request path. The first test checks three things: two codes fire their callbacks, other
 * codes pass through with the body intact, and the isDealStatusCode header can switch handling
 * off. The second test checks that non-JSON bodies come through unchanged for both success and
 * error statuses.
 */
package com.bravivia.okhttp.interceptor;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class StatusCodeInterceptorTest {

    @Test
    public void reportsLoginExpiredAndFrozenAndLetsOthersThrough() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String code = exchange.getRequestURI().getPath().substring(1);
            // The code is spliced in as a bare JSON number, so the path /713 gives
            // {"code":713,...}.
            byte[] body = ("{\"code\":" + code + ",\"success\":false,\"message\":\"m\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            // The status is always 200, so only the code inside the body can trigger a callback.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        final List<String> reported = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new StatusCodeInterceptor(
                new StatusCodeInterceptor.OnStatusCodeCallback() {
                    @Override
                    public void onLoginExpired() {
                        reported.add("expired");
                    }

                    @Override
                    public void onAccountFrozen() {
                        reported.add("frozen");
                    }
                })).build();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            List<String> bodies = new ArrayList<>();
            for (String code : new String[]{"305", "713", "200001", "200"}) {
                Request request = new Request.Builder().url(base + code).header("isDealStatusCode", "true").build();
                bodies.add(client.newCall(request).execute().body().string());
            }
            // Requests go 305, 713, 200001, 200 in that order, so this shows that 305 reports an
            // expired login, 713 reports a frozen account and the other two report nothing.
            assertEquals("[expired, frozen]", reported.toString());
            // The third body must still be readable after the interceptor has looked at it.
            assertEquals("{\"code\":200001,\"success\":false,\"message\":\"m\"}", bodies.get(2));
            // With the header set to false, 305 reports nothing, so the count stays at two;
            // close() releases the response.
            client.newCall(new Request.Builder().url(base + "305").header("isDealStatusCode", "false").build()).execute().close();
            assertEquals(2, reported.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aBodyThatIsNotJsonStaysReadable() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "not json".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
            // Here the status comes from the path, so the same plain-text body is sent once with
            // 200 and once with 404.
            exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getPath().substring(1)), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new StatusCodeInterceptor()).build();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            for (String status : new String[]{"200", "404"}) {
                Request request = new Request.Builder().url(base + status).header("isDealStatusCode", "true").build();
                assertEquals("not json", client.newCall(request).execute().body().string());
            }
        } finally {
            server.stop(0);
        }
    }
}
