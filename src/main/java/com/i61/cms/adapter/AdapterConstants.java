/*
 * Empty final class with no fields or methods.
 */
package com.i61.cms.adapter;

public final class AdapterConstants {
}
