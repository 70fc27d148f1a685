package com.dralevel.ta.model.zephyr;

/**
 * A design step of a test in a test-management tool. No member is read on the client.
 */
public class TestStep {
}
