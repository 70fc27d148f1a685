package com.dralevel.ta.messenger.metadata;

import com.dralevel.ta.messenger.util.SerializableUtilities;
import com.dralevel.ta.messenger.util.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.channels.FileChannel;

/**
 * One message argument: an object plus a type byte from TAMessageArgumentType. The type decides
 * how the object is read, sized and cleaned up, whatever the object's real class is.
 */
public class TAMessageArgument {
    private byte argumentType;

    private Object argumentObject = null;
    private boolean requireCleanUp = false;

    /**
     * Holds the encoded payload. In this class only calculateSizeStringItem sets it, and it is
     * later reused for receiver-side string sizes. release() clears it.
     */
    public byte[] bytes = null;

    private boolean receivedByTCPIP = false;
    /**
     * Returned as-is by calculateTCPIPPacketSize when this argument is on the receiver side and
     * was marked as received.
     */
    private int sizeByRecevingFromTCPIP = 0;

    public TAMessageArgument(Object argumentObject, byte argumentType) {
        this.argumentObject = argumentObject;
        this.argumentType = argumentType;
    }

    public TAMessageArgument(String argumentObject) {
        this.argumentObject = argumentObject;
        this.argumentType = TAMessageArgumentType.STRING_ITEM;
    }

    public Object getArgumentObject() {
        return argumentObject;
    }

    /**
     * Path of a file item: the sender holds a path String, the receiver a File, so a received
     * file item can be sent on.
     */
    public String getFilePath() {
        return argumentObject instanceof File ? ((File) argumentObject).getAbsolutePath() : (String) argumentObject;
    }


    /**
     * Get argument object as string. If type is not string, return null
     * 
     * @return
     */
    public String getAsString() {
        // The check is on the type byte, not the object's class. A STRING_ITEM holding null gives
        // null.
        if (argumentType != TAMessageArgumentType.STRING_ITEM) {
            return null; // Object is not a string
        }
        return (String) argumentObject;
    }
    
    /**
     * Get argument object as Integer
     * 
     * @return : return null if argument object type is not String or argument is not a Integer
     */
    public Integer getAsInteger()
    {
        // Only string arguments are parsed. A non-string type gives null even if the object is an
        // Integer.
        String sval = getAsString();
        if(sval == null)
            return null;
        
        Integer ival = Utilities.toInteger(sval);
        if(ival == null)
            return null;
        
        return ival;
    }
    
    /**
     * Get argument object as Boolean
     * 
     * @return : return null if argument object type is not String or argument is not a Boolean
     */
    public Boolean getAsBoolean()
    {
        String sval = getAsString();
        if(sval == null)
            return null;
        
        Boolean bval = Utilities.toBoolean(sval);
        if(bval == null)
            return null;
        
        return bval;
    }

    /**
     * Get argument object as File. If the object is a File, return it. Else return null
     * 
     * @return argument object as File
     */
    public File getAsFile() {
        File f = null;
        Object obj = getArgumentObject();

        if (obj == null) {
            return null; // No object
        }

        // A FILE_ITEM that holds a path String gives null here, not a File.
        if (obj instanceof File)
        {
            f = (File) obj;
        } else {
            return null;
        }

        return f;
    }

    /**
     * Set argument object using new object instance
     * 
     * @param argumentObject : new object
     */
    public void setArgumentObject(Object argumentObject) {
        this.argumentObject = argumentObject;
    }

    public byte getArgumentType() {
        return argumentType;
    }

    public void setArgumentType(byte argumentType) {
        this.argumentType = argumentType;
    }

    /**
     * (1) In performing action, user may create some object to argument. We must use this method to mark this argument is needed to clean up
     * 
     * @param requireCleanUp
     */
    public void setNeedCleanUp(boolean requireCleanUp) {
        this.requireCleanUp = requireCleanUp;
    }

    /**
     * Check whether we should to remove this argument
     * 
     * @return
     */
    public boolean needCleanUp() {
        return requireCleanUp;
    }

    /**
     * Deletes the file behind FILE_ITEM and ZIPPED_FILE_ITEM, whether it is held as a path String
     * or as a File. Other types are left alone. The needCleanUp() flag is not checked here.
     * Failures go to problems and are never thrown.
     */
    public void cleanUp(Problems problems) {
        String context = "TAMessageArgument.cleanUp()";
        try {
            if (getArgumentType() == TAMessageArgumentType.FILE_ITEM || getArgumentType() == TAMessageArgumentType.ZIPPED_FILE_ITEM) {
                if (argumentObject instanceof String) // The argument holds a file path
                {
                    String filepath = (String) argumentObject;
                    File f = new File(filepath);
                    if (!f.delete()) {
                        problems.problem("cannot delete file: '" + filepath + "'", context);
                    }
                } else if (argumentObject instanceof File)// The argument holds the file itself
                {
                    File f = (File) argumentObject;
                    if (f != null && !f.delete()) {
                        problems.problem("cannot delete file: '" + f.getAbsolutePath() + "'", context);
                    } else if (f == null) {
                        problems.problem("cannot delete file because argumentObject is null", context);
                    }
                }
            }
        } catch (Exception e) {
            problems.exception(context, e);
        }
    }
    /*-------------------------------------------CALCULATE SIZE---------------------------------------*/

