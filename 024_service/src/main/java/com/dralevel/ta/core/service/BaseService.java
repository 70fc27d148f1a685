package com.dralevel.ta.core.service;

/**
 * Marks a service handed out by {@link ServiceFactory}, one instance per class.
 */
public interface BaseService {
}
