/*
 * Setting type entity with a settable kind string and a UDF flag; Setting treats the kind "memo"
 * as multi-line.
 */
package com.dralevel.ta.common.model.entities;

public interface SettingType extends Entity {

    String getKind();

    void setKind(String kind);

    boolean isUDF();
}
