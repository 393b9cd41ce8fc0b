/*
 * Empty final class: it declares no fields, methods or explicit constructors.
 */
package com.i61.draw.common.router;

@SuppressWarnings("unused")
public final class RouterHelper {

}
