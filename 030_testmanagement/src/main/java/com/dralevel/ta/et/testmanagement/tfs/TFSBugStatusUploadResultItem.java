/*
 * One bug-status row with a checked flag and a display position; rows sort in ascending order of
 * viewOrder through compareTo.
 */
package com.dralevel.ta.et.testmanagement.tfs;

public class TFSBugStatusUploadResultItem implements Comparable<TFSBugStatusUploadResultItem>{

    private String taStatus;
    private boolean isChecked = true;
    private int viewOrder;

    public TFSBugStatusUploadResultItem() {
        this.taStatus = "";
        this.viewOrder = 1;
    }

    public TFSBugStatusUploadResultItem(String taStatus, boolean isChecked, int viewOrder) {
        // Sets the defaults first; the arguments then overwrite all three fields.
        this();
        this.taStatus = taStatus;
        this.isChecked = isChecked;
        this.viewOrder = viewOrder;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTAStatus(){
        return taStatus;
    }

    public int getViewOrder() {
        return viewOrder;
    }

    @Override
    public String toString() {
        // Gives the form status:checked:order, for example "Failed:true:3".
        return taStatus + ":" + isChecked + ":" + viewOrder;
    }

    @Override
    public int compareTo(TFSBugStatusUploadResultItem tfsStatus) {
        if (tfsStatus == null || this == null)
            return 0;
        // Subtraction gives ascending order: viewOrder 2 against 5 yields -3. A null argument
        // returns 0.
        return (this.viewOrder - tfsStatus.viewOrder);
    }
}