    private int calculateSizeStringItem(Problems problems, String item, boolean zipMode) {
        String context = "TATCPIPSender.getSizeStringItem()";

        if (item == null) {
            problems.problem("String item is null", context);
        }

        int size = 0;
        try {
            if (zipMode) {
                // Zipped strings are sized by their compressed length, while zipped files are
                // sized uncompressed.
                bytes = Utilities.zip(item.getBytes("UTF-8"));
            } else {
                bytes = item.getBytes("UTF-8");
            }
            size = bytes.length;
        } catch (Exception e) {
            problems.exception(context, e);
        }

        return size;
    }

    /**
     * Returns 0 when the file cannot be opened; the exception is reported. Errors while closing
     * are ignored.
     */
    private int calculateSizeFileItem(Problems problems, String filepath) {
        String context = "TATCPIPSender.getSizeFileItem()";

        FileChannel fileChannel = null;
        FileInputStream fis = null;
        int size = 0;

        try {
            fis = new FileInputStream(filepath);
            fileChannel = fis.getChannel();
            // The long channel size is narrowed to int to fit the 4-byte item size field.
            size = (int) fileChannel.size();
        } catch (Exception e) {
            problems.exception(context, e);
        } finally {
            try {
                if (fileChannel != null) {
                    fileChannel.close();
                    fileChannel = null;
                }
                if (fis != null) {
                    fis.close();
                    fis = null;
                }
            } catch (IOException e) {
            }
        }
        return size;
    }

    private int calculateSizeSerializableItem(Problems problems, Serializable obj) {
        String context = "TATCPIPSender.calculateSizeSerializableItem()";
        try {
            // Any failure is reported and counted as 0 bytes.
            return SerializableUtilities.calculateSizeSerializableObject(obj);
        } catch (Exception e) {
            problems.exception(context, e);
        }
        return 0;
    }

    /**
     * Mark whether current argument is from TCPIP receiving process
     * 
     * @param receivedByTCPIP
     */
    public void createdByTCPIPReceiving(boolean receivedByTCPIP) {
        this.receivedByTCPIP = receivedByTCPIP;
    }

    public boolean isCreatedByTCPIPReceiving() {
        return this.receivedByTCPIP;
    }

    /**
     * Record the packet size of this argument as received from the remote machine. It is returned by calculateTCPIPPacketSize on the receiver
     * side instead of computing the size again.
     * 
     * @param size
     */
    public void setSizeByTCPIPReceiving(int size) {
        this.sizeByRecevingFromTCPIP = size;
    }

    /**
     * Calculate the size of TCPIP packet after the argument is formatted
     * 
     * @param problems : problems container
     * @param isReceiver : whether the object is on the receiver side or the sender side
     * @return
     */
    public int calculateTCPIPPacketSize(Problems problems, boolean isReceiver) {
        // @formatter:off
        //
        // =======================
        // 1. NUM_BYTE_FOR_ITEM_SIZE <---> totalSize
        // 2. 1 <---> NUM_BYTE_FOR_ITEM_TYPE
        // 3. argument item <---> item.getArgumentObject()
        //
        // @formatter:on

        if (isReceiver && isCreatedByTCPIPReceiving()) {
            // Skips re-encoding for arguments that were built from received data.
            return sizeByRecevingFromTCPIP; // For speeding up
        }

        // This uses NUM_BYTE_FOR_MSG_SIZE while the switch below uses NUM_BYTE_FOR_ITEM_SIZE. Both
        // are 4, so the totals agree. Example: "abc" gives 3 + 4 + 1 = 8.
        if (isReceiver && bytes != null
                && (argumentType == TAMessageArgumentType.STRING_ITEM || argumentType == TAMessageArgumentType.ZIPPED_STRING_ITEM)) // After the bytes is set, we reuse the bytes content to compute the total size. So this is used when isReceiver is true only
        {
            // 4 bytes for the size plus 1 byte for the type of the argument
            return bytes.length + TAMessengerConst.NUM_BYTE_FOR_MSG_SIZE + TAMessengerConst.NUM_BYTE_FOR_ITEM_TYPE;
        }

        String context = "TAMessageArgument.calculateTCPIPPacketSize()";
        int size = 0;
        String filepath = "";
        String s = null;

        // Each branch returns the payload size plus a 5-byte header, so a 1000-byte file gives
        // 1005. File types may hold a path String or a File. String branches also fill bytes. BINARY_ITEM falls to default and gives 0.
        switch (getArgumentType()) {
        case TAMessageArgumentType.FILE_ITEM:
            filepath = getFilePath();
            size += calculateSizeFileItem(problems, filepath);
            size += (TAMessengerConst.NUM_BYTE_FOR_ITEM_SIZE + TAMessengerConst.NUM_BYTE_FOR_ITEM_TYPE);
            break;

        case TAMessageArgumentType.SERIALIZABLE_ITEM:
            Serializable obj = (Serializable) getArgumentObject();
            size += calculateSizeSerializableItem(problems, obj);
            size += (TAMessengerConst.NUM_BYTE_FOR_ITEM_SIZE + TAMessengerConst.NUM_BYTE_FOR_ITEM_TYPE);
            break;

        case TAMessageArgumentType.STRING_ITEM:
            s = (String) getArgumentObject();
            size += calculateSizeStringItem(problems, s, false);
            size += (TAMessengerConst.NUM_BYTE_FOR_ITEM_SIZE + TAMessengerConst.NUM_BYTE_FOR_ITEM_TYPE);
            break;

        case TAMessageArgumentType.ZIPPED_FILE_ITEM:
            filepath = getFilePath();
            size += calculateSizeFileItem(problems, filepath);
            size += (TAMessengerConst.NUM_BYTE_FOR_ITEM_SIZE + TAMessengerConst.NUM_BYTE_FOR_ITEM_TYPE);
            // the file size is taken uncompressed
            break;

        case TAMessageArgumentType.ZIPPED_STRING_ITEM:
            s = (String) getArgumentObject();
            size += calculateSizeStringItem(problems, s, true);
            size += (TAMessengerConst.NUM_BYTE_FOR_ITEM_SIZE + TAMessengerConst.NUM_BYTE_FOR_ITEM_TYPE);
            break;

        default:
            problems.problem("item.getArgumentType() has value: '" + getArgumentType() + "' not be handled yet.", context);
        }
        return size;
    }

