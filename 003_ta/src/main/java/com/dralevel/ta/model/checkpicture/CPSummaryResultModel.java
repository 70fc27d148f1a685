/*
 * Root node with no parent that reports its type as CP_SUMMARY. It carries a name and an untyped
 * summary result object, both passed in at construction.
 */
package com.dralevel.ta.model.checkpicture;

public class CPSummaryResultModel extends CPModel {
    private static final long serialVersionUID = -3620952674107520506L;

    private Object summaryResult = null;

    public CPSummaryResultModel(Object masterResultFile, String name) {
        super(null);
        this.summaryResult = masterResultFile;
        this.name = name;
    }

    @Override
    public CPModelType getType() {
        return CPModelType.CP_SUMMARY;
    }

    public Object getSummaryResult() {
        return summaryResult;
    }
}
