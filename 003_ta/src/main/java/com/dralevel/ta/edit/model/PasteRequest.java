/*
 * Bundles the cut/copy source info, the paste target info and the paste mode into one serializable
 * value. All three are set only in the constructor and read through getters, since the class has
 * no setters.
 */
package com.dralevel.ta.edit.model;

import java.io.Serializable;

public class PasteRequest implements Serializable {
    private static final long serialVersionUID = -5923237249248687952L;
    private CopyCutInfo inputInfo;
    private PasteInfo outputInfo;
    private PasteMode pasteMode;

    /**
     * The pasteInfo argument is stored as outputInfo, and no argument is checked for null.
     */
    public PasteRequest(CopyCutInfo inputInfo, PasteInfo pasteInfo, PasteMode pasteMode) {
        this.inputInfo = inputInfo;
        this.outputInfo = pasteInfo;
        this.pasteMode = pasteMode;
    }

    public CopyCutInfo getInputInfo() {
        return inputInfo;
    }

    public PasteInfo getOutputInfo() {
        return outputInfo;
    }

    public PasteMode getPasteMode() {
        return pasteMode;
    }
}
