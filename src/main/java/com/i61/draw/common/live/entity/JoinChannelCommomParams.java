/*
 * Declares an empty public class that has no fields and no methods.
 */
package com.i61.draw.common.live.entity;

public class JoinChannelCommomParams{
}
