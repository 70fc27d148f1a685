package com.dralevel.ta.result.model.comparison;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * Holds the three comparison parts plus the three files. The constructors never set the files, so
 * they stay null until their setters are called.
 */
public class ComparisonResult {
	
	// Comparison information
	private ComparisonInformation m_info;

	// Comparison summary
	private ComparisonSummary m_summary;

	// Comparison content
	private ComparisonDetails m_details;
	
	// Xml result file being used as baseline
    private File m_baselineFile;
	
	// Xml result file being selected
    private File m_selectedFile;
	
	// Xml result file is used for compare 
    private File m_comparingFile;

	/**
	 * Constructor
	 */
	public ComparisonResult()
	{
		// All three parts start null. getConclusion dereferences the summary, so a summary must be
		// set before it is called.
		this( null, null, null );
	}

	/**
	 * Constructor with input data
	 */
	public ComparisonResult(
			ComparisonInformation a_info,
			ComparisonSummary a_summary,
			ComparisonDetails a_details )
	{
		m_info = a_info;
		m_summary = a_summary;
		m_details = a_details;
	}

	/**
	 * @return the m_info
	 */
	public ComparisonInformation getInfo()
	{
		return m_info;
	}

	/**
	 * @param a_info the m_info to set
	 */
	public void setInfo( ComparisonInformation a_info )
	{
		m_info = a_info;
	}

	/**
	 * @return the m_summary
	 */
	public ComparisonSummary getSummary()
	{
		return m_summary;
	}

	/**
	 * @param a_summary the m_summary to set
	 */
	public void setSummary( ComparisonSummary a_summary )
	{
		m_summary = a_summary;
	}

	/**
	 * @return the m_details
	 */
	public ComparisonDetails getDetails()
	{
		return m_details;
	}

	/**
	 * @param a_details the m_details to set
	 */
	public void setDetails( ComparisonDetails a_details )
	{
		m_details = a_details;
	}

	/**
	 * @return the m_baselineFile
	 */
	public File getBaselineFile()
	{
		return m_baselineFile;
	}

	/**
	 * @param a_baselineFile the m_baselineFile to set
	 */
	public void setBaselineFile( File a_baselineFile )
	{
		m_baselineFile = a_baselineFile;
	}

	/**
	 * @return the m_selectedFile
	 */
	public File getSelectedFile()
	{
		return m_selectedFile;
	}

	/**
	 * @param a_selectedFile the m_selectedFile to set
	 */
	public void setSelectedFile( File a_selectedFile )
	{
		m_selectedFile = a_selectedFile;
	}

	/**
	 * @return the m_comparingFile
	 */
	public File getComparingFile()
	{
		return m_comparingFile;
	}

	/**
	 * @param a_comparingFile the m_comparingFile to set
	 */
	public void setComparingFile( File a_comparingFile )
	{
		m_comparingFile = a_comparingFile;
	}
	
	public String getConclusion()
	{

		// Identical means no different checks and equal error and warning counts. Passed and
		// failed counts are not compared here. A null summary, identical info or counting info
		// throws NullPointerException.
		if( m_summary.getIdenticalInfo().getDifferentChecks() == 0 &&
			m_summary.getBaselineCountingInfo().getErrorsCount() 		== 	m_summary.getSelectedCountingInfo().getErrorsCount() &&
			m_summary.getBaselineCountingInfo().getWarningsCount() 	== 	m_summary.getSelectedCountingInfo().getWarningsCount()){
			return "The result is identical to its Baseline";
		}
		
		// Each differing counter appends "name/". For example, errors and warnings differing gives
		// "error/warning/".
		String data = "";
		if( m_summary.getBaselineCountingInfo().getPassedCount()	!= 	m_summary.getSelectedCountingInfo().getPassedCount())
			data += "passed/";

		if( m_summary.getBaselineCountingInfo().getFailedCount() 	!= 	m_summary.getSelectedCountingInfo().getFailedCount())
			data += "failed/";

		if( m_summary.getBaselineCountingInfo().getErrorsCount() 	!= 	m_summary.getSelectedCountingInfo().getErrorsCount())
			data += "error/";

		if( m_summary.getBaselineCountingInfo().getWarningsCount()	!= 	m_summary.getSelectedCountingInfo().getWarningsCount())
			data += "warning/";
		 
		// This is reached when different checks exist but all four counts match.
		if( StringUtils.isBlank(data)){
			return "The result is different from its Baseline";
		}
		// Drops the trailing slash, so "error/warning/" is reported as {error/warning}.
		data = data.substring(0, data.length() - 1); 
		return "The result is different from its Baseline in number of {" + data + "}";
		
	}

	

}
