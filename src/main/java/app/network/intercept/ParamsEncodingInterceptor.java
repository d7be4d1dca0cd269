/*
 * Encrypts request parameters for calls aimed at BaseApi.BASE_URL before passing them down the
 * OkHttp chain, while other hosts go through untouched. For GET and DELETE, the query string is
 * stripped and replaced by its AES-encrypted form, in one of two layouts chosen by
 * App.isInlineParams(). For other methods, the body is read, URL-decoded, encrypted and sent as a
 * single form field named params. Multipart uploads skip this and pass through unencrypted.
 */
package app.network.intercept;

import android.text.TextUtils;

import com.evvofen.yumeng.App;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.api.BaseApi;
import app.util.AesCryptoUtils;

import okhttp3.RequestBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.MediaType;

import okio.Buffer;

/**
 * @ClassName: ParamsEncodingInterceptor
 * @Description: 网络请求参数加密拦截器
 */
public class ParamsEncodingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originRequest = chain.request();
        Charset charset = StandardCharsets.UTF_8;
        String url = originRequest.url().toString();
        String method = originRequest.method().toLowerCase().trim();
        if (!url.startsWith(BaseApi.BASE_URL)){
            return chain.proceed(originRequest);
        }else {
            if (method.equals("get") || method.equals("delete")) {
                String qValues = originRequest.url().query();
                // A GET or DELETE URL without a query is sent as it is.
                if (qValues != null) {
                    // Rebuilding the URL without its query keeps scheme, host and path; e.g.
                    // BASE_URL + "user?id=5&p=1" becomes BASE_URL + "user" before the encrypted
                    // query is appended.
                    url = originRequest.url().newBuilder().query(null).build().toString();
                    if (App.getInstance().isInlineParams()){
                        // The inline layout uses the ciphertext itself as the whole query,
                        // followed by a fixed marker parameter with an empty value.
                        url = url + "?" + AesCryptoUtils.encryptString(qValues) + "&aesgduetnv=";
                    }else {
                        // The default layout turns e.g. query id=5&p=1 into ?params= followed by
                        // the encryption of "id=5&p=1".
                        url = url + "?params=" + AesCryptoUtils.encryptString(qValues);
                    }
                    originRequest = originRequest.newBuilder()
                            .url(url)
                            .build();
                }
            } else {
                //放POST  PUT 请求参数加密
                 FormBody.Builder formBodyBuilder = new FormBody.Builder();
                 RequestBody requestBody = originRequest.body();
                 MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // A charset declared in the content type overrides the UTF-8 default for
                    // reading the body.
                    charset = contentType.charset(charset);
                    //文件上传的方式不加密，直接传输
                    if (contentType.type().toLowerCase().equals("multipart")){
                        return chain.proceed(originRequest);
                    }
                }
                 Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                String plainText = requestBuffer.readString(charset).trim();
                // Form bodies arrive percent-encoded, so decoding first means the plain pairs are
                // what get encrypted; e.g. a=x%20y becomes a=x y.
                plainText = URLDecoder.decode(plainText, "utf-8");
                String encryptedParams = AesCryptoUtils.encryptString(plainText);
                // If encryption yields an empty string, the new form body carries no fields at
                // all.
                if (!TextUtils.isEmpty(encryptedParams)) {
                    formBodyBuilder.add("params", encryptedParams);
                }
                Request.Builder requestBuilder = originRequest.newBuilder();
                // Only POST and PUT receive the new form body; for any other method the builder
                // keeps the original body.
                switch (method) {
                    case "post":
                        requestBuilder.post(formBodyBuilder.build());
                        break;
                    case "put":
                        requestBuilder.put(formBodyBuilder.build());
                        break;
                }
                originRequest = requestBuilder.build();
            }

        }
        return chain.proceed(originRequest);
    }
}
