/*
 * Holds one Zephyr step as text fields, defaulting each to an empty string, and can tell whether
 * the step marks a test case.
 */
package com.dralevel.ta.model.zephyr;

public class ZephyrStep {
	String detail = "";
	String data = "";
	String result = "";
	String id = "";
	String orderId = "";

	/**
	 * Argument order differs from field order: id and orderId come first, then detail, data and
	 * result.
	 */
	public ZephyrStep(String id, String orderId, String detail, String data, String result) {
		this.detail = detail;
		this.data = data;
		this.result = result;
		this.id = id;
		this.orderId = orderId;
	}

	public String getDetail() {
		return detail;
	}

	public String getData() {
		return data;
	}

	public String getResult() {
		return result;
	}

	public String getId() {
		return id;
	}

	public String getOrderId() {
		return orderId;
	}

	/**
	 * True only when detail contains "TEST CASE" exactly, case-sensitive; an empty detail gives
	 * false, and a null passed to the constructor throws NullPointerException here.
	 */
	public boolean isStepTestCase() {
		if (!detail.isEmpty()) {
			if (detail.indexOf("TEST CASE") != -1) {
				return true;
			} else
				return false;
		}
		return false;
	}

}
