/*
 * Runtime-retained, repeatable class annotation; getAnnotationsByType returns every EventTopic on
 * a class as one array.
 */
package com.dralevel.ta.core.event.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A topic an event handler class receives.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Repeatable(EventTopics.class)
public @interface EventTopic {
    String value();
}
