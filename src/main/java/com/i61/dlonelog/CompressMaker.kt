/*
 * Marks DSL builders so a nested lambda cannot reach an outer builder's members without naming
 * them.
 */
package com.i61.dlonelog

@DslMarker
annotation class CompressMaker
