/*
 * Contract for an item on one side of a comparison, as held by DirDiffNodeInfo. It covers identity
 * (ids, name, type, path, host, server and database), check-out and check-in flags, settings,
 * relations and children, plus merge bookkeeping: the chosen action, selection, from and target
 * paths, a merge script, a done flag and totals. It extends Serializable, which DirDiffNodeInfo's
 * non-transient left and right fields need so that a node can serialize.
 */
package com.dralevel.ta.model.difftool;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface IDiffEntity extends Serializable {

	public String getRequestId();
	
	public void setRequestId(String requestId);
	
	public String getId();

	public void setId(String id);

	/**
	 * DirDiffNodeInfo uses this name in toString and compares it ignoring case in getValue.
	 */
	public String getName();
	public String getEntityUrl();

	public void setEntityUrl(String entityUrl);
	
	public void setName(String name);

	/**
	 * DirDiffNodeInfo.getType reads this from the left entity when present, otherwise from the
	 * right.
	 */
	public DiffType getType();
	public void setType(DiffType type);

	public List<IDiffEntity> getChildrenOfType(DiffType type);
	
	/**
	 * DirDiffNodeInfo.isFolder treats a node as a folder when either side returns true here.
	 */
	public boolean isFolder();
	public boolean isRootFolder();
	
	public int getChildCount();

	public void setCheckedOutByMe(boolean checkedOutByMe);
	public boolean isCheckedOutByMe();
	
	public void setCheckIn(boolean checkIn);
	public boolean isCheckIn();
	
	public void setCheckedElseWhere(boolean isCheckedElseWhere);
	public boolean isCheckedElseWhere();
	
	public void setLocalChecksum(String localChecksum);
	public String getLocalChecksum();	
	
	public String getSetting(DiffType type);
	
	public void setPath(String path);
	public String getPath();
	
	public String getHostName();
	public void setHostName(String hostName);
	
	public void setDBName(String dbName);
	public String getDBName();

	public List<IDiffEntity> getChildren();
	
	public void setChildren(List<IDiffEntity> children);

	public void setTypeId(String typeId);
	public String getTypeId();

	public String getServerId() ;

	public void setServerId(String serverId);

	public String getUser();

	public void setUser(String user);

	public String getServerName();

	public void setServerName(String serverName);
	
	public boolean isSpecialTAItem();

	public void setDefaulSettting(String defaulSettting);

	public String getDefaulSettting();

	public boolean isDefaultInterface();

	public void setDefaultInterface(boolean defaultInterface);

	/**
	 * MergeAction.getMergeAction derives an action from a node's states; this pair stores one on
	 * the entity.
	 */
	public MergeAction getMergeAction();
	public void setMergeAction(MergeAction action);

	/**
	 * Flag if this diff item is selected for merge
	 * @return
	 */
	public boolean isSelected();
	public void setSelected(boolean isSelected);
	
	/**
	 * Source void items from which this items are merged
	 * @return
	 */
	public String getFromPath();
	public void setFromPath(String sourcePath);
	
	/**
	 * The path this node will be saved to when merged
	 * @return
	 */
	public String getTargetPath();
	public void setTargetPath(String targetPath);
	
	/**
	 * Represents the management status of an item on the server side. e.g: "checked-out", "locked by me", ...
	 * @return
	 */
	public String getStatus();
	public void setStatus(String aStatus);

	/**
	 * TreeSides has only SOURCE and TARGET.
	 */
	public void setTreeSide(TreeSides whichSide);
	public TreeSides getTreeSide();
	
	public String getProjectId();
	public void setProjectId(String aPrjId);
	
	public boolean isCloned();
	public void setCloned(boolean isCloned);
	
	public String getMergeScript();
	
	public void setImageBytes(byte[] imageBytes);
	public byte[] getImageBytes();

	public void setMergeScript(String aMergeScript);

	public List<DiffSetting> getSettings();
	public void setSettings(List<DiffSetting> settings);
	public List<DiffRelation> getRelations();
	public void setRelations(List<DiffRelation> relations);
	
	public Map<String, String> getLocalMap();
	public void setLocalMap(Map<String, String> localMap);

	public void setDone(boolean isDone);
	public boolean isDone();

	public void setTotalTestcase(int total);
	public int getTotalTestcase();
	public void setTotalTestModule(int totalModule);
	public int getTotalTestModule();
}
