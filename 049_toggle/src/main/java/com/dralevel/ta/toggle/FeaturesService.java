/*
 * Answers whether a named feature or a bundle is currently disabled.
 */
package com.dralevel.ta.toggle;

public interface FeaturesService {
    boolean isDisabled(String name);
    boolean isDisabledBundle(String bundleName);
}
