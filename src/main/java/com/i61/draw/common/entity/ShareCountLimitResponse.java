package com.i61.draw.common.entity;

import com.i61.draw.common.web.entity.WebShareCountLimitResponse;

/**
 * The day's share-limit notice (empty below the limit); same answer as the web module's.
 */
public class ShareCountLimitResponse extends WebShareCountLimitResponse {
}
