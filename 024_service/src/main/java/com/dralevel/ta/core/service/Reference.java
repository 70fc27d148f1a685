package com.dralevel.ta.core.service;

/**
 * Marks a service type registered with {@link ServiceReference}.
 */
public interface Reference {
}
