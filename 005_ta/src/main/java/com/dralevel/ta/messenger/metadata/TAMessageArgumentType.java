package com.dralevel.ta.messenger.metadata;

/**
 * Codes are sent as the one-byte item type and matched in byte switches, so each must be distinct
 * and fit in a byte.
 */
public class TAMessageArgumentType
{
    public static final byte STRING_ITEM = 0;
    public static final byte FILE_ITEM = 1;
    public static final byte ZIPPED_STRING_ITEM = 2;
    public static final byte ZIPPED_FILE_ITEM = 3;
    public static final byte BINARY_ITEM = 4;

    /**
     * SERIALIZABLE_ITEM is similar to BINARY_ITEM. However, it is more powerful. It allows us to specify the argument as any data type we want, as
     * long as the class is implementing the java.io.Serializable interface.
     */
    public static final byte SERIALIZABLE_ITEM = 5;
}
