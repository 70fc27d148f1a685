package com.dralevel.ta.result.model.comparison;

import com.dralevel.ta.result.model.comparison.summary.IdenticalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	The blocks that share the same test case, main action, etc
 * are grouped into a pair. Therefore, it composes a tree of results.
 */
public abstract class ComparisonPair {

	protected ComparisonType m_type; ///< The type of this reuslt pair node.
	
	protected Map<String, String> m_attribs; ///< List of attributes which is used for HTML report. Its key is the name of attribute, and the value is content of that attribute.
	
	protected ComparisonBlock m_baselineBlock; ///< The baseline result block.
	protected ComparisonBlock m_selectedBlock; ///< The selected result block.
	
	protected ComparisonPair m_parent = null; ///< The parent of this pair. It is null if this pair is a root.
	protected List<ComparisonPair> m_children = null; ///< The child pairs of this pair.
	
	protected String m_id; ///< ID of this pair.
	
	protected IdenticalInfo m_idenInfo = null; ///< The identical-differences information of this pair .

	//
	// operations
	//

	/**	Constructor. */
	public ComparisonPair()
	{
		// A default pair has UNKNOWN type, so its type attribute becomes "event", and it has no
		// blocks and no parent.
		this(ComparisonType.UNKNOWN, null, null, null);
	}
	
	public ComparisonPair(ComparisonType a_type,
                         ComparisonBlock a_baselineBlock,
                         ComparisonBlock a_selectedBlock,
                         ComparisonPair a_parent)
	{
		m_type = a_type;
		m_baselineBlock = a_baselineBlock;
		m_selectedBlock = a_selectedBlock;
		
		// Children and attributes are always created non-null here, even through the no-argument
		// constructor.
		m_children = new ArrayList<ComparisonPair>();
		
		m_attribs = new HashMap<String, String>();
		String attrib_type = null;
		// A null a_type makes this switch throw NullPointerException.
		switch(m_type)
		{
		case TEST_MODULE:
			attrib_type = ComparisonConst.ATTRIB_TYPE_TESTMODULE;
			break;

		case INITIAL:
			attrib_type = ComparisonConst.ATTRIB_TYPE_INITIAL;
			break;

		case TEST_CASE:
			attrib_type = ComparisonConst.ATTRIB_TYPE_TESTCASE;
			break;

		case FINAL:
			attrib_type = ComparisonConst.ATTRIB_TYPE_FINAL;
			break;

		case ACTION:
			attrib_type = ComparisonConst.ATTRIB_TYPE_ACTION;
			break;
			
		default:
			attrib_type = ComparisonConst.ATTRIB_TYPE_EVENT;
			break;
		}
		// The type attribute is fixed at construction; a later setType does not update it.
		m_attribs.put(ComparisonConst.ATTRIB_TYPE, attrib_type);

		// The parent does not get this pair added to its children, so callers must add it
		// themselves.
		m_parent = a_parent;
		
		m_idenInfo = new IdenticalInfo();
	}

	/**
	 * Clears the whole subtree depth-first and leaves m_children null, so getChildren then returns
	 * null and a second clear() throws NullPointerException.
	 */
	public void clear()
	{
		for (ComparisonPair block : m_children)
			block.clear();
		m_children.clear();
		m_children = null;
	}

	/**
	 * The base implementation does no comparison and always returns UNKNOWN.
	 */
	public PairResult compare()
	{
		return PairResult.UNKNOWN;
	}

	/**	Returns type of this pair. */
	public ComparisonType getType()
	{
		return m_type;
	}

	public void setType(ComparisonType a_type)
	{
		this.m_type = a_type;
	}

	/**
	 * Returns list of attributes which will be used for HTML report.
	 * @return List of attributes. Its key is attribute's name,
	 * and value is attribute's content.
	 */
	public Map<String, String> getAttributes()
	{
		return m_attribs;
	}

	/**
	 * Replaces the map entirely. Passing null makes getAttributes return null and drops the type
	 * entry set by the constructor.
	 */
	public void setAttributes(Map<String, String> a_attribs)
	{
		this.m_attribs = a_attribs;
	}

	public ComparisonBlock getBaselineBlock()
	{
		return m_baselineBlock;
	}

	public void setBaselinBlock(ComparisonBlock a_baseline)
	{
		this.m_baselineBlock = a_baseline;
	}

	public ComparisonBlock getSelectedBlock()
	{
		return m_selectedBlock;
	}

	public void setSelectedBlock(ComparisonBlock a_selected)
	{
		this.m_selectedBlock = a_selected;
	}
	
	/**	Returns list of child pairs of this pair. */
	public List<ComparisonPair> getChildren()
	{
		return m_children;
	}
	
	public void setChildren(List<ComparisonPair> a_children)
	{
		this.m_children = a_children;
	}

	/**	Returns the ID of this reuslt pair node. */
	public String getId()
	{
		return m_id;
	}
	
	/**
	 * Ids are not checked for uniqueness or null here.
	 */
	public void setId(String a_id)
	{
		this.m_id = a_id;
	}

	public ComparisonPair getParent()
	{
		return m_parent;
	}
	
	public void setParent(ComparisonPair a_parent)
	{
		this.m_parent = a_parent;
	}

	public IdenticalInfo getIdenticalInfo()
	{
		return m_idenInfo;
	}
        
	public void setIdenticalInfo(IdenticalInfo a_idenInfo)
	{
		this.m_idenInfo = a_idenInfo;
	}
}
