/*
 * Key strings, each equal to its constant's name; the class performs no lookup itself and only
 * supplies these literal keys to callers.
 */
package com.dralevel.ta.common.message;

/**
 * Extra Built-In Actions keys
 *
 */
public class BuiltInActionsKeys {

    public static final String BUILTIN_TREE_DES = "BUILTIN_TREE_DES";

    public static final String ACTION_TREE_DES_SYSTEM = "ACTION_TREE_DES_SYSTEM";

    public static final String ACTION_TREE_DES_TEST_SUPPORT = "ACTION_TREE_DES_TEST_SUPPORT";

    public static final String ACTION_TREE_DES_USER_INTERFACE = "ACTION_TREE_DES_USER_INTERFACE";

}
