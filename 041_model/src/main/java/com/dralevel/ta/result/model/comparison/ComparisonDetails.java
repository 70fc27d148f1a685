package com.dralevel.ta.result.model.comparison;

/**
 *	The tree of row-result pairs.
 */
public class ComparisonDetails {

	private ComparisonPair m_rootPair; ///< The root of this pair tree.

	
	/**
	 * The root is stored unchecked and may be null; setRoot can replace it later.
	 */
	public ComparisonDetails(ComparisonPair a_rootPair){
		this.m_rootPair = a_rootPair;
	}
	
	
	public ComparisonPair getRoot() {
		return m_rootPair;
	}

	public void setRoot(ComparisonPair a_root) {
		this.m_rootPair = a_root;
	}	
}
