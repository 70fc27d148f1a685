/*
 * Records one entity rename with an id and a status, and converts lists of them to and from
 * tab-separated text, one model per line. toLine writes six fields in the order both parsing
 * methods read them, so its output parses back into models that are equal by id. The argument
 * constructors strip variation text from names, and the id comes from uniqueid unless it is
 * supplied.
 */
package com.dralevel.ta.model.rename;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RenameModel implements Serializable, Comparable<RenameModel> {
	private static final long serialVersionUID = 1L;

	private Long time;

	private String oldName;

	private String newName;

	private String entityId;

	private String id;

	/**
	 * Not written by toLine or read by the parsers, so it is lost on a text round trip.
	 */
	private String strTimeStamp;
	
	private RenameModelEnum status;

	/**
	 * Initiate object with default id and Status
	 */
	public RenameModel() {
		super();
		//Generate new ID for object 
		setID(uniqueid());
		//Initiate status 
		setStatus(RenameModelEnum.NEW);
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	/**
	 * Only the argument constructors strip names; the setters and the no-arg constructor store
	 * them as given.
	 */
	public RenameModel(Long time, String entityId, String oldName, String newName) {
		super();
		this.time = time;
		this.oldName = replaceVariationInformation(oldName);
		this.newName = replaceVariationInformation(newName);
		this.entityId = entityId;
		// Generate new ID for object
		id = uniqueid();
		// Initiate default status
		status = RenameModelEnum.NEW;
	}
	
	public RenameModel(Long time, String entityId, String oldName, String newName, String id, 
			RenameModelEnum status) {
		super();
		this.time = time;
		this.oldName = replaceVariationInformation(oldName);
		this.newName = replaceVariationInformation(newName);
		this.entityId = entityId;
		this.id = id;
		setStatus(status);
	}
	
	/**
	 * Cuts at the first '{' and trims, e.g. "Login {v2}" gives "Login"; null, empty or brace-free
	 * input comes back unchanged.
	 */
	public static String replaceVariationInformation(String info) {
		if (info == null || info.isEmpty()) {
			return info;
		}
		int index = info.indexOf("{");
		if (index == -1) {
			return info;
		}
		return info.substring(0, index).trim();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RenameModel other = (RenameModel) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * A tab or newline inside a name shifts or splits the fields when the line is parsed back.
	 */
	public String toLine() {
		return String.format("%s\t%s\t%s\t%s\t%s\t%s", time, getEntityId(), getOldName(), getNewName(), getId(), getStatus());
	}

	/**
	 * Silently skips empty lines and any line that fails to parse, such as one with fewer than six
	 * fields, a non-numeric time or an unknown status.
	 */
	public static List<RenameModel> fromString(String renameSetting) {
		String[] lines = renameSetting.split("\n");
		List<RenameModel> models = new ArrayList<>();
		for (String line : lines) {
				if (line.length() != 0) {
					try {
						String[] arr = line.split("\t");
						models.add(new RenameModel(Long.valueOf(arr[0]), arr[1], arr[2], arr[3], arr[4], RenameModelEnum.valueOf(arr[5])));
					} catch (Exception e) {
					}
				}
		}
		return models;
	}

	/**
	 * Remove item that having DELETE status and 
	 * return only list need to work on
	 */
	public static List<RenameModel> fromStringWithoutRemovedItem(String renameSetting) {
		String[] lines = renameSetting.split("\n");
		List<RenameModel> models = new ArrayList<>();
		for (String line : lines) {
			if (line.length() != 0) {
				String[] arr = line.split("\t");
				// Short lines are skipped, but unlike fromString a bad time or status throws out
				// of the method; DELETE lines are left out.
				if (arr.length >= 6) {
					RenameModelEnum status = RenameModelEnum.valueOf(arr[5]);
					if (arr != null && !status.equals(RenameModelEnum.DELETE)) {
						models.add(new RenameModel(Long.valueOf(arr[0]), arr[1], arr[2], arr[3], arr[4],
								RenameModelEnum.valueOf(arr[5])));
					}
				}
			}
		}
		return models;
	}

	/**
	 * Multiplies the millisecond clock by one million, adds two random values from 0 to 999 and
	 * writes the result in base 36; e.g. millis 2 with randoms 5 and 7 gives 2005007, written
	 * "16z2n".
	 */
	private synchronized String uniqueid() {
		long time = System.currentTimeMillis() * 1000 + (int) (Math.random() * 1000);
		time = (time * 1000 + (int) (Math.random() * 1000));
		return Long.toString(time, Character.MAX_RADIX);
	}

	/**
	 * Orders by time only and throws NullPointerException if either time is null.
	 */
	@Override
	public int compareTo(RenameModel o) {
		return time.compareTo(o.time);
	}

	@Override
	public String toString() {
		return "RenameModel [time=" + time + ", oldName=" + oldName + ", newName=" + newName + ", entityId="
				+ entityId + "]";
	}

	public String getId() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public RenameModelEnum getStatus() {
		return status;
	}

	public void setStatus(RenameModelEnum status) {
		this.status = status;
	}

	public String getStrTimeStamp() {
		return strTimeStamp;
	}

	public void setStrTimeStamp(String strTimeStamp) {
		this.strTimeStamp = strTimeStamp;
	}


	public enum RenameModelEnum {
		//Use for mark newly added item
		NEW("NEW"),
		//Use for mark a item that is modified 
		EDIT("EDIT"),
		//Use for mark a item that to be deleted
		DELETE("DELETE");
		
		private String value = "";
		private RenameModelEnum(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
		
	}
	
}
