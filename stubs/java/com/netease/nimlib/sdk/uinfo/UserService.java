// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** The profile held locally, or null. */
    NimUserInfo getUserInfo(String account);

    /** The profiles the server knows among the accounts asked for. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
