/*
 * Parses one comma-separated step such as "master, x, y". The first trimmed token equal to
 * "master", ignoring case, sets the flag. The second and third tokens become the relation and
 * result types, so fewer than three tokens throws.
 */
package com.dralevel.ta.reporting.model.rowsupport;

public class SubReportStep {
    boolean master = false;
    String relationType;
    String resultType;
    public SubReportStep(String step){
        String[] token = step.split(",");
        master = token[0].trim().equalsIgnoreCase("master");
        relationType = token[1].trim();
        resultType = token[2].trim();
    }

    public boolean isMaster(){
        return master;
    }

    public String getRelationType() {
        return relationType;
    }

    public String getResultType() {
        return resultType;
    }
}
