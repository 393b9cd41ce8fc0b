/*
 * Data exposes public fields with no getters; type is an int that reads 0 if absent, and the texts
 * read null.
 */
package com.i61.draw.common.entity.drawcoinshop;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Result of exchanging coins for a gift: the gift's type, title and picture, and the exchange
 * code of a CD-key gift.
 */
public class ExchangeResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public int type;
        public String title;
        public String pictureUrl;
        public String exchangeCode;
    }
}
