/*
 * A credentials provider that returns whatever token was last set, or null if setAuthToken has not
 * been called. It never fetches or refreshes a token itself.
 */
package com.i61.module.log.impl.network.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

public class MyOSSAuthCredentialsProvider extends OSSFederationCredentialProvider {

    private OSSFederationToken authToken = null;

    @Override
    public OSSFederationToken getFederationToken() {
        return authToken;
    }

    public void setAuthToken(
            OSSFederationToken authToken
    ) {
        this.authToken = authToken;
    }
}
