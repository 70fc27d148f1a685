package com.dralevel.ta.common.util;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityFolder;
import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.model.entities.TestSuite;
import com.dralevel.ta.common.model.entities.User;
import com.dralevel.ta.core.constant.TAConst;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.compress.CompressUtils;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.model.result.convertermodel.EntityWrapper;
import com.dralevel.ta.model.result.convertermodel.ProjectWrapper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class EntityUtils {
	private static final Logger LOG = LoggerUtils.getLogger(EntityUtils.class);
	
	/**
	 * Values below 26 map to 'A' plus n; larger values recurse on n/26 and n%26 and join the
	 * results, so 27 gives "B" then "B", which is "BB", and 26 gives "BA".
	 */
	public static String parseHeaderToAlphaNumerical(int n){ 
		if(n < 26) return String.valueOf((char)(n + 65)); 
		return parseHeaderToAlphaNumerical(n/26)+parseHeaderToAlphaNumerical(n%26); 
	}
	
	/**
	 * Splits the script on newlines and each line on tabs; the first line whose first two tokens
	 * match "interface entity setting" and "title" (ignoring case) and has a third token supplies
	 * the title. A null script, or no matching line, yields "".
	 */
	public static String getTitleSetting(String script) {
		String title = "";
		if (script != null) {
			String[] lines = script.split("\n");
			for (String line : lines) {
				if (line == null || line.isEmpty())
					continue;
				String[] tokens = line.split("\t");
				if (tokens.length > 2 && "interface entity setting".equalsIgnoreCase(tokens[0])
						&& "title".equalsIgnoreCase(tokens[1])) {
					title = tokens[2];
					break;
				}
			}
		}
		return title;
	}

	/**
	 * True only when the id parses to an integer of at least 1000000 and is shorter than 9
	 * characters, so "1000000" is true and "999999" is false; any parse exception gives false.
	 */
	public static boolean isBuiltInActionOrInterfaceId(String entityId) {
		boolean ret = false;
		try {
			Integer value = CoreUtils.toInteger(entityId);
			if (value != null) {
				if (value >= 1000000 && entityId.length() < 9) {
					ret = true;
				}
			}
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Maps the digit count of lines to a fixed width: 2 digits give 4, 3 give 11, 4 give 18, and
	 * any other count gives 0; for example 150 becomes "150" and returns 11.
	 */
	public static int getLengthOfLine(int lines){
		String value = lines + "";
		if(value.length() == 2){
			return 4;
		} else if (value.length() == 3){
			return 11;
		} else if (value.length() == 4){
			return 18;
		}
		return 0;
	}
	
	public static String getEntityURL(Entity e) {
		return getEntityURL(e, false);
	}
	
	public static String getEntityURL(Entity e, boolean basedIP) {
		if (e == null) {
			return "";
		}
		
		StringBuilder url = new StringBuilder("tap://");
		String hostName = e.getServer().getShortHostName();
		if (basedIP) {
			url.append(TAInetAddress.getHostAddressFromHostName(hostName));
		} else {
			url.append(hostName);
		}
		url.append(":").append(e.getServer().getPort()).append("/").append(e.getServer().getName()).append(e.getPath(e.getTypes().tServer)).append("-").append(e.getId());
		
		return url.toString();
	}
	
	/**
	 * Parses the text after the last hyphen, so "bug-42" gives 42, and a name without hyphens is
	 * parsed whole. Exceptions, such as a null name, are logged and give null.
	 */
	public static Integer getBugID(String name){
		try{
			String[] tokens = name.split("-");
			return CoreUtils.toInteger(tokens[tokens.length-1]);
		}catch(Exception e){
			LOG.error(String.format("getBugID(String %s) cause by", name), e);
			return null;
		}
	}
	
	/**
	 * A version setting that does not parse yields null and counts as older; otherwise it is
	 * compared numerically, so "7.0" is older and "7.1" is not.
	 */
	public static boolean isOlderVerion7_1(Server server) {
		Double currentVersion = CoreUtils.toDouble(server.getSetting(server.getTypes().sVersion));
		
		Double dbVersion7_1 = CoreUtils.toDouble("7.1");
		if(currentVersion == null || dbVersion7_1 > currentVersion){
			return true;
		}
		return false;
	}

	public static boolean canWriteFile(File destinationFile, String outputType, Problems props) {
		File checkFile = null;
		// A path ending in outputType is taken as the target file, so its parent folder is
		// checked; any other path is checked as the folder itself.
		if (destinationFile.getAbsolutePath().endsWith(outputType)) {
			checkFile = destinationFile.getParentFile();
		} else {
			checkFile = destinationFile;
		}
		try {
			if (!checkFile.exists()) {
				String err = Resource.getString("MSG_FOLDER_NOT_EXIST");
				err = String.format(err, checkFile.getAbsolutePath());
				props.problem(err);
				return false;
			}
		} catch (Exception ex) {
			return false;
		}

		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter fWriter = null;
		try {
			// Writing a real file is the permission test: any failure to create or write test.txt
			// in the folder is reported as missing write permission. A file already named test.txt
			// there is overwritten and then deleted.
			checkFile = new File(checkFile, "test.txt");
			fos = new FileOutputStream(checkFile);
			osw = new OutputStreamWriter(fos, "UTF8");
			fWriter = new BufferedWriter(osw);
			fWriter.write("test content");
			fWriter.flush();
			fWriter.close();
		} catch (Exception ex) {
			props.problem(Resource.getString("ERR_MSG_EXPORT_NO_WRITE_PERMISSION"));
			return false;
		} finally {
			// Runs on success and failure alike; a failure while closing logs the error and
			// returns false, replacing whatever the try block returned.
			try {
				if (fos != null) {
					fos.close();
					fos = null;
				}
				if (osw != null) {
					osw.close();
					osw = null;
				}
				if (fWriter != null) {
					fWriter.close();
					fWriter = null;
				}

				if (checkFile.exists()) {
					checkFile.delete();
				}
			} catch (IOException e) {
				LOG.error("Cannot close file, caused by ", e);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Produces INI-style text with CRLF line ends, for example width 800, height 600 and checksum
	 * "abc" give a [header] section with width=800 and height=600 and a [data] section with
	 * checksum=abc.
	 */
	public static String createPictureChecksumContent(String checkSumFile, int width, int height){
		StringBuilder sData = new StringBuilder();
		
			sData.append("[header]\r\n");
			sData.append("width=");
			sData.append(width);
			sData.append("\r\n");
			sData.append("height=");
			sData.append(height);
			sData.append("\r\n");
			sData.append("[data]\r\n");
			sData.append("checksum=");
			sData.append(checkSumFile);
			sData.append("\r\n");
			return sData.toString();
	}
	
	/**
	 * Records the server's current user as creator and the current time, as a long converted to
	 * text, as the creation date.
	 */
	public static void updateCreatedSettingPicture(PictureCheck pictureCheck) {
		Server server = pictureCheck.getServer();
		User user = server.getUser();
		pictureCheck.assignRelationAsMaster(pictureCheck.getTypes().rCreatedBy, user, 0);
		pictureCheck.assignSetting(pictureCheck.getTypes().sCreationDate,
				CoreUtils.toString(DateUtils.nowZToLong()), true);
	}
	
	public static ProjectWrapper createProjectWrapperFromEntityProject(Project proj) {
		ProjectWrapper project = new ProjectWrapper();
		project.setProjectName(proj.getName());
		project.setProjectId(proj.getId());
		Server server = proj.getServer();
		project.setRepoId(server.getServerId());
		project.setRepoName(server.getDBName());
		project.setServerIp(server.getHostAddress());
		project.setServerName(server.getHostName());
		project.setServerPort(server.getPort());
		project.setProjectFolder(proj.getProjectFolder().getAbsolutePath());
		// The sub-project list is attached before it is filled, then each subscription project is
		// wrapped by the same method, so nested subscriptions are copied depth-first.
		List<ProjectWrapper> subProjects = new ArrayList<ProjectWrapper>();
		project.setSubProjects(subProjects);
		List<Project> projs = proj.getSubscriptionProjects();
		for (Project pro : projs) {
			subProjects.add(createProjectWrapperFromEntityProject(pro));
		}
		return project;
	}
	
	/**
	 * Returns null when the project's entity store has no entity with this id; missing project or
	 * server ids become "", types other than test module or test suite become "", and the revision
	 * is always 0.
	 */
	public static EntityWrapper createExecutionEntityWrapperFromEntityProject(Project project, String entityId){
		Entity entity = project.getEs().getEntity(entityId);
		if(entity == null){
			return null;
		}
		EntityWrapper tmw = new EntityWrapper();
		tmw.setEntityName(entity.getName());
		tmw.setEntityLocation(entity.getLocation());
		tmw.setEntityId(entity.getId());
		tmw.setProjectId(entity.getProject() != null ? entity.getProject().getId() : "");
		tmw.setServerId(entity.getServer() != null ? entity.getServer().getServerId() : "");
		String entityType = "";
		if (entity instanceof TestModule) {
			entityType = "test module";
		} else if (entity instanceof TestSuite) {
			entityType = "test suite";
		}
		tmw.setEntityType(entityType);
		tmw.setRevision(0L);
		return tmw;
	}
	
	/**
	 * Walks up the parent chain and stops at the first entity that is an EntityFolder or reports
	 * isFolder, which may be the entity itself.
	 */
	public static Entity findEntityParentFolder(Entity entity){
		Entity parent = entity;
		while(true){
			if(parent instanceof EntityFolder || parent.isFolder()){
				break;
			}
			
			parent = parent.getParent();
		}
		
		return parent;
	}
	
	/**
	 * Builds the path &lt;filesFolderPath&gt;/&lt;projectId&gt;/Results/&lt;resultEntityId&gt;.
	 */
	public static File getResultFolder(File filesFolderPath, String projectId, String resultEntityId) {
		return new File(filesFolderPath, projectId + File.separator + "Results" + File.separator + resultEntityId); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public static File updateDataToZipPictureFile(File sourceFile, File desFile)throws Exception{
		// 1. Copy files of verify.dat to other dest path 
		// 2. Zip desFile folder to desFile.zip
		
		File zipFile = null;
		
		// A null result tells the caller nothing was copied or zipped: both folders and both
		// verify.dat files must exist first.
		if(!sourceFile.exists() || !desFile.exists()){
			return zipFile;
		}
		
		File oldVerifyFile = new File(desFile.getAbsolutePath()+TAConst.FILE_SEPERATOR+"verify.dat");
		File newVerifyFile = new File(sourceFile.getAbsolutePath()+TAConst.FILE_SEPERATOR+"verify.dat");
		
		if(!oldVerifyFile.exists() || !newVerifyFile.exists()){
			return zipFile;
		}
		
		FileUtil.copyFileToFile(newVerifyFile, oldVerifyFile);
		
		
		// The archive sits beside the folder with ".zip" appended to its path, so /x/pic is zipped
		// to /x/pic.zip.
		zipFile = new File(desFile.getAbsolutePath()+".zip");
		CompressUtils.zipFolder(desFile, zipFile, new String[0]);
		return zipFile;
		
	}
}
