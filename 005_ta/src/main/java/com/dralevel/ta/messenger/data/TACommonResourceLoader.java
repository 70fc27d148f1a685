package com.dralevel.ta.messenger.data;

/**
 * This class responsible for loading shared resources within package
 * com.dralevel.ta.messenger.data
 */
public class TACommonResourceLoader {
}
