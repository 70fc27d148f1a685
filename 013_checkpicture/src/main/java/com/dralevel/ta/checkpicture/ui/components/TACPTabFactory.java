/*
 * Builds a fresh tab for the given tab type on every call; nothing is cached.
 */
package com.dralevel.ta.checkpicture.ui.components;

import com.dralevel.ta.checkpicture.ui.components.tab.TACPAbstractTab;
import com.dralevel.ta.checkpicture.ui.components.tab.TACPDifferentComparatorTab;
import com.dralevel.ta.checkpicture.ui.components.tab.TACPFlashingComparatorTab;
import com.dralevel.ta.checkpicture.ui.components.tab.TACPImageBaselineTab;
import com.dralevel.ta.checkpicture.ui.components.tab.TACPImageCurrentTab;
import com.dralevel.ta.checkpicture.ui.components.tab.TACPReportTab;

public class TACPTabFactory {

	public static TACPAbstractTab createTab(TACPTabType type) {
		switch (type) {
		case IMAGE_CURRENT:
			return new TACPImageCurrentTab();
		case IMAGE_BASELINE:
			return new TACPImageBaselineTab();
		case DIFFERENT_COMPARATOR:
			return new TACPDifferentComparatorTab();
		case FLASHING_COMPARATOR:
			return new TACPFlashingComparatorTab();
		// REPORT and any unlisted type produce a report tab; a null type throws
		// NullPointerException from the switch.
		default:
			return new TACPReportTab();
		}
	}
}
