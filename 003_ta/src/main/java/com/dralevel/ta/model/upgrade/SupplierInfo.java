/*
 * Serializable supplier record in which two records with the same name, ip and port are equal even
 * when their ids differ.
 */
package com.dralevel.ta.model.upgrade;

import java.io.Serializable;
import java.util.Objects;

/**
 * A supplier repository server read from the subscription settings. Equality uses name, ip and
 * port, as in SubscriberInfo, so the same server listed twice is kept once.
 */
public class SupplierInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String supplierName;
	private String supplierIp;
	private String supplierPort;
	private String supplierId;

	public SupplierInfo(String supplierName, String supplierIp, String supplierPort, String supplierId) {
		this.supplierName = supplierName;
		this.supplierIp = supplierIp;
		this.supplierPort = supplierPort;
		this.supplierId = supplierId;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SupplierInfo)) {
			return false;
		}
		SupplierInfo other = (SupplierInfo) obj;
		// supplierId is left out of equality, so a set keeps whichever of two same-server records
		// it received first.
		return Objects.equals(supplierName, other.supplierName) && Objects.equals(supplierIp, other.supplierIp)
				&& Objects.equals(supplierPort, other.supplierPort);
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, which keeps hash-based collections consistent with
		// equality.
		return Objects.hash(supplierName, supplierIp, supplierPort);
	}
}
