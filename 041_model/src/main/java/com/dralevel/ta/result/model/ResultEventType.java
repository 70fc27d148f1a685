/*
 * Enumerates kinds of result events, each paired with a fixed short label string that getValue
 * returns.
 */
package com.dralevel.ta.result.model;

public enum ResultEventType {
    ERROR("err") ,
    WARNING("warn") ,
    FATAL("fatal") ,
    MESSAGE("m") ,
    SMALL_MESSAGE("sm"),
    TITLE("title") ,
    REPORT_INFO("report info") ,
    CHECK("check") ,
    SECTION("section") ,
    DUMP("dump") ,
    CONTROL_FLOW("control folow") ;
    
    /**
     * Not final and package-private, so code in this package can reach it directly.
     */
    String value;
    private ResultEventType(String data) {
        this.value = data;
    }
    public String getValue() {
        return this.value;
    }
}
