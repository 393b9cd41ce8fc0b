/*
 * Stand-in for the PrivacySentry annotation @PrivacyClassProxy (com.github.allenymt.PrivacySentry, not served): marks
 * a class that holds privacy proxy methods. Here it only marks; no build step rewrites calls.
 */
package com.yl.lib.privacy_annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PrivacyClassProxy {
}
