package com.dralevel.ta.et.testmanagement.tfs;

import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps one TA result status to a TFS status. Natural order follows the priority derived from the
 * TA status, not viewOrder.
 */
public class TFSResultMappingItem implements Comparable<TFSResultMappingItem>{
	
	private int priorityLevel = 1;
	
	private int viewOrder = 1;
		
	private boolean isSystemItem = false;
	
	private boolean isVisible = false;
	
	private String taStatus = "";
	
	private TFSMappingStatus externalStatus = TFSMappingStatus.DEPENDS;
	
	public TFSResultMappingItem() {
		super();
	}
	
	/**
	 * Creates a mapping from a TA status to a TFS status; the priority is derived from the TA status.
	 */
	public TFSResultMappingItem(String status, TFSMappingStatus externalStatus, boolean visible, boolean isSystem, int orderView) {
		// Priority is derived from the status, so a null status throws NullPointerException here.
		this();
		this.priorityLevel = getPriority(status);
		this.taStatus = status;
		this.externalStatus = externalStatus;
		this.isVisible = visible;
		this.isSystemItem = isSystem;
		this.viewOrder = orderView;
	}
	
	/**
	 * Whether the item is visible
	 */
	public boolean isVisible()  {
		return this.isVisible;
	}
	
	/**
	 * Whether the item is a system item
	 */
	public boolean isSystem()  {
		return this.isSystemItem;
	}	
	
	/**
	 * Get the priority of item
	 */
	public int getPriority()  {
		return this.priorityLevel;
	}
	
	/**
	 * Get the status of item TA
	 */
	public String getTAStatus() {
		return this.taStatus;
	}
	
	/**
	 * Get the mapped status of external
	 */
	public TFSMappingStatus getTFSMappedStatus() {
		return this.externalStatus;
	}
	
	public void setTFSMappedStatus(TFSMappingStatus tfsStatus) {
		this.externalStatus = tfsStatus;
	}
	
	/**
	 * Get the view order of item
	 */
	public int getViewOrder() {
		return this.viewOrder;
	}	
	
	/**
	 * Get string that mapping
	 */
	@Override
	public String toString() {
		// Written as status:code:visible:system:viewOrder. fromString needs exactly five parts, so
		// a TA status containing ':' does not round-trip.
		return this.taStatus+":"+ this.externalStatus.getStatusCode() +":"+ String.valueOf(this.isVisible) +":"+ String.valueOf(this.isSystemItem) + ":" + String.valueOf(this.viewOrder);
	}
	
	/**
	 * Parse back to mapping item
	 */	
	public static TFSResultMappingItem fromString(String itemValue) {
		TFSResultMappingItem resultItem = null;
		String tmpValue = null;
		try {
			String[] tmpForParser = itemValue.split(":");
			if(tmpForParser.length == 5) {
				
				// Upper-cased because valueOf needs an exact constant name. The label "Depends on
				// VelraVex Result" is mapped to DEPENDS.
				tmpValue = tmpForParser[1].toUpperCase();
				if(tmpValue != null && tmpValue.equalsIgnoreCase("Depends on VelraVex Result")) {
					tmpValue = "DEPENDS".toUpperCase();
				}				
				
				resultItem = new TFSResultMappingItem(tmpForParser[0], TFSMappingStatus.valueOf(tmpValue), 
																														CoreUtils.toBoolean(tmpForParser[2]), CoreUtils.toBoolean(tmpForParser[3]), CoreUtils.toInteger(tmpForParser[4]));
			}
		}catch(Exception ex) {
			// Any parse failure, such as an unknown status name, is logged and yields null instead
			// of throwing.
			LoggerUtils.getLogger("TFSResultMappingItem").error("value = {} ", tmpValue);
			LoggerUtils.getLogger("TFSResultMappingItem").error("caused by", ex);
			resultItem = null;
		}		
		
		return resultItem;
	}	
	
