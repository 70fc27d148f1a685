/*
 * The compiler stores repeated EventTopic annotations in this container; @Repeatable requires its
 * member to be named value.
 */
package com.dralevel.ta.core.event.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The topics an event handler class receives.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventTopics {
    EventTopic[] value();
}
