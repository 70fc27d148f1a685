/*
 * Gives one shared message bundle loader for this base name, created on the first getInstance call
 * through a holder class.
 */
package com.dralevel.ta.et.testmanagement.qc;

import com.dralevel.ta.language.resouce.ResourceLoader;

public class ETMessage extends ResourceLoader {

    private static class ETMessageHolder{
        private static final ETMessage INSTANCE = new ETMessage();
    }

    private ETMessage() {
        super("com.dralevel.ta.et.testmanagement.qc.ETMessage");
    }

    public static ETMessage getInstance() {
        return ETMessageHolder.INSTANCE;
    }
}
