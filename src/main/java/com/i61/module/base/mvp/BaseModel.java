/*
 * Base for models; services come from the shared TYPE_HTTP Retrofit instance, so every service
 * uses the same client configuration.
 */
package com.i61.module.base.mvp;

import com.i61.module.base.network.NetWorkManager;

public class BaseModel<P extends IPresenter> {
    protected P mPresenter;

    /**
     * 会复用NetRetrofitCache的retrofit
     */
    protected static <T> T createService(Class<T> service) {
        return NetWorkManager.getHttpInstance().create(service);
    }
}
