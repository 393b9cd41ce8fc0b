/*
 * Fetches an STS token through the network manager's service and checks that its credentials come
 * back encrypted, keyed by the same response's request id. The assertions hold only together: the
 * access key id must differ from its plain value, yet AESDecrypt with the request id must turn it
 * and the security token back into their plain values.
 */
package com.i61.dlonelog.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.i61.dlonelog.data.StsTokenResponse;
import com.i61.dlonelog.utils.EncryptUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** The SLS STS gateway of course monitoring, pointed at the API stand-in by app.api.url. */
@RunWith(RobolectricTestRunner.class)
public class DLOneLogNetworkManagerTest {

    @Test
    public void stsTokenParsesAndItsCredentialsDecryptWithTheRequestId() throws Exception {
        // Resetting first drops answers that other tests set, so the token comes from ApiStub's
        // own data.
        ApiStub.shared().reset();

        StsTokenResponse token = DLOneLogNetworkManager.getInstance().getAliyunService()
                .getStsToken("ks", "1.0.0", "course-monitor", null).execute().body();

        assertEquals(200, token.getCode());
        assertNotEquals("local-key", token.getData().getAccessKeyId());
        assertEquals("local-key", EncryptUtil.AESDecrypt(token.getData().getAccessKeyId(), token.getData().getRequestId()));
        assertEquals("local-security-token",
                EncryptUtil.AESDecrypt(token.getData().getSecurityToken(), token.getData().getRequestId()));
    }
}
