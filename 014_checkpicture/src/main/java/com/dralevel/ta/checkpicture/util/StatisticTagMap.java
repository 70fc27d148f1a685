package com.dralevel.ta.checkpicture.util;

import com.dralevel.ta.core.model.xml.BaseXML;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is usd internally to verify value of Statistics tag before update.
 *
 */
public class StatisticTagMap {
	
	private static final Logger logger = LoggerUtils.getLogger(StatisticTagMap.class);
	
	/**
	 * This class for Singleton pattern
	 */
	private static class SingletonHolder {
		/**
		 * The holder class is loaded only on the first getInstance call, so the lists are built
		 * once and lazily, and JVM class initialization keeps that construction single even across
		 * threads.
		 */
		public static final StatisticTagMap instance = new StatisticTagMap();
	}
	
	/**
	 * Parse XSD document. Get all tags containing node which has attribute named "ref".
	 * Then, get parent nodes having attribute named "name".
	 *  
	 */
	private List<String> lstEWStats;
	private List<String> lstChkStats;
	private List<String> lstPicStats;
	

	
	/**
	 * Walks up the ancestors and returns the "name" value of the nearest one that has it. If no
	 * ancestor has it, the walk reaches the document node, whose attributes are null, and the
	 * exception ends the whole parse.
	 */
	private String getParentNodeHasNameAttribute(Node curNode) {
		Node parent = curNode.getParentNode();
		Node nameItem = parent.getAttributes().getNamedItem("name");
		if (nameItem != null) {
			return nameItem.getNodeValue();
		} else {
			return getParentNodeHasNameAttribute(parent);
		}
	}

	/**
	 * This method gets an Singleton object
	 * @return
	 */
	public static StatisticTagMap getInstance() {
		return SingletonHolder.instance;
	}
	
	/**
	 * Call the method initialize when first time an instance of StatisticTagMap is created
	 */
	private StatisticTagMap() {
		initialize();
	}

	private void initializeByHardCode() {
		// Arrays.asList gives fixed-size lists, so contains works but add would throw. The EWStats
		// and ChkStats lists hold the same names. The picStats list is a smaller set that also
		// includes TMSUM.
		lstEWStats = Arrays.asList(Constants.INITIAL_TAG_NAME, Constants.TEST_CASE_TAG_NAME,
				Constants.STEP_TAG_NAME, Constants.FINAL_TAG_NAME, Constants.OBJECTIVE_TAG_NAME,
				Constants.ISUM_TAG_NAME, Constants.FSUM_TAG_NAME,Constants.TCSUM_TAG_NAME,
				Constants.TC_RESULT_TAG_NAME, Constants.ACTION_TAG_NAME, Constants.ITERATION_TAG_NAME);
		lstChkStats = Arrays.asList(Constants.INITIAL_TAG_NAME, Constants.TEST_CASE_TAG_NAME,
				Constants.STEP_TAG_NAME, Constants.FINAL_TAG_NAME, Constants.OBJECTIVE_TAG_NAME,
				Constants.ISUM_TAG_NAME, Constants.FSUM_TAG_NAME,Constants.TCSUM_TAG_NAME,
				Constants.TC_RESULT_TAG_NAME, Constants.ACTION_TAG_NAME, Constants.ITERATION_TAG_NAME);
		lstPicStats = Arrays.asList(Constants.INITIAL_TAG_NAME, Constants.FINAL_TAG_NAME, 
				Constants.TEST_CASE_TAG_NAME, Constants.TMSUM_TAG_NAME, 
				Constants.TCSUM_TAG_NAME,Constants.TC_RESULT_TAG_NAME);		
	}
	
	private void initializeByParseXSDFile(){
		try {
			// The lists are created before anything can fail. A parse error then leaves them empty
			// or partly filled rather than null, so lookups return false instead of throwing.
			lstEWStats = new ArrayList<String>();
			lstChkStats = new ArrayList<String>();
			lstPicStats = new ArrayList<String>();
			//get InputStream to XSD document
			InputStream istream = BaseXML.class.getResourceAsStream("XMLResult.xsd");
			//parse XSD document
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(istream);
			doc.getDocumentElement().normalize();
			//get node has tag "xs:element"
			NodeList nList = doc.getElementsByTagName("xs:element");
			// Each xs:element carrying a ref is recorded under the nearest named ancestor, meaning
			// that tag may hold that stats element.
			for (int temp = 0; temp < nList.getLength(); temp++) {
				Node nNode = nList.item(temp);
				Node refNode = nNode.getAttributes().getNamedItem("ref");
				if (refNode != null) {
					String nodeValue = refNode.getNodeValue();
					List<String> workingList = lstChkStats;
					//Add the value of tag for corresponding list
					switch (nodeValue) {
					case "ta:ChkStats":
						workingList = lstChkStats;
						break;
					case "ta:EWStats":
						workingList = lstEWStats;
						break;
					case "ta:picStats":
						workingList = lstPicStats;
						break;
					default:
						break;
					}
					String nodeParent = getParentNodeHasNameAttribute(nNode);
					// The contains check keeps a name only once when the schema references the
					// same stats from several places.
					if (nodeParent != null && !workingList.contains(nodeParent)) {
						workingList.add(nodeParent);
					}
				}
			}
		} catch (Exception e) {
			logger.error("intialize StatisticTagMap, error", e);
		}
	}
	private void initialize(){
		// XSD document is not read; tag values are hard coded instead
		initializeByHardCode();
	}
	

	/**
	 * Checks whether the tag may hold an EWStats tag.
	 *  
	 * @param tagName
	 * @return true if the tag name is valid for EWStats tag
	 */
	public boolean doesContainEWStat(String tagName) {
		// A null or blank name is rejected before the lookup, so it never reaches the list.
		if (StringUtils.isNotBlank(tagName) && lstEWStats.contains(tagName)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks whether the tag may hold a ChkStats tag.
	 * 
	 * @param tagName
	 * @return true if the tag name is valid for ChkStats tag
	 */
	public boolean doesContainChkStats(String tagName) {
		if (StringUtils.isNotBlank(tagName) && lstChkStats.contains(tagName)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks whether the tag may hold a picStats tag.
	 * 
	 * @param tagName
	 * @return true if the tag name is valid for picStats tag
	 */
	public boolean doesContainPicStats(String tagName) {
		if (StringUtils.isNotBlank(tagName) && lstPicStats.contains(tagName)) {
			return true;
		}
		return false;
	}
}
