/*
 * Defines the numeric error codes carried by ConvertResultError; every code ORs one shared base
 * value with a small sequence number, so the codes differ only in their low bits.
 */
package com.dralevel.ta.result.model.service;

public final class ConvertErrorCode {

	public final static long FILE_NOT_FOUND = 0x88104000L | 0x01;
	public final static long FILE_UNZIP_ERROR = 0x88104000L | 0x02;
	public final static long FILE_ZIP_ERROR = 0x88104000L | 0x03;
	public final static long UPDATE_CHECKSUM_ERROR = 0x88104000L | 0x04;
	public final static long TARGET_NOT_SUPPORT_ERROR = 0x88104000L | 0x05;
	public final static long SOURCE_NOT_SUPPORT_ERROR = 0x88104000L | 0x06;
	public final static long CONVERT_SUB_RESULT_ERROR = 0x88104000L | 0x07;
	public final static long FILE_XML_CONVERT_ERROR = 0x88104000L | 0x08;
	public final static long SOURCE_OLD_FORMAT = 0x88104000L | 0x09;
	public final static long UNKNOWN_ERROR = 0x88104000L | 0x0A;
	public final static long OUT_OF_MEMORY = 0x88104000L | 0x0B;
	
	/**
	 * Continues the sequence after OUT_OF_MEMORY, so a new code takes the next unused low value,
	 * 0x0D, to stay distinct from the others.
	 */
	public final static long TRANSFORMER_CONFIGURATION_ERROR = 0x88104000L | 0x0C;
}
