/*
 * Runtime container that lets LicenseProperty be repeated on a type; value holds the repeated
 * entries.
 */
package com.dralevel.ta.common.license.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface LicenseProperties {
	LicenseProperty[] value();
}
