package app.network.intercept;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.api.BaseApi;
import app.util.AesCryptoUtils;

import u3007o8oo88.Ou30078O08OOo_2;
import u3007o8oo88.Ou3007_2;
import u3007o8oo88.Ou3007oO_2;
import u3007o8oo88.u30078u3007u300700_2;
import u3007o8oo88.u3007Ou3007_2;

import u3007u3007O88u3007.u3007O;
import u3007u3007O88u3007.u3007oO;

/**
 * @ClassName: ResponseDecryptInterceptor
 * @Description: 响应数据解密拦截器
 */
public class ResponseDecryptInterceptor implements Ou30078O08OOo_2 {

    @Override
    public u30078u3007u300700_2 intercept(Ou30078O08OOo_2.O8u3007oO8u300788 chain) throws IOException {
        Ou3007_2 originRequest = chain.request();
        String url = originRequest.〇00oOOo().toString();
        // Responses from other hosts are returned without decryption.
        if (!url.startsWith(BaseApi.BASE_URL)){
            return chain.O8〇oO8〇88(originRequest);
        }
        u30078u3007u300700_2 response = chain.O8〇oO8〇88(originRequest);
        //1、判断网络响应结果
        if (response.isSuccessful()) {
            Ou3007oO_2 responseBody = response.O8〇oO8〇88();
            if (responseBody != null) {
                try {
                    u3007O source = responseBody.source();
                    // Buffers the whole body before it is read.
                    source.request(Long.MAX_VALUE);
                    u3007oO buffer = source.getBuffer();
                    Charset UTF8 = StandardCharsets.UTF_8;
                    u3007Ou3007_2 contentType = responseBody.contentType();
                    if (contentType != null) {
                        UTF8 = contentType.〇O8(UTF8);
                    }
                    // Reading a clone keeps the buffered bytes. If parsing or decryption throws,
                    // the original response is returned intact.
                    String encryptedResult = buffer.clone().readString(UTF8);
                    JSONObject jsonObject = JSON.parseObject(encryptedResult);
                    // The cipher text is read from the mxtDl field of the JSON body.
                    String value = jsonObject.getString("mxtDl");
                    String result = AesCryptoUtils.decryptString(value);
                    result = result.trim();
                    // The decrypted text replaces the body under the original content type.
                    Ou3007oO_2 newBody = Ou3007oO_2.create(contentType,result);
                    response = response
                            .〇o08o()
                            .〇Ooo(newBody)
                            .〇O8();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
