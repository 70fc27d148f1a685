/*
 * Repeatable, runtime-visible annotation holding one string; repeats are gathered into
 * LicenseProperties.
 */
package com.dralevel.ta.common.license.annotation;

import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Repeatable(LicenseProperties.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface LicenseProperty {
	String value();
}
