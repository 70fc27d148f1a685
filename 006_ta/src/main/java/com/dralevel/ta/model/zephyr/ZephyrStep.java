/*
 * Maps one Zephyr test step to and from JSON with Jackson, skipping unknown properties on read and
 * null fields on write. A step whose detail contains the text TEST CASE is treated as a test case
 * marker.
 */
package com.dralevel.ta.model.zephyr;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ZephyrStep
{
    /**
     * The detail text travels in JSON under the key "step", not "detail".
     */
    @JsonProperty("step")
    String detail = ZephyrConst.ZEPHYR_BLANK;
    /**
     * Fields default to a non-null blank, but the five-argument constructor stores its arguments
     * as given, including null.
     */
    String data = ZephyrConst.ZEPHYR_BLANK;
    String result = ZephyrConst.ZEPHYR_BLANK;
    String id = ZephyrConst.ZEPHYR_BLANK;
    String orderId = ZephyrConst.ZEPHYR_BLANK;

    public ZephyrStep()
    {

    }

    public ZephyrStep(String id, String orderId, String detail, String data, String result)
    {
        this.detail = detail;
        this.data = data;
        this.result = result;
        this.id = id;
        this.orderId = orderId;
    }

    public String getDetail()
    {
        return detail;
    }

    public String getData()
    {
        return data;
    }

    public String getResult()
    {
        return result;
    }

    public String getId()
    {
        return id;
    }

    public String getOrderId()
    {
        return orderId;
    }

    /**
     * Case-sensitive search, so "TEST CASE 2" gives true and "test case" gives false; detail must
     * not be null here, because isEmpty is called on it.
     */
    public boolean isStepTestCase()
    {
        if (!detail.isEmpty())
        {
            if (detail.indexOf("TEST CASE") != -1)
            {
                return true;
            }
        }
        return false;
    }
}
