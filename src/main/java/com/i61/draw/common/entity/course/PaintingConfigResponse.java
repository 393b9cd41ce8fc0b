package com.i61.draw.common.entity.course;

/**
 * The painting-share config answer; same as the web module's.
 */
public class PaintingConfigResponse extends com.i61.draw.common.web.entity.PaintingConfigResponse {
}
