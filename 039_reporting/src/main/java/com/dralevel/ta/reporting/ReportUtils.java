/*
 * Shared report helpers: an HTML non-breaking space constant with a repeater, and a lazily filled
 * table of sub-report column widths keyed by exact column caption.
 */
package com.dralevel.ta.reporting;

import java.util.HashMap;
import java.util.Map;

public class ReportUtils {
	private static Map<String, Integer> map_WidthofColumn_SubReport = new HashMap<String, Integer>();
	public static final String SPACE = "&nbsp;";

	/**
	 * Returns number_space copies of SPACE. Zero or a negative count gives an empty string; 3
	 * gives "&nbsp;&nbsp;&nbsp;".
	 */
	public static String getNSpace(int number_space) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < number_space; i++)
			sb.append(SPACE);
		return sb.toString();
	}

	public static Map<String,Integer> getMap_WidthColumn_SubReport(){
		// The table is filled only by the first call that finds it empty. Every later call returns
		// the same instance, so any change a caller makes to it is seen by all later callers.
		if(map_WidthofColumn_SubReport.size()>0)
			return map_WidthofColumn_SubReport;
		
		// Lookups must match the caption text exactly, case included, because HashMap compares
		// keys with equals.
		map_WidthofColumn_SubReport.put("Name",100);
		map_WidthofColumn_SubReport.put("Title",300);
		map_WidthofColumn_SubReport.put("Location",300);
		map_WidthofColumn_SubReport.put("Recent result",80);
		map_WidthofColumn_SubReport.put("Priority",50);
		map_WidthofColumn_SubReport.put("Status",50);
		map_WidthofColumn_SubReport.put("Created by",50);
		map_WidthofColumn_SubReport.put("Notes",100);
		
		map_WidthofColumn_SubReport.put("TA class",50);
		map_WidthofColumn_SubReport.put("Description",100);
		map_WidthofColumn_SubReport.put("Text (Description)",80);
		map_WidthofColumn_SubReport.put("Default value",50);
		
		map_WidthofColumn_SubReport.put("Date of run",70);
		map_WidthofColumn_SubReport.put("Result",30);
		map_WidthofColumn_SubReport.put("Passed",30);
		map_WidthofColumn_SubReport.put("Failed",30);
		
		map_WidthofColumn_SubReport.put("Source",70);
		map_WidthofColumn_SubReport.put("Reported by",50);
		map_WidthofColumn_SubReport.put("Start time",70);
		map_WidthofColumn_SubReport.put("Duration",50);

		return map_WidthofColumn_SubReport;
	}

}
