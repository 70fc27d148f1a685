/*
 * Tally of picture check results: passed, failed, not verified, warning, error and ignored-fail
 * counts. Counts are changed one at a time, set directly, or merged from another tally with
 * addStats.
 */
package com.dralevel.ta.model.checkpicture;

import java.io.Serializable;

public class CPStaticInfo implements Serializable {
    private static final long serialVersionUID = 2244477919012402059L;

    private int nPassed = 0;
    private int nFailed = 0;
    private int nWarning = 0;
    private int nError = 0;
    private int nIgnoreFail = 0;
    private int nNotVerified = 0;

    public CPStaticInfo() {

    }

    /**
     * Argument order differs from field order: passed, failed, notVerify, warn, error, ignoreFail.
     */
    public CPStaticInfo(int passed, int failed, int notVerify, int warn, int error, int ignoreFail) {
        super();
        nError = error;
        nFailed = failed;
        nIgnoreFail = ignoreFail;
        nNotVerified = notVerify;
        nPassed = passed;
        nWarning = warn;
    }

    /**
     * Moves one check from not verified to passed, so getTotal stays the same: 2 passed and 3 not
     * verified become 3 and 2, still totalling 5. No lower bound is kept on the not-verified
     * count.
     */
    public void submitPass() {
        nPassed++;
        nNotVerified--;
    }

    public void submitFail() {
        nFailed++;
        nNotVerified--;
    }

    public void increasePass() {
        nPassed++;
    }

    public void increaseFail() {
        nFailed++;
    }

    public void increaseNotVerify() {
        nNotVerified++;
    }


    public int getTotal() {
        // Warnings, errors and ignored fails are not part of the total.
        return nPassed + nFailed + nNotVerified;
    }

    public int getnPassed() {
        return nPassed;
    }

    public void setnPassed(int nPassed) {
        this.nPassed = nPassed;
    }

    public int getnFailed() {
        return nFailed;
    }

    public void setnFailed(int nFailed) {
        this.nFailed = nFailed;
    }

    public int getnNotVerified() {
        return nNotVerified;
    }

    public void setnNotVerified(int nNotVerified) {
        this.nNotVerified = nNotVerified;
    }

    public void addStats(CPStaticInfo update) {
        // A null update leaves the tally unchanged; otherwise every counter is added field by
        // field.
        if (update == null) {
            return;
        }

        nError += update.nError;
        nFailed += update.nFailed;
        nIgnoreFail += update.nIgnoreFail;
        nPassed += update.nPassed;
        nWarning += update.nWarning;

        nNotVerified += update.nNotVerified;
    }

    public int getWarning() {
        return nWarning;
    }

    public void setWarning(int nWarning) {
        this.nWarning = nWarning;
    }

    /**
     * Adds the given amount, unlike increasePass and increaseFail, which add one.
     */
    public void increaseWarning(int nWarning) {
        this.nWarning += nWarning;
    }

    public int getError() {
        return nError;
    }

    public void setError(int nError) {
        this.nError = nError;
    }

    public void increaseError(int nError) {
        this.nError += nError;
    }

    public int getIgnoreFail() {
        return nIgnoreFail;
    }

    public void setIgnoreFail(int nIgnoreFail) {
        this.nIgnoreFail = nIgnoreFail;
    }

    public void increaseIgnoreFail(int nIgnoreFail) {
        this.nIgnoreFail += nIgnoreFail;
    }
}
