/*
 * Stand-in for PrivacySentry's MethodInvokeOpcode (com.github.allenymt.PrivacySentry, not served): the JVM invoke
 * opcodes a @PrivacyMethodProxy names.
 */
package com.yl.lib.privacy_annotation;

public class MethodInvokeOpcode {
    public static final int INVOKEVIRTUAL = 182;
    public static final int INVOKESTATIC = 184;
}
