/*
 * Serializable holder for the outcome of an SSL connection attempt: whether it connected, whether
 * the certificate was verified, the certificates obtained and an error text, which starts empty
 * rather than null.
 */
package com.dralevel.ta.model.externaltool.testmanagement;

import java.io.Serializable;
import java.security.cert.X509Certificate;
import java.util.List;

public class SSLConnection implements Serializable
{
	private static final long serialVersionUID = 4205138826771818960L;
	/**
	 * Returns the same literal as serialVersionUID, so the two must be changed together.
	 */
	public static long getSerialversionuid() {
		return 4205138826771818960L;
	}
	
	boolean isConnected = false;
	boolean isVerifiedSSL = false;
	String errorMess = "";
	public boolean isConnected()
	{
		return isConnected;
	}

	public void setConnected(boolean isConnected)
	{
		this.isConnected = isConnected;
	}

	public List<X509Certificate> getCert()
	{
		return cert;
	}

	public void setCert(List<X509Certificate> cert)
	{
		this.cert = cert;
	}
	public boolean isVerifiedSSL()
	{
		return isVerifiedSSL;
	}

	public void setVerifiedSSL(boolean isVerifiedSSL)
	{
		this.isVerifiedSSL = isVerifiedSSL;
	}

	List<X509Certificate> cert;
	
	public String getErrorMess()
	{
		return errorMess;
	}

	public void setErrorMess(String errorMess)
	{
		this.errorMess = errorMess;
	}
}
