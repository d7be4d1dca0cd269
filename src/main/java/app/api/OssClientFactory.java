package app.api;

import app.util.KvStore;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.bean.OSSInfo;
import com.evvofen.yumeng.bean.ResultObject;

import retrofit2.Response;

/**
 * Builds the OSS client for the endpoint the backend handed out (KvStore "endPoint", saved from the
 * global config); its STS credentials are fetched from the backend whenever the SDK needs them.
 */
public class OssClientFactory {
    private static final OssClientFactory INSTANCE = new OssClientFactory();

    public static OssClientFactory getInstance() {
        return INSTANCE;
    }

    public OSSClient createClient() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        return new OSSClient(App.getInstance(), KvStore.getString("endPoint"), new StsCredentialProvider(), conf);
    }

    /** Asks /n3/edcr/kdd-gczdzd for a token, on the SDK's worker thread. */
    public static class StsCredentialProvider extends OSSFederationCredentialProvider {
        @Override
        public OSSFederationToken getFederationToken() throws ClientException {
            try {
                Response<ResultObject<OSSInfo>> response = ApiService.getInstance().fetchOssToken().execute();
                ResultObject<OSSInfo> body = response.body();
                if (body == null || body.getRet() != 0 || body.getData() == null || body.getData().getCredentials() == null) {
                    throw new ClientException("no OSS token: HTTP " + response.code());
                }
                OSSInfo.CredentialsBean c = body.getData().getCredentials();
                return new OSSFederationToken(c.getAccessKeyId(), c.getAccessKeySecret(), c.getSecurityToken(), c.getExpiration());
            } catch (java.io.IOException e) {
                throw new ClientException(e);
            }
        }
    }
}