	/**
	 * Get the priority for a TA status
	 */
	public static int getPriority(String taStatus)  {
		
		// Matching is case-insensitive. Aborted and Skipped (Not Finished and Not Run in the
		// labels TFSUtilities matches) tie at 1, and unknown statuses get 0 so they sort first.
		if(taStatus.equalsIgnoreCase("Aborted Test Case(s)") 
			 || taStatus.equalsIgnoreCase("Skipped Test Case(s)")
			 || taStatus.equalsIgnoreCase("Not Finished") || taStatus.equalsIgnoreCase("Not Run")) {
			return 1;
		}
		else if(taStatus.equalsIgnoreCase("Failed")) {
			return 2;
		}
		else if(taStatus.equalsIgnoreCase("Pending Picture Check(s)")) {
			return 3;
		}
		else if(taStatus.equalsIgnoreCase("Passed with Warning/Error")
			 || taStatus.equalsIgnoreCase("Passed with Warnings/Errors")) {
			return 4;
		}
		return 0;
	}	
	
	/**
	 * Parse a comma-separated list of mapping items, sorted by priority
	 */
	public static List<TFSResultMappingItem> parseListItems(String mappingValues){
		List<TFSResultMappingItem> lstTFSResultMapping = null;
		String[] split = mappingValues.split(",");
		// Returns null when the first entry fails to parse, while later bad entries are only
		// skipped. For example, "Failed:FAILED:false:true:4,x" gives one item with priority 2.
		// Entries are split on ',', so a status containing a comma breaks parsing.
		if (split != null && split.length > 0 && (fromString(split[0]) != null)) {
			try {
				lstTFSResultMapping = new ArrayList<TFSResultMappingItem>();
				for (String item : split) {
					TFSResultMappingItem tfsResultMappingItem = fromString(item);
					if (tfsResultMappingItem != null) {
						lstTFSResultMapping.add(tfsResultMappingItem);
					}
				}

				Collections.sort(lstTFSResultMapping);
			} catch (Exception ex) {
				LoggerUtils.getLogger("TFSResultMappingItem").error("<parseListItems> caused by", ex);
				lstTFSResultMapping = null;
			}
		}
		return lstTFSResultMapping;
	}
	
	/**
	 * Build the default mapping, sorted by priority
	 */
	public static List<TFSResultMappingItem> getTFSMappingDefaultValue(){
		List<TFSResultMappingItem> lstTFSResultMapping = new ArrayList<TFSResultMappingItem>();
		// The TA statuses are the summary-status labels that TFSUtilities.getMappingResultStatusForTFS
		// looks up ("Not Run" for a skipped run, "Not Finished" for an aborted one).
		lstTFSResultMapping.add(new TFSResultMappingItem("Passed with Warnings/Errors",
								TFSMappingStatus.valueOf("Failed".toUpperCase()), true, false, 0));
		lstTFSResultMapping.add(new TFSResultMappingItem("Pending Picture Check(s)",
								TFSMappingStatus.valueOf("Inconclusive".toUpperCase()), true, false, 1));
		lstTFSResultMapping.add(new TFSResultMappingItem("Not Run",
								TFSMappingStatus.valueOf("Inconclusive".toUpperCase()), true, false,2));
		lstTFSResultMapping.add(new TFSResultMappingItem("Not Finished",
								TFSMappingStatus.valueOf("Failed".toUpperCase()), true, false, 3));
		lstTFSResultMapping.add(new TFSResultMappingItem("Failed",
																									TFSMappingStatus.valueOf("Failed".toUpperCase()), false, true, 4));		
		// The stable sort yields Not Run, Not Finished (both 1), Failed, Pending, then Passed with
		// Warnings/Errors. viewOrder still holds the display order 0 to 4.
		Collections.sort(lstTFSResultMapping);
		return lstTFSResultMapping;
	}
	
	@Override
	public int compareTo(TFSResultMappingItem tfsResult) {
		if(tfsResult == null || this == null) {
			return 0;
		}
		
		// Subtraction cannot overflow, since priorities range only from 0 to 4.
		return this.priorityLevel - tfsResult.priorityLevel; 
	}
}
