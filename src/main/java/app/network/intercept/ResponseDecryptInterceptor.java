/*
 * Decrypts successful responses from BaseApi.BASE_URL. The whole body is buffered and parsed as
 * JSON, and the string under a fixed key is AES-decrypted. The trimmed plaintext then replaces the
 * body, keeping the received content type. Other hosts, unsuccessful responses and null bodies are
 * returned as received.
 */
package app.network.intercept;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.api.BaseApi;
import app.util.AesCryptoUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.Response;
import okhttp3.MediaType;

import okio.BufferedSource;
import okio.Buffer;

/**
 * @ClassName: ResponseDecryptInterceptor
 * @Description: 响应数据解密拦截器
 */
public class ResponseDecryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        String url = originRequest.url().toString();
        if (!url.startsWith(BaseApi.BASE_URL)){
            return chain.proceed(originRequest);
        }
        Response response = chain.proceed(originRequest);
        //1、判断网络响应结果
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                try {
                    BufferedSource source = responseBody.source();
                    // Requesting Long.MAX_VALUE bytes makes the source buffer the entire body
                    // before it is read.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.getBuffer();
                    Charset UTF8 = StandardCharsets.UTF_8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        UTF8 = contentType.charset(UTF8);
                    }
                    // Reading from a clone leaves the buffered bytes in place, so the original
                    // body stays readable if a later step throws.
                    String encryptedResult = buffer.clone().readString(UTF8);
                    JSONObject jsonObject = JSON.parseObject(encryptedResult);
                    String value = jsonObject.getString("mxtDl");
                    String result = AesCryptoUtils.decryptString(value);
                    result = result.trim();
                    // The new body is built from the plaintext string with the received content
                    // type, which may be null.
                    ResponseBody newBody = ResponseBody.create(contentType,result);
                    response = response
                            .newBuilder()
                            .body(newBody)
                            .build();
                }catch (Exception e){
                    // Any exception, such as a body that is not JSON, is only printed, and the
                    // response keeps its original body.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
