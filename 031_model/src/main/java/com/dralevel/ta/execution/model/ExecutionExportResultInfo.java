package com.dralevel.ta.execution.model;

import java.io.Serializable;

/**
 * this class save the information of the exported result.
 * 
 */
public class ExecutionExportResultInfo implements Serializable {

	private static final long serialVersionUID = 1541408275536893446L;
	
	/**
	 * the xunit destination path.
	 */
	private String xUnitPath = "";

	/**
	 * the xml detail destination path.
	 */
	private String xmlDetailPath = "";

	/**
	 * the html export information.
	 */
	private ExecutionExportResultToHML htmlInfo;
	
	/**
	 * Export result to tar file information
	 */
	private ExecutionExportResultToTARESULT taresultInfo;
	
	/**
	 * @param xUnitPath
	 * @param xmlDetailPath
	 * @param htmlInfo
	 * @param taresultInfo
	 */
	public ExecutionExportResultInfo(String xUnitPath, String xmlDetailPath, ExecutionExportResultToHML htmlInfo, ExecutionExportResultToTARESULT taresultInfo) {
		this.xUnitPath = xUnitPath;
		this.xmlDetailPath = xmlDetailPath;
		this.htmlInfo = htmlInfo;
		this.taresultInfo = taresultInfo;
	}

	/**
	 * @return the xUnitPath
	 */
	public String getxUnitPath() {
		return xUnitPath;
	}

	/**
	 * @param xUnitPath
	 *            the xUnitPath to set
	 */
	public void setxUnitPath(String xUnitPath) {
		this.xUnitPath = xUnitPath;
	}
	
	

	/**
	 * @return the xmlDetailPath
	 */
	public String getXmlDetailPath() {
		return xmlDetailPath;
	}

	/**
	 * @param xmlDetailPath
	 *            the xmlDetailPath to set
	 */
	public void setXmlDetailPath(String xmlDetailPath) {
		this.xmlDetailPath = xmlDetailPath;
	}

	/**
	 * @return the htmlInfo
	 */
	public ExecutionExportResultToHML getHtmlInfo() {
		return htmlInfo;
	}

	/**
	 * @param htmlInfo
	 *            the htmlInfo to set
	 */
	public void setHtmlInfo(ExecutionExportResultToHML htmlInfo) {
		this.htmlInfo = htmlInfo;
	}
	
	/**
	 * @return the taresultInfo
	 */
	public ExecutionExportResultToTARESULT getTaresultInfo() {
		return taresultInfo;
	}
	
	/**
	 * @param taresultInfo the taresultInfo to set
	 */
	public void setTaresultInfo(ExecutionExportResultToTARESULT taresultInfo) {
		this.taresultInfo = taresultInfo;
	}
	
	/**
	 * this class save the information of the HTML exported result.
	 * 
	 */
	public static class ExecutionExportResultToHML implements Serializable {

		/**
		 * Changing this value makes previously serialized instances unreadable.
		 */
		private static final long serialVersionUID = -2370113266415444094L;

		/**
		 * the html destination path.
		 */
		private String htmlPath = "";

		/**
		 * upload ScreenShoot flag.
		 */
		private boolean uploadScreenShoot;

		/**
		 * upload check screen shot flag.
		 */
		private boolean uploadCheckPictureScreenShoot;

		/**
		 * export screen shots.
		 */
		private int exportScreenshots;

		/**
		 * Inlude all subResuls.
		 */
		private boolean includeAllSubResults;

		/**
		 * Only the seven-argument constructor sets this field or xslPath, and neither has a
		 * setter. The five-argument constructor leaves them at false and "".
		 */
		private boolean createFolderStructure;

		private String xslPath = "";

		/**
		 * @param htmlPath
		 * @param uploadScreenShoot
		 * @param uploadCheckPictureScreenShoot
		 * @param exportScreenshots
		 * @param inludeAllSubResuls
		 */
		public ExecutionExportResultToHML(String htmlPath, boolean uploadScreenShoot,
				boolean uploadCheckPictureScreenShoot, int exportScreenshots, boolean inludeAllSubResuls) {
			super();
			this.htmlPath = htmlPath;
			this.uploadScreenShoot = uploadScreenShoot;
			this.uploadCheckPictureScreenShoot = uploadCheckPictureScreenShoot;
			this.exportScreenshots = exportScreenshots;
			this.includeAllSubResults = inludeAllSubResuls;
		}

		/**
		 * Constructor
		 * 
		 * @param htmlPath
		 * @param uploadScreenShoot
		 * @param uploadCheckPictureScreenShoot
		 * @param exportScreenshots
		 * @param inludeAllSubResuls
		 * @param createFolderStructure
		 * @param xslPath
		 */
		public ExecutionExportResultToHML(String htmlPath, boolean uploadScreenShoot,
				boolean uploadCheckPictureScreenShoot, int exportScreenshots, boolean inludeAllSubResuls,
				boolean createFolderStructure, String xslPath) {
			super();
			this.htmlPath = htmlPath;
			this.uploadScreenShoot = uploadScreenShoot;
			this.uploadCheckPictureScreenShoot = uploadCheckPictureScreenShoot;
			this.exportScreenshots = exportScreenshots;
			this.includeAllSubResults = inludeAllSubResuls;
			this.createFolderStructure = createFolderStructure;
			this.xslPath = xslPath;
		}

		/**
		 * @return the htmlPath
		 */
		public String getHtmlPath() {
			return htmlPath;
		}

		/**
		 * @param htmlPath
		 *            the htmlPath to set
		 */
		public void setHtmlPath(String htmlPath) {
			this.htmlPath = htmlPath;
		}

		/**
		 * @return the uploadScreenShoot
		 */
		public boolean isUploadScreenShoot() {
			return uploadScreenShoot;
		}

		/**
		 * @param uploadScreenShoot
		 *            the uploadScreenShoot to set
		 */
		public void setUploadScreenShoot(boolean uploadScreenShoot) {
			this.uploadScreenShoot = uploadScreenShoot;
		}

		/**
		 * @return the uploadCheckPictureScreenShoot
		 */
		public boolean isUploadCheckPictureScreenShoot() {
			return uploadCheckPictureScreenShoot;
		}

		/**
		 * @param uploadCheckPictureScreenShoot
		 *            the uploadCheckPictureScreenShoot to set
		 */
		public void setUploadCheckPictureScreenShoot(boolean uploadCheckPictureScreenShoot) {
			this.uploadCheckPictureScreenShoot = uploadCheckPictureScreenShoot;
		}

		/**
		 * @return the exportScreenshots
		 */
		public int getExportScreenshots() {
			return exportScreenshots;
		}

		/**
		 * @param exportScreenshots
		 *            the exportScreenshots to set
		 */
		public void setExportScreenshots(int exportScreenshots) {
			this.exportScreenshots = exportScreenshots;
		}

		/**
		 * @return the inludeAllSubResuls
		 */
		public boolean isInludeAllSubResuls() {
			// The accessors are named InludeAllSubResuls, while the field is includeAllSubResults.
			// Callers must use the accessor names.
			return includeAllSubResults;
		}

		/**
		 * @param inludeAllSubResuls
		 *            the inludeAllSubResuls to set
		 */
		public void setInludeAllSubResuls(boolean inludeAllSubResuls) {
			this.includeAllSubResults = inludeAllSubResuls;
		}

		/**
		 * @return the createFolderStructure
		 */
		public boolean isCreateFolderStructure() {
			return createFolderStructure;
		}

		/**
		 * @return the xslPath
		 */
		public String getXSLPath() {
			return xslPath;
		}
	}
	
}
