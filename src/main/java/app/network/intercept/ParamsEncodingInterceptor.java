package app.network.intercept;

import android.text.TextUtils;

import com.evvofen.yumeng.App;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.api.BaseApi;
import app.util.AesCryptoUtils;

import u3007o8oo88.O8_2;
import u3007o8oo88.Ou30078O08OOo_2;
import u3007o8oo88.Ou3007_2;
import u3007o8oo88.o8o0_2;
import u3007o8oo88.u30078u3007u300700_2;
import u3007o8oo88.u3007Ou3007_2;

import u3007u3007O88u3007.u3007oO;

/**
 * @ClassName: ParamsEncodingInterceptor
 * @Description: 网络请求参数加密拦截器
 */
public class ParamsEncodingInterceptor implements Ou30078O08OOo_2 {

    @Override
    public u30078u3007u300700_2 intercept(Ou30078O08OOo_2.O8u3007oO8u300788 chain) throws IOException {
        Ou3007_2 originRequest = chain.request();
        Charset charset = StandardCharsets.UTF_8;
        String url = originRequest.〇00oOOo().toString();
        String method = originRequest.〇O().toLowerCase().trim();
        // Only requests under BaseApi.BASE_URL are encrypted; requests to any other host go on
        // unchanged.
        if (!url.startsWith(BaseApi.BASE_URL)){
            return chain.O8〇oO8〇88(originRequest);
        }else {
            // GET and DELETE carry their parameters in the URL, so only the query string is
            // encrypted. A request without a query is left as it is.
            if (method.equals("get") || method.equals("delete")) {
                String qValues = originRequest.〇00oOOo().Oo0();
                if (qValues != null) {
                    // The app-wide flag picks the URL form: the encrypted query plus a trailing
                    // marker, or a single params query parameter.
                    if (App.getInstance().isInlineParams()){
                        url = url + AesCryptoUtils.encryptString(qValues) + "&aesgduetnv=";
                    }else {
                        url = url + "?params=" + AesCryptoUtils.encryptString(qValues);
                    }
                    originRequest = originRequest.〇o〇0O〇0O()
                            .o0o8〇(url)
                            .〇Ooo();
                }
            } else {
                //放POST  PUT 请求参数加密
                 o8o0_2.O8u3007oO8u300788 formBodyBuilder = new o8o0_2.O8u3007oO8u300788();
                 O8_2 requestBody = originRequest.O8〇oO8〇88();
                 u3007Ou3007_2 contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.〇O8(charset);
                    //文件上传的方式不加密，直接传输
                    if (contentType.〇o〇0O〇0O().toLowerCase().equals("multipart")){
                        return chain.O8〇oO8〇88(originRequest);
                    }
                }
                 u3007oO requestBuffer = new u3007oO();
                requestBody.writeTo(requestBuffer);
                String plainText = requestBuffer.readString(charset).trim();
                // The body is URL-decoded before encryption, so for example "a%3Db" is encrypted
                // as "a=b".
                plainText = URLDecoder.decode(plainText, "utf-8");
                String encryptedParams = AesCryptoUtils.encryptString(plainText);
                // An empty cipher text leaves the form with no params field.
                if (!TextUtils.isEmpty(encryptedParams)) {
                    formBodyBuilder.O8〇oO8〇88("params", encryptedParams);
                }
                Ou3007_2.O8u3007oO8u300788 requestBuilder = originRequest.〇o〇0O〇0O();
                // Only POST and PUT get the new form body. Other methods are rebuilt with their
                // original body.
                switch (method) {
                    case "post":
                        requestBuilder.OO〇8(formBodyBuilder.〇O8());
                        break;
                    case "put":
                        requestBuilder.oo0〇OO〇O8(formBodyBuilder.〇O8());
                        break;
                }
                originRequest = requestBuilder.〇Ooo();
            }

        }
        return chain.O8〇oO8〇88(originRequest);
    }
}
