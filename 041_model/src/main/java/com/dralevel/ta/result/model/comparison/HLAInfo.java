package com.dralevel.ta.result.model.comparison;

/**
 * Support HLA Information including entity id and name 
 */
public class HLAInfo {
	
	// entity id
	String m_entityId;
	
	// name
	String m_name;
	
	/**
	 * Constructor 
	 */
	public HLAInfo()
	{
		// Both values start null, unlike DateTimeInfo, whose strings default to empty.
		this( null, null );
	}
	
	/**
	 * Constructor with input data
	 */
	public HLAInfo( String a_entId, String a_name )
	{
		// Values are stored as given, with no null or empty check. The fields are package-private,
		// so same-package code can also change them directly.
		m_entityId = a_entId;
		m_name = a_name;
	}
	
	/**
	 * This property exposes entity id string field.
	 * 
	 * @return the entityId
	 */
	public String getEntityId() {
		return m_entityId;
	}
	
	/**
	 * This property exposes entity id field as string type.
	 * 
	 * @param entityId the entityId to set
	 */
	public void setEntityId(String entityId) {
		m_entityId = entityId;
	}
	
	/**
	 * This property exposes name field as string type.
	 * 
	 * @return the name
	 */
	public String getName() {
		return m_name;
	}
	
	/**
	 * This property exposes name field as string type.
	 * 
	 * @param name the name to set
	 */
	public void setName(String name) {
		m_name = name;
	}
}
