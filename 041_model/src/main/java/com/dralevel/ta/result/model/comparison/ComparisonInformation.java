package com.dralevel.ta.result.model.comparison;

/**
 * The information of the baseline result and the selected result.
 */
public class ComparisonInformation {
	
	/**
	 * Both infos stay null until their setters run, so readers must handle a missing side.
	 */
	private ComparisonBlockInfo m_baselineInfo = null; ///< The information of the baseline which belongs to a certain test case.
	private ComparisonBlockInfo m_selectedInfo = null; ///< The information of the selected result which belongs to a certain test case.
	
	//
	// operations
	//
	
	public ComparisonBlockInfo getBaselineInfo()
	{
		return m_baselineInfo;
	}

	public void setBaselineInfo(ComparisonBlockInfo a_info)
	{
		m_baselineInfo = a_info;
	}

	public ComparisonBlockInfo getSelectedInfo()
	{
		return m_selectedInfo;
	}

	public void setSelectedInfo(ComparisonBlockInfo a_info)
	{
		m_selectedInfo = a_info;
	}
}
