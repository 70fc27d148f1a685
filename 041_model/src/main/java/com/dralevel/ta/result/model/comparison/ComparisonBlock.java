package com.dralevel.ta.result.model.comparison;

import com.dralevel.ta.result.model.comparison.summary.CountingInfo;

import java.util.Map;

/**
 *	Base class of all result blocks such as main action, sub-action, global event in result files.
 */
public abstract class ComparisonBlock {

	/**
	 * Stays null until setCountingInfo is called, so readers must check for null.
	 */
	protected CountingInfo m_countingInfo = null;

	/**
	 * Defaults to UNKNOWN rather than null until setType is called.
	 */
	protected ComparisonType m_type = ComparisonType.UNKNOWN;

	protected Object m_model = null; ///< The physical data of this result block. This object will be cast as ResultNodeModel or ResultEventModel as appropriate.

	protected BlockResult m_blockResult = BlockResult.UNKNOWN; ///< The comparison result of this node which is generated from all comparisons in its checks.

	/**
	 * ComparisonPair's constructor does not set this back-reference. setPair must be called
	 * separately, so the field can be null or point to a pair other than the one holding this
	 * block.
	 */
	protected ComparisonPair m_pair = null; ///< The result node pair which this result node belongs to.
    
    ///< The latest found High-Level block (Main Action or HotKeywords) close to this block.
    ///< This member helps to check whether a block belong one Main Action.
    protected HLAInfo m_lastestHLA = null;
    
    /**
     * Marking defaults to false and is independent of the block result.
     */
    protected boolean m_isMarked = false;

	public CountingInfo getCountingInfo() {
		return m_countingInfo;
	}
	
	public void setCountingInfo(CountingInfo a_countingInfo){
		m_countingInfo = a_countingInfo;
	}
	
	/**
	 * Returns the type of this node
	 * @return The type of this result block.
	 */
	public ComparisonType getType() {
		return m_type;
	}

	public void setType(ComparisonType a_type) {
		this.m_type = a_type;
	}
	
	/**
	 * Returns the information of this result block in original XML file.
	 * @return The physical data of this result block.
	 * This object will be cast as ResultNodeModel or ResultEventModel as appropriate.
	 */
	public Object getModel() {
		return m_model;
	}

	public void setModel(Object a_model) {
		this.m_model = a_model;
	}
	
	/**
	 * Specifies the comparison result of this node which is generated
	 * from all comparisons in its checks.
	 *
	 * @return The comparison result.
	 */
	public BlockResult getBlockResult() {
		return m_blockResult;
	}

	/**
	 * This is the only setter for the block result, so every write goes through this name.
	 */
	public void setBlokcResult(BlockResult a_br) {
		this.m_blockResult = a_br;
	}
	
	/**
	 * Specifies the result node pair which this result node belongs to.
	 * @return Result node pair.
	 */
	public ComparisonPair getPair() {
		return m_pair;
	}

	public void setPair(ComparisonPair a_pair) {
		this.m_pair = a_pair;
	}
	
	/**
	 * The base returns null, not an empty map, so callers must handle null.
	 */
	public Map<String, String> getAttributes() {
		return null;
	}
	
	/* Returns string of attribute used as id */
	public abstract String getIdProp();
	
	/**
	 * Returns the latest found High-Level block (Main Action or HotKeywords) close to this block.
	 * This member helps to check whether a block belong one Main Action.
	 * @return The latest found High-Level block.
	 */
	public HLAInfo getLatestHLA() {
		return m_lastestHLA;
	}

	public void setLatestHLA(HLAInfo a_lastestHLA) {
		this.m_lastestHLA = a_lastestHLA;
	}
    
    /**
     * Returns whether this block is marked.
     * @return true if this block is marked, default is false.
     */
    public boolean isMarked() {
        return m_isMarked;
    }
    
    /**
     * Sets whether this block is marked.
     * @param a_isMarked true to mark this block.
     */
    public void setMarked(boolean a_isMarked) {
        this.m_isMarked = a_isMarked;
    }

}
