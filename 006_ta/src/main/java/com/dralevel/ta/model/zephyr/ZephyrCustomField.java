package com.dralevel.ta.model.zephyr;

/**
 * A custom field of a Zephyr test. No member is read on the client.
 */
public class ZephyrCustomField {
}
