/*
 * Runs a real OkHttp call through ParamsEncodingInterceptor and ResponseDecryptInterceptor against
 * a local HTTP server that records the raw request body and answers with AES-encrypted JSON.
 * Before each test the server is started and BaseApi.BASE_URL is pointed at it. Both are undone
 * afterwards, so the static URL does not leak into other tests.
 */
package app.network.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import app.api.BaseApi;
import app.util.AesCryptoUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What goes over the wire for every backend call: the form fields leave the app only as one AES
 * "params" field, and the backend's encrypted answer comes back to the app as plain JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParamsEncodingInterceptorTest {
    private HttpServer server;
    private String received;
    private String savedBaseUrl;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build BASE_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                // This is stored before the reply is sent, so it is already set by the time the
                // client's execute returns.
                received = body.toString(StandardCharsets.UTF_8.name());
            }
            // Wraps the encrypted plain JSON under the key mxtDl, and the test expects
            // ResponseDecryptInterceptor to turn it back into the original text.
            byte[] answer = ("{\"mxtDl\":\"" + AesCryptoUtils.encryptString("{\"ret\":0,\"msg\":\"好\"}") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        savedBaseUrl = BaseApi.BASE_URL;
        BaseApi.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        BaseApi.BASE_URL = savedBaseUrl;
        server.stop(0);
    }

    @Test
    public void formGoesOutEncryptedAndTheAnswerComesBackDecrypted() throws Exception {
        // These are application interceptors, so they run in the order added on the way out and in
        // reverse order on the way back.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ParamsEncodingInterceptor())
                .addInterceptor(new ResponseDecryptInterceptor())
                .build();
        Request request = new Request.Builder()
                .url(BaseApi.BASE_URL + "/n3/jkgbf/dld")
                .post(new FormBody.Builder().add("mobile", "13800000000").add("smsCode", "1234").build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals("{\"ret\":0,\"msg\":\"好\"}", response.body().string());
        }
        assertTrue(received.startsWith("params="));
        assertFalse(received.contains("13800000000"));
        // The field value is form-URL-encoded, so it is decoded before decryption, and the
        // decrypted fields come back in the order they were added.
        String cipher = URLDecoder.decode(received.substring("params=".length()), "UTF-8");
        assertEquals("mobile=13800000000&smsCode=1234", AesCryptoUtils.decryptString(cipher));
    }
}
