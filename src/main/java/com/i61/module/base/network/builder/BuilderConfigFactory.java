/*
 * Maps an integer kind to a new client setup; every setup it returns shares this factory's single
 * InterceptorFactory.
 */
package com.i61.module.base.network.builder;

import com.i61.module.base.network.InterceptorFactory;

public class BuilderConfigFactory {

    private InterceptorFactory interceptorFactory = new InterceptorFactory();

    /**
     * Kinds 0, 3 and 5 all get the same HTTP setup; any kind outside 0 to 5 falls through to null,
     * so callers must check the result.
     */
    public BaseConfigBuilder create(int type) {
        switch (type) {
            case 0:
            case 3:
            case 5:
                return new HttpConfigBuilder(interceptorFactory);
            case 1:
                return new StreamConfigBuilder(interceptorFactory);
            case 2:
                return new MonitorConfigBuilder(interceptorFactory);
            case 4:
                return new AliyunLogConfigBuilder(interceptorFactory);
        }
        return null;
    }
}
