/*
 * Static parsers for colon-separated setting strings. One supplier entry is a run of
 * colon-separated fields, and a multi-value setting joins such entries with ";". Subscriber lists
 * are newline-separated lines of name:ip:port. Each public method turns empty or malformed input
 * into an empty string, an empty list or null rather than throwing, and skips bad entries inside a
 * multi-value string.
 */
package com.dralevel.ta.model.upgrade;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public final class SubscriptionUtils {
	private SubscriptionUtils() {
	}

	/**
	 * Field positions inside one supplier entry: IP first, then port, id and name.
	 */
	private static final int SUPPLIER_SERVER_IP_INDEX = 0;
	private static final int SUPPLIER_SERVER_PORT_INDEX = 1;
	private static final int SUPPLIER_SERVER_ID_INDEX = 2;
	private static final int SUPPLIER_SERVER_NAME_INDEX = 3;

	public static String getSupplierNameFromSingleSettingValue(
			String singleSettingValue) {
		return SubscriptionUtils.getSupplierItemFromSingleSettingValue(
				singleSettingValue, SUPPLIER_SERVER_NAME_INDEX);
	}

	public static String getSupplierIPFromSingleSettingValue(
			String singleSettingValue) {
		return SubscriptionUtils.getSupplierItemFromSingleSettingValue(
				singleSettingValue, SUPPLIER_SERVER_IP_INDEX);
	}

	public static String getSupplierPortFromSingleSettingValue(
			String singleSettingValue) {
		return SubscriptionUtils.getSupplierItemFromSingleSettingValue(
				singleSettingValue, SUPPLIER_SERVER_PORT_INDEX);
	}

	/**
	 * Returns an empty string for empty input, an index outside 0..6, or fewer than 6 fields. For
	 * "a:b:c:d:e:f" and index 3, the split gives six items and the result is "d".
	 */
	public static String getSupplierItemFromSingleSettingValue(
			String singleSettingValue, int index) {
		if (StringUtils.isEmpty(singleSettingValue)) {
			return StringUtils.EMPTY;
		}
		if (index < 0 || index > 6) {
			return StringUtils.EMPTY;
		}
		String[] items = singleSettingValue.split(":");

		// String.split drops trailing empty strings, so "a:b:c:d:e:" yields only five items and is
		// rejected here.
		if (items == null || items.length < 6) {
			return StringUtils.EMPTY;
		}
		return items[index];
	}

	/**
	 * Unlike the single-item lookup, this accepts exactly 7 fields and signals rejection with
	 * null, not an empty value.
	 */
	public static String[] getListSupplierItemFromSingleSettingValue(
			String singleSettingValue) {
		if (StringUtils.isEmpty(singleSettingValue)) {
			return null;
		}
		String[] items = singleSettingValue.split(":");
		if (items == null || items.length != 7) {
			return null;
		}
		return items;
	}

	/**
	 * Entries that fail the single-item checks or have an empty name field are left out. For
	 * "a:b:c:d:e:f;bad", the result is ["d"].
	 */
	public static List<String> getSupplierServerNameFromMultipleSettingValue(
			String multiSettingValue) {
		if (StringUtils.isEmpty(multiSettingValue)) {
			return new ArrayList<String>();
		}
		String[] singleSettingValues = multiSettingValue.split(";");
		if (singleSettingValues == null || singleSettingValues.length == 0) {
			return new ArrayList<String>();
		}
		List<String> supplierServerNames = new ArrayList<String>();
		for (String entry : singleSettingValues) {
			String supplierServerName = getSupplierNameFromSingleSettingValue(entry);
			if (StringUtils.isNotEmpty(supplierServerName)) {
				supplierServerNames.add(supplierServerName);
			}
		}
		return supplierServerNames;
	}

	/**
	 * Only entries with exactly 7 fields become SupplierInfo objects. Entries are kept in input
	 * order.
	 */
	public static List<SupplierInfo> getSupplierInfosFromMultipleSettingValue(
			String multiSettingValue) {
		if (StringUtils.isEmpty(multiSettingValue)) {
			return new ArrayList<SupplierInfo>();
		}
		String[] singleSettingValues = multiSettingValue.split(";");
		if (singleSettingValues == null || singleSettingValues.length == 0) {
			return new ArrayList<SupplierInfo>();
		}
		List<SupplierInfo> supplierInfors = new ArrayList<SupplierInfo>();
		for (String entry : singleSettingValues) {
			String[] supplierItems = getListSupplierItemFromSingleSettingValue(entry);
			if (supplierItems != null && supplierItems.length > 0) {
				SupplierInfo supplierInfo = createSubpplierInfor(supplierItems);
				// Drops an entry if one already in the list is equal under SupplierInfo.equals, so
				// the first occurrence wins.
				int index = supplierInfors.indexOf(supplierInfo);
				if (index == -1) {
					supplierInfors.add(supplierInfo);
				}
			}
		}
		return supplierInfors;
	}

	public static List<SubscriberInfo> parseSubscriberInfoString(
			String subscriberInforValue) {
		if (StringUtils.isEmpty(subscriberInforValue)) {
			return new ArrayList<SubscriberInfo>();
		}
		String[] subscriberInforLines = subscriberInforValue.split("\n");
		if (subscriberInforLines == null || subscriberInforLines.length == 0) {
			return new ArrayList<SubscriberInfo>();
		}
		List<SubscriberInfo> subscriberInfors = new ArrayList<SubscriberInfo>();
		for (String entry : subscriberInforLines) {
			String[] items = entry.split(":");
			if (validateSubscriberInfo(items)) {
				subscriberInfors.add(new SubscriberInfo(items[0], items[1],
						items[2]));
			}
		}
		return subscriberInfors;
	}

	private static boolean validateSubscriberInfo(String[] items) {
		if (items == null || items.length != 3) {
			return false;
		}
		String repoName = items[0];
		String repoIp = items[1];
		String repoPort = items[2];
		if (StringUtils.isEmpty(repoName) || StringUtils.isEmpty(repoIp)
				|| StringUtils.isEmpty(repoPort)) {
			return false;
		}
		return true;
	}

	/**
	 * Reorders fields from entry order (ip, port, id, name) into constructor order (name, ip,
	 * port, id).
	 */
	private static SupplierInfo createSubpplierInfor(String[] supplierItems) {
		String supplierName = supplierItems[SUPPLIER_SERVER_NAME_INDEX];
		String supplierIp = supplierItems[SUPPLIER_SERVER_IP_INDEX];
		String supplierPort = supplierItems[SUPPLIER_SERVER_PORT_INDEX];
		String supplierId = supplierItems[SUPPLIER_SERVER_ID_INDEX];
		return new SupplierInfo(supplierName, supplierIp, supplierPort,
				supplierId);
	}
}
