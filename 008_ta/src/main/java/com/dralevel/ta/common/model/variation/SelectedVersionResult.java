/*
 * Pairs a variation output string with the list of version entities selected along with it, so one
 * value can carry both. The constructor and setters keep the given references as they are, and no
 * check is made on them.
 */
package com.dralevel.ta.common.model.variation;

import com.dralevel.ta.common.model.entities.Entity;

import java.util.List;

public class SelectedVersionResult {
	private String variationOutput;
	private List<Entity> selectedVersions;

	public SelectedVersionResult(String variationOutput, List<Entity> selectedVersions) {
		this.variationOutput = variationOutput;
		this.selectedVersions = selectedVersions;
	}
	
	public String getVariationOutput() {
		return this.variationOutput;
	}

	public void setVariationOutput(String variationOutput) {
		this.variationOutput = variationOutput;
	}
	
	public List<Entity> getSelectedVersions() {
		return this.selectedVersions;
	}

	public void setSelectedVersions(List<Entity> selectedVersions) {
		this.selectedVersions = selectedVersions;
	}
}
