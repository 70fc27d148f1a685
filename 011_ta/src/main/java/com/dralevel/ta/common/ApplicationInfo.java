package com.dralevel.ta.common;

/**
 * The version of the client application (ApplicationVersion.xml).
 */
public class ApplicationInfo extends AbstractAppInfo {
}