    /**
     * A STRING_ITEM is always returned in full. Other types use toString() of the object, so a
     * null object throws.
     */
    public String showAsString(boolean details) {
        String res = null;

        if (argumentType == TAMessageArgumentType.STRING_ITEM) {
            return getAsString();
        }

        // Use the string form of the object if it is not String
        res = getArgumentObject().toString();

        // Check for details and length
        if (!details) {
            if (res.length() > 100) {
                // Text is shortened only if it is over 100 characters and pos is positive;
                // otherwise it stays whole. The cut also drops the character just before pos.
                int pos = Utilities.indexNof(res, "\n", 3); // index of 3 enter ('\n')
                if (pos > 0) {
                    res = res.substring(0, pos - 1); // Move to 1 character before 3 enter character
                    res += "..."; // Inform we have max number of length for display
                }
            }
        }

        return res;
    }

    /**
     * Same as above, except makeItShort lets STRING_ITEM text be shortened too.
     */
    public String showAsString(boolean details, boolean makeItShort) {
        String res = null;

        if (argumentType == TAMessageArgumentType.STRING_ITEM) {
            res = getAsString();
            if (!makeItShort) {
                return res;
            }
        } else {
            // Use the string form of the object if it is not String
            res = getArgumentObject().toString();
        }

        // Check for details and length
        if (!details) {
            if (res.length() > 100) {
                int pos = Utilities.indexNof(res, "\n", 3); // index of 3 enter ('\n')
                if (pos > 0) {
                    res = res.substring(0, pos - 1); // Move to 1 character before 3 enter character
                    res += "..."; // Inform we have max number of length for display
                }
            }
        }

        return res;
    }

    public void release() {
        // Must run before argumentObject is cleared, because cleanUp reads it. Problems found here
        // are dropped with the fresh container.
        if (needCleanUp()) {
            cleanUp(new Problems());
        }
        this.argumentObject = null;
        this.bytes = null;
    }

    /**
     * Can return null: for unknown types, a null serializable object, or any caught exception,
     * such as a null getAsFile() result for a path String.
     */
    @Override
    public String toString() {
        String res = null;

        try {
            switch (argumentType) {
            case TAMessageArgumentType.BINARY_ITEM:
                res = "BINARY_ITEM";
                break;

            case TAMessageArgumentType.FILE_ITEM:
                res = getAsFile().getAbsolutePath();
                break;

            case TAMessageArgumentType.SERIALIZABLE_ITEM:
                Object obj = getArgumentObject();
                if (obj != null) {
                    res = obj.getClass().getName() + ": " + obj.toString();
                }
                break;

            case TAMessageArgumentType.STRING_ITEM:
                res = getAsString();
                break;

            case TAMessageArgumentType.ZIPPED_FILE_ITEM:
                res = "ZIPPED_FILE_ITEM";
                break;

            case TAMessageArgumentType.ZIPPED_STRING_ITEM:
                res = "ZIPPED_STRING_ITEM";
                break;

            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }
}
