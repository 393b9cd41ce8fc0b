package com.i61.module.base.network.entity;

import java.util.LinkedHashMap;

/**
 * Image part of the poster data, nested inside GeneratePosterData. Its keys are passed on to the poster template as the
 * server sent them.
 */
class ImgInfo extends LinkedHashMap<String, Object> {
}
