/*
 * Parses a results XML stream into the generated XML_Results object tree using a StAX cursor,
 * building one model object per recognized element. readFromXML opens the reader and hands it to a
 * chain of private methods. Each method is entered while the cursor sits on its element's start
 * tag, and returns once the cursor reaches that element's end tag, so the caller's loop resumes
 * just after the child. Elements nest as Rslts, Rslt, TSSum, TMSum and on down to the counters,
 * with SubRsltSum leading back into TSSum for sub-results. Structural errors and an unexpected end
 * of input surface as XMLStreamException.
 */
package com.dralevel.ta.result.service.exim;

import com.dralevel.ta.core.model.xml.generated.XML_Bug;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_Field;
import com.dralevel.ta.core.model.xml.generated.XML_FinalSummary;
import com.dralevel.ta.core.model.xml.generated.XML_Information;
import com.dralevel.ta.core.model.xml.generated.XML_InitialSummary;
import com.dralevel.ta.core.model.xml.generated.XML_KnownBugSummary;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_Reduce;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_Results;
import com.dralevel.ta.core.model.xml.generated.XML_SubResultSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResult;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseResults;
import com.dralevel.ta.core.model.xml.generated.XML_TestCaseSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.Charset;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class ResultsReader {
	
	/**
	 * Decodes the stream as UTF-8 through an InputStreamReader, so the parser works on characters
	 * rather than on a declared byte encoding. The XMLStreamReader is closed in finally whether
	 * parsing succeeds or throws; under the StAX contract that close does not close the given
	 * InputStream, which stays with the caller.
	 */
	public XML_Results readFromXML(InputStream is) throws XMLStreamException{
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		// never resolve external entities from the results file
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		// Declared outside try so the finally block can see it; it stays null when
		// createXMLStreamReader itself throws, hence the null check.
		XMLStreamReader reader = null;
		
		try{
			reader = inputFactory.createXMLStreamReader(new InputStreamReader(is,Charset.forName("UTF8")));			
			return readDocument(reader);
		} finally{
			if(reader != null)
				reader.close();
		}
	}

	/**
	 * Skips every event until the first start tag named Rslts at any depth, reads that element and
	 * returns without looking at anything after it. A document without Rslts reaches the end and
	 * throws.
	 */
	private XML_Results readDocument(XMLStreamReader reader) throws XMLStreamException{
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("Rslts")){
					return readResults(reader);
				}
				break;
			}
		}
		throw new XMLStreamException("<ResultsReader::readDocument()> Premature end of file");
	}

	/**
	 * Entered on the Rslts start tag. Each Rslt child becomes one entry of the result list, in
	 * document order, and other child start tags are passed over.
	 */
	private XML_Results readResults(XMLStreamReader reader) throws XMLStreamException {
		XML_Results results = new XML_Results();
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("Rslt")){
					results.getResult().add(readResult(reader));
				}
				break;
			// The first end tag seen is taken as the close of Rslts. That relies on each handled
			// child being consumed through its own end tag by its reader, and the same holds in
			// every loop below, so a new child element needs a branch whose reader does the same.
			case XMLStreamConstants.END_ELEMENT:
				return results;
			}
		}
		throw new XMLStreamException("<ResultsReader::readResults()> Premature end of file");
	}

	/**
	 * Attributes are read before the first next() call because they are only available while the
	 * cursor is on the start tag. id, name and outcm are stored even when absent (as null), while
	 * parRsltID is set only when present. TSSum, Info and Reduce children each replace any earlier
	 * child of the same name.
	 */
	private XML_Result readResult(XMLStreamReader reader) throws XMLStreamException {
		XML_Result result = new XML_Result();
		result.setId(reader.getAttributeValue(null, "id"));
		result.setName(reader.getAttributeValue(null, "name"));
		result.setOutcome(reader.getAttributeValue(null, "outcm"));
		String parentResultId = reader.getAttributeValue(null, "parRsltID");
		if (parentResultId != null){
			result.setParentResultID(parentResultId);
		}
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("TSSum")) {
					result.setTestSuiteSummary(readTestSuiteSum(reader));
				} else if (elementName.equals("Info")) {
					result.setInformation(readInfo(reader));
				} else if("Reduce".equals(elementName))
					result.setReduce(readReduceInfo(reader));
				break;
			case XMLStreamConstants.END_ELEMENT:
				return result;
			}
		}
		throw new XMLStreamException("<ResultsReader::readResult()> Premature end of file");
	}

	/**
	 * Collects each Fld child as a field with its name and typ attributes and its text.
	 * readCharacters leaves the cursor on the Fld end tag, so the loop's next end tag is the one
	 * closing Info.
	 */
	private XML_Information readInfo(XMLStreamReader reader) throws XMLStreamException {
		XML_Information info = new XML_Information();
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("Fld")){
					XML_Field field = new XML_Field();
					field.setName(reader.getAttributeValue(null, "name"));
					field.setType(reader.getAttributeValue(null, "typ"));
					field.setContent(readCharacters(reader));
					info.getField().add(field);
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return info;
			}
		}
		throw new XMLStreamException("<ResultsReader::readInfo()> Premature end of file");
	}
	
	/**
	 * OSize is required: getAttributeValue returns null when it is absent and new BigInteger then
	 * throws NullPointerException, and a non-integer value throws NumberFormatException; neither
	 * is wrapped as XMLStreamException.
	 */
	private XML_Reduce readReduceInfo(XMLStreamReader reader) throws XMLStreamException{
		XML_Reduce xml_Reduce = new XML_Reduce();
		BigInteger OSize = new BigInteger(reader.getAttributeValue(null, "OSize"));
		xml_Reduce.setOldSize(OSize);
		while(reader.hasNext()){
			int event = reader.next();
			switch(event){
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				// getElementText reads text-only content and stops on the Txt end tag, so the next
				// end tag seen here closes Reduce.
				if(elementName.equals("Txt")){
					xml_Reduce.setText(reader.getElementText());
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return xml_Reduce;
			}
		}
		throw new XMLStreamException("<ResultsReader::readReduceInfo()> Premature end of file");
	}

	/**
	 * Concatenates CHARACTERS and CDATA events until the first end tag. For example,
	 * a<![CDATA[b]]>c yields "abc" when the parser reports the CDATA section separately. Comments
	 * and processing instructions add nothing, and an empty element yields "". It expects the
	 * cursor on a start tag and leaves it on the matching end tag when the element has no
	 * children.
	 */
	private String readCharacters(XMLStreamReader reader) throws XMLStreamException {
		StringBuilder result = new StringBuilder();
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.CHARACTERS:
			case XMLStreamConstants.CDATA:
				result.append(reader.getText());
				break;
			case XMLStreamConstants.END_ELEMENT:
				return result.toString();
			}
		}
		throw new XMLStreamException(
				"<ResultsReader::readCharacters()> Premature end of file");
	}

	/**
	 * Entered from readResult and, recursively, from readSubResultSum, so suite summaries can nest
	 * through module sub-results to any depth. rsltId is optional and set only when present, and
	 * every TMSum child is appended in order.
	 */
	private XML_TestSuiteSummary readTestSuiteSum(XMLStreamReader reader)
			throws XMLStreamException {
		XML_TestSuiteSummary testsuiteSum = new XML_TestSuiteSummary();
		String rsltId = reader.getAttributeValue(null, "rsltId");
		if (rsltId !=null){
			testsuiteSum.setResultId(rsltId);
		}
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("TMSum")) {
					testsuiteSum.getTestModuleSummary().add(readTMSum(reader));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return testsuiteSum;
			}
		}
		throw new XMLStreamException(
				"<ResultsReader::readTestSuiteSum()> Premature end of file");
	}

	/**
	 * entID is stored even if null. Each recognized child maps to one single-valued setter, so a
	 * repeated child of the same name overwrites the earlier one.
	 */
	private XML_TestModuleSummary readTMSum(XMLStreamReader reader)
			throws XMLStreamException {
		XML_TestModuleSummary tmSum = new XML_TestModuleSummary();
		String entId = reader.getAttributeValue(null, "entID");
		tmSum.setEntityID(entId);
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("TCSum")) {
					tmSum.setTestCaseSummary(readTCSum(reader));
				} else if (elementName.equals("SubRsltSum")) {
					tmSum.setSubResultSummary(readSubResultSum(reader));
				} else if (elementName.equals("PicStats")) {
					tmSum.setPicStats(readPicStats(reader));
				} else if (elementName.equals("ISum")) {
					tmSum.setInitialSummary(readISum(reader));
				} else if (elementName.equals("FSum")) {
					tmSum.setFinalSummary(readFSum(reader));
				} else if(elementName.equals("KBSum")){
					tmSum.setKnownBugSummary(readKBSum(reader));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return tmSum;
			}
		}
		throw new XMLStreamException(
				"<ResultsReader::readTMSum()> Premature end of file");
	}

	/**
	 * Keeps only each Bug's entID. The element text is read and discarded by readCharacters, which
	 * is still needed to move the cursor onto the Bug end tag so that tag is not taken as the end
	 * of KBSum.
	 */
	private XML_KnownBugSummary readKBSum(XMLStreamReader reader) throws XMLStreamException {
		XML_KnownBugSummary kbSum = new XML_KnownBugSummary();
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if(elementName.equals("Bug")){
					XML_Bug bug = new XML_Bug();
					bug.setEntityId(reader.getAttributeValue(null, "entID"));
					kbSum.getBug().add(bug);
					readCharacters(reader);
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return kbSum;
			}
		}
		throw new XMLStreamException("<ResultsReader::readKBSum()> Premature end of file");
	}

	private XML_InitialSummary readISum(XMLStreamReader reader)
			throws XMLStreamException {
		XML_InitialSummary isum = new XML_InitialSummary();
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("ChkStats")) {
					isum.setCheckStats(readCheckStats(reader));
				} else if (elementName.equals("EWStats")) {
					isum.setEWStats(readEWStats(reader));
				} else if (elementName.equals("PicStats")){
					isum.setPicStats(readPicStats(reader));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return isum;
			}
		}
		throw new XMLStreamException(
				"<ResultsReader::readISum()> Premature end of file");
	}

	/**
	 * Same structure as readISum but fills the final summary type, so a new counter element needs
	 * a branch in both methods.
	 */
	private XML_FinalSummary readFSum(XMLStreamReader reader)
			throws XMLStreamException {
		XML_FinalSummary fsum = new XML_FinalSummary();
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("ChkStats")) {
					fsum.setCheckStats(readCheckStats(reader));
				} else if (elementName.equals("EWStats")) {
					fsum.setEWStats(readEWStats(reader));
				} else if (elementName.equals("PicStats")){
					fsum.setPicStats(readPicStats(reader));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return fsum;
			}
		}
		throw new XMLStreamException(
				"<ResultsReader::readFSum()> Premature end of file");
	}

	/**
	 * A test case summary holds the per-case result list plus the aggregate ChkStats, EWStats and
	 * PicStats; a later duplicate of any of these overwrites the earlier one.
	 */
	private XML_TestCaseSummary readTCSum(XMLStreamReader reader)
			throws XMLStreamException {
		XML_TestCaseSummary tcSum = new XML_TestCaseSummary();
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("TCRslts")) {
					tcSum.setTestCaseResults(readTCResults(reader));
				} else if (elementName.equals("PicStats")) {
					tcSum.setPicStats(readPicStats(reader));
				} else if (elementName.equals("ChkStats")) {
					tcSum.setCheckStats(readCheckStats(reader));
				} else if (elementName.equals("EWStats")) {
					tcSum.setEWStats(readEWStats(reader));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return tcSum;
			}
		}
		throw new XMLStreamException(
				"<ResultsReader::readTCSum()> Premature end of file");
	}

	private XML_TestCaseResults readTCResults(XMLStreamReader reader)
			throws XMLStreamException {
		XML_TestCaseResults tcResults = new XML_TestCaseResults();
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("TCRslt")) {
					tcResults.getTestCaseResult().add(readTCResult(reader));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return tcResults;
			}
		}
		throw new XMLStreamException(
				"<ResultsReader::readTCResults()> Premature end of file");
	}

	/**
	 * id, ttl and outcm are copied as given, null when absent; each counter child overwrites any
	 * earlier one of the same kind.
	 */
	private XML_TestCaseResult readTCResult(XMLStreamReader reader)
			throws XMLStreamException {
		XML_TestCaseResult tcResult = new XML_TestCaseResult();
		tcResult.setId(reader.getAttributeValue(null, "id"));
		tcResult.setTitle(reader.getAttributeValue(null, "ttl"));
		tcResult.setOutcome(reader.getAttributeValue(null, "outcm"));
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("ChkStats")) {
					tcResult.setCheckStats(readCheckStats(reader));
				} else if (elementName.equals("EWStats")) {
					tcResult.setEWStats(readEWStats(reader));
				} else if (elementName.equals("PicStats")) {
					tcResult.setPicStats(readPicStats(reader));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return tcResult;
			}
		}
		throw new XMLStreamException(
				"<ResultsReader::readTCResults()> Premature end of file");
	}

	/**
	 * Both attributes and the text must be decimal integers. The attributes are parsed first,
	 * while the cursor is still on the start tag. readCharacters then supplies the value and ends
	 * on the PicStats end tag, which the caller's loop therefore never sees. Whitespace around the
	 * text is not trimmed, so padded content throws NumberFormatException.
	 */
	private XML_PicCheckStats readPicStats(XMLStreamReader reader) throws XMLStreamException {
		XML_PicCheckStats picStat = new XML_PicCheckStats();
		BigInteger failedWOConfir = new BigInteger(reader.getAttributeValue(null, "failedWOConfir")) ;
		picStat.setFailedWOConfir(failedWOConfir);
		BigInteger noBLPic = new BigInteger(reader.getAttributeValue(null, "noBLPic")) ;
		picStat.setNoBaseLinePic(noBLPic);
		picStat.setValue(new BigInteger(readCharacters(reader)));
		return picStat;
	}
	
	/**
	 * Same pattern with err and warn attributes: for example, <EWStats err="1"
	 * warn="3">4</EWStats> gives error 1, warning 3 and value 4.
	 */
	private XML_ErrWarnStats readEWStats(XMLStreamReader reader)
			throws XMLStreamException {
		XML_ErrWarnStats ewStats = new XML_ErrWarnStats();
		BigInteger err = new BigInteger(reader.getAttributeValue(null, "err"));
		ewStats.setError(err);
		BigInteger warn = new BigInteger(
				reader.getAttributeValue(null, "warn"));
		ewStats.setWarning(warn);
		BigInteger value = new BigInteger(readCharacters(reader));
		ewStats.setValue(value);
		return ewStats;

	}

	/**
	 * For <ChkStats fail="2" ignFail="1" pass="5">8</ChkStats> the result is failed 2, ignoredFail
	 * 1, passed 5 and value 8. A missing attribute makes new BigInteger(null) throw
	 * NullPointerException.
	 */
	private XML_CheckStats readCheckStats(XMLStreamReader reader)
			throws XMLStreamException {
		XML_CheckStats chkStats = new XML_CheckStats();
		BigInteger fail = new BigInteger(reader.getAttributeValue(null, "fail"));
		chkStats.setFailed(fail);
		BigInteger ignFail = new BigInteger(reader.getAttributeValue(null,
				"ignFail"));
		chkStats.setIgnoredFail(ignFail);
		BigInteger pass = new BigInteger(reader.getAttributeValue(null, "pass"));
		chkStats.setPassed(pass);
		BigInteger value = new BigInteger(readCharacters(reader));
		chkStats.setValue(value);
		return chkStats;
	}

	/**
	 * Appends every TSSum child, each read by readTestSuiteSum, which can in turn reach another
	 * SubRsltSum through its module summaries; recursion depth follows the document's nesting.
	 */
	private XML_SubResultSummary readSubResultSum(XMLStreamReader reader)
			throws XMLStreamException {
		XML_SubResultSummary subResult = new XML_SubResultSummary();
		while (reader.hasNext()) {
			int eventType = reader.next();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				String elementName = reader.getLocalName();
				if (elementName.equals("TSSum")) {
					subResult.getTestSuiteSummary().add(
							readTestSuiteSum(reader));
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				return subResult;
			}
		}
		throw new XMLStreamException(
				"<ResultsReader::readSubResultSum()> Premature end of file");
	}
}
