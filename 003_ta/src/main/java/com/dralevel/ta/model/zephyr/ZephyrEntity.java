/*
 * Zephyr model node built on TMDataModel that carries design steps, test steps, a test objective,
 * a string field map and ZephyrCustomField entries through plain accessors. The step lists and the
 * objective start as null, while the map and the custom-field list start empty, so only the former
 * need null checks before use.
 */
package com.dralevel.ta.model.zephyr;

import com.dralevel.ta.model.externaltool.testmanagement.TMDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZephyrEntity extends TMDataModel {
	/**
	 * Starts empty rather than null, so callers can add to it without setting a list first.
	 */
	List<ZephyrCustomField> listFieldFromTA = new ArrayList<ZephyrCustomField>();
	@Override
	public void setListDesignSteps(List<TestStep> listDesignSteps) {
		this.listDesignSteps = listDesignSteps;
	}

	@Override
	public List<TestStep> getListDesignSteps() {
		return listDesignSteps;
	}

	@Override
	public String getTestObjectives() {
		return sTestObjectives;
	}

	@Override
	public void setTestObjectives(String sTestObjective) {
		this.sTestObjectives = sTestObjective;
	}

	/**
	 * Keys and values are both strings; starts empty, and setFields swaps in the caller's map.
	 */
	private Map<String, String> fields = new HashMap<String, String>();

	/**
	 * Null until a setter runs, so getListTestSteps can return null.
	 */
	private List<TestStep> listTestSteps = null;
	private String sTestObjectives = null;
	private List<TestStep> listDesignSteps = null;

	public List<TestStep> getListTestSteps() {
		return listTestSteps;
	}

	public void setListTestSteps(List<TestStep> listTestSteps) {
		this.listTestSteps = listTestSteps;
	}

	public Map<String, String> getFields() {
		return fields;
	}

	public void setFields(Map<String, String> fields) {
		this.fields = fields;
	}

	public List<ZephyrCustomField> getListFieldFromTA() {
		return listFieldFromTA;
	}

	public void setListFieldFromTA(List<ZephyrCustomField> listFieldFromTA) {
		this.listFieldFromTA = listFieldFromTA;
	}

}
