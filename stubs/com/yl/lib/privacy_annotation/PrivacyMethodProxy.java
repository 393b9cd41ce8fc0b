/*
 * Stand-in for the PrivacySentry annotation @PrivacyMethodProxy (com.github.allenymt.PrivacySentry, not served):
 * names the platform method a proxy method stands for. Here it only marks; no build step rewrites calls.
 */
package com.yl.lib.privacy_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PrivacyMethodProxy {
    Class<?> originalClass();

    String originalMethod();

    int originalOpcode();
}
