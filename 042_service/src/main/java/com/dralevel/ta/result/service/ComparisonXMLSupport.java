/*
 * Converts a ComparisonResult tree to an XML file and reads part of it back. Saving runs
 * saveComparisonResultToFile, then createFinalDocument, which appends Conclusion, Information,
 * Summary and Details under a ComparisonResult root through the create* helpers, all built on
 * createXMLElementNode; Details recurses over the ComparisonPair tree. Loading parses the file,
 * then getInformationFromElement and getSummaryFromElement find sections by tag name and fill
 * fresh model objects through the populate* helpers. Only parts of Information and Summary come
 * back. All methods are static with no shared state; parse, build and save failures are printed,
 * not thrown.
 */
package com.dralevel.ta.result.service;

import com.dralevel.ta.result.model.comparison.ComparisonBlock;
import com.dralevel.ta.result.model.comparison.ComparisonBlockInfo;
import com.dralevel.ta.result.model.comparison.ComparisonDetails;
import com.dralevel.ta.result.model.comparison.ComparisonInformation;
import com.dralevel.ta.result.model.comparison.ComparisonPair;
import com.dralevel.ta.result.model.comparison.ComparisonResult;
import com.dralevel.ta.result.model.comparison.ComparisonSummary;
import com.dralevel.ta.result.model.comparison.ComparisonType;
import com.dralevel.ta.result.model.comparison.summary.CountingInfo;
import com.dralevel.ta.result.model.comparison.summary.IdenticalInfo;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The writers and readers here use the same literal tag names, so renaming a tag on one side alone
 * stops that value from being read back.
 */
public class ComparisonXMLSupport {

    /**
     * Creates an element, gives it a single text child only when a_value is non-null, and appends
     * it to a_parrent only when that is non-null. A null value yields an empty element such as an
     * empty Conclusion, and a null parent leaves the element detached but still owned by a_doc.
     */
    private static Element createXMLElementNode(Document a_doc, Element a_parrent, String a_name, String a_value) {
        Element ele = a_doc.createElement(a_name);
        if (a_value != null) {
            ele.appendChild(a_doc.createTextNode(a_value));
        }

        if (a_parrent != null) {
            a_parrent.appendChild(ele);
        }
        return ele;
    }

    /**
     * Writes one side of a leaf pair as an empty Baseline or Selected element whose XML attributes
     * are copied one-for-one from the block's attribute map. A null map yields the bare element,
     * and attribute order follows the map's key set.
     */
    private static Element createXMLElementNodeFromBlock(ComparisonBlock a_block, Document a_doc, Element a_parrent,
            boolean a_isBaseline) {
        String name = null;
        if (a_isBaseline) {
            name = "Baseline";
        } else {
            name = "Selected";
        }

        Element ele = createXMLElementNode(a_doc, a_parrent, name, null);
        Map<String, String> attribs = a_block.getAttributes();
        if (attribs != null) {
            Set<String> keys = attribs.keySet();
            for (String key : keys) {
                ele.setAttribute(key, a_block.getAttributes().get(key));
            }
        }

        return ele;
    }

    /**
     * Writes a pair as a Pair element, copies its attribute map, then recurses depth-first into
     * getChildren, so the XML nesting mirrors the comparison tree. Only pairs that are neither
     * test modules nor test cases write their Baseline and Selected blocks.
     */
    private static Element createXMLElementNodeFromPair(ComparisonPair a_pair, Document a_doc, Element a_parent) {
        Element pairEle = createXMLElementNode(a_doc, a_parent, "Pair", null);
        Map<String, String> attribs = a_pair.getAttributes();

        if (attribs != null) {
            Set<String> keys = attribs.keySet();
            for (String key : keys) {
                pairEle.setAttribute(key, a_pair.getAttributes().get(key));
            }
        }

        // Test-case pairs get a color attribute; test-module pairs get neither a color nor block
        // children.
        if (a_pair.getType() == ComparisonType.TEST_MODULE || a_pair.getType() == ComparisonType.TEST_CASE) {
            if (a_pair.getType() == ComparisonType.TEST_CASE) {
                // green: only resolved fails, red: only new fails, orange: both
                String szColor = "black";
                // With no differing checks the color stays black whatever the fail counts.
                // Example: 3 different checks, 2 resolved and 1 new fail reach the final branch
                // and give orange; 3 different checks with 0 resolved and 0 new stay black.
                if (a_pair.getIdenticalInfo().getDifferentChecks() == 0) {
                    szColor = "black";
                } else {
                    if (a_pair.getIdenticalInfo().getResolvedFails() == 0
                            && a_pair.getIdenticalInfo().getNewFails() == 0) {
                        szColor = "black";
                    } else if (a_pair.getIdenticalInfo().getResolvedFails() > 0
                            && a_pair.getIdenticalInfo().getNewFails() == 0) {
                        szColor = "green";
                    } else if (a_pair.getIdenticalInfo().getResolvedFails() == 0
                            && a_pair.getIdenticalInfo().getNewFails() > 0) {
                        szColor = "red";
                    } else {
                        szColor = "orange";
                    }
                }
                pairEle.setAttribute("color", szColor);
            }
        } else {
            // Each block is optional, so a pair present on only one side writes just that side's
            // element.
            if (a_pair.getBaselineBlock() != null) {
                createXMLElementNodeFromBlock(a_pair.getBaselineBlock(), a_doc, pairEle, true);
            }

            if (a_pair.getSelectedBlock() != null) {
                createXMLElementNodeFromBlock(a_pair.getSelectedBlock(), a_doc, pairEle, false);
            }
        }

        // Recursion depth equals the depth of the pair tree.
        for (ComparisonPair child : a_pair.getChildren()) {
            createXMLElementNodeFromPair(child, a_doc, pairEle);
        }

        return pairEle;
    }

    /**
     * Writes the Information section as a Baseline and a Selected element, each with the same ten
     * child elements in the same order; null fields become empty elements. Only seven of these
     * tags are read back by populateBlockInfoOfNode, while ResultURL, TestModuleURL and ActUrlTmpl
     * are written only.
     */
    private static Element createInformationElement(ComparisonInformation a_info, Document a_doc, Element a_rootElement)
            throws Exception {
        Element infoEle = createXMLElementNode(a_doc, a_rootElement, "Information", null);

        Element baselineEle = createXMLElementNode(a_doc, infoEle, "Baseline", null);
        createXMLElementNode(a_doc, baselineEle, "ResultName", a_info.getBaselineInfo().getResultName());
        createXMLElementNode(a_doc, baselineEle, "ResultURL", a_info.getBaselineInfo().getResultUrl());
        createXMLElementNode(a_doc, baselineEle, "RepositoryName", a_info.getBaselineInfo().getRepositoryName());
        createXMLElementNode(a_doc, baselineEle, "ProjectName", a_info.getBaselineInfo().getProjectName());
        createXMLElementNode(a_doc, baselineEle, "TestModuleName", a_info.getBaselineInfo().getTestModuleName());
        createXMLElementNode(a_doc, baselineEle, "TestModuleURL", a_info.getBaselineInfo().getTestModuleURL());
        createXMLElementNode(a_doc, baselineEle, "ResultOutcome", a_info.getBaselineInfo().getOutcome());
        createXMLElementNode(a_doc, baselineEle, "AUTVersion", a_info.getBaselineInfo().getAUTVersion());
        createXMLElementNode(a_doc, baselineEle, "Keyword", a_info.getBaselineInfo().getRunKeyword());
        createXMLElementNode(a_doc, baselineEle, "ActUrlTmpl", a_info.getBaselineInfo().getActURLTmpl());

        Element selectedEle = createXMLElementNode(a_doc, infoEle, "Selected", null);
        createXMLElementNode(a_doc, selectedEle, "ResultName", a_info.getSelectedInfo().getResultName());
        createXMLElementNode(a_doc, selectedEle, "ResultURL", a_info.getSelectedInfo().getResultUrl());
        createXMLElementNode(a_doc, selectedEle, "RepositoryName", a_info.getSelectedInfo().getRepositoryName());
        createXMLElementNode(a_doc, selectedEle, "ProjectName", a_info.getSelectedInfo().getProjectName());
        createXMLElementNode(a_doc, selectedEle, "TestModuleName", a_info.getSelectedInfo().getTestModuleName());
        createXMLElementNode(a_doc, selectedEle, "TestModuleURL", a_info.getSelectedInfo().getTestModuleURL());
        createXMLElementNode(a_doc, selectedEle, "ResultOutcome", a_info.getSelectedInfo().getOutcome());
        createXMLElementNode(a_doc, selectedEle, "AUTVersion", a_info.getSelectedInfo().getAUTVersion());
        createXMLElementNode(a_doc, selectedEle, "Keyword", a_info.getSelectedInfo().getRunKeyword());
        createXMLElementNode(a_doc, selectedEle, "ActUrlTmpl", a_info.getSelectedInfo().getActURLTmpl());
        return infoEle;
    }

    /**
     * Writes the Summary section: DateTimeInfo with paired baseline and selected values plus a
     * duration percentage, CountingInfo with four counters each as Baseline, Selected and Compare,
     * then IdenticalInfo and ChecksSummary. Values become text by string concatenation, so numbers
     * appear in Java's default form, such as 25.0 for a double or float.
     */
    private static Element createSummaryElement(ComparisonSummary a_summary, Document a_doc, Element a_rootElement)
            throws Exception {
        Element summaryEle = createXMLElementNode(a_doc, a_rootElement, "Summary", null);

        Element dateTimeEle = createXMLElementNode(a_doc, summaryEle, "DateTimeInfo", null);

        Element dateRunEle = createXMLElementNode(a_doc, dateTimeEle, "DateRun", null);
        // Date and time values are written as they are and are not read back by
        // getSummaryFromElement.
        createXMLElementNode(a_doc, dateRunEle, "Baseline", "" + a_summary.getBaselineDateTimeInfo().getDateRun());
        createXMLElementNode(a_doc, dateRunEle, "Selected", "" + a_summary.getSelectedDateTimeInfo().getDateRun());

        Element startTimeEle = createXMLElementNode(a_doc, dateTimeEle, "StartTime", null);
        createXMLElementNode(a_doc, startTimeEle, "Baseline", "" + a_summary.getBaselineDateTimeInfo().getStartTime());
        createXMLElementNode(a_doc, startTimeEle, "Selected", "" + a_summary.getSelectedDateTimeInfo().getStartTime());

        Element endTimeEle = createXMLElementNode(a_doc, dateTimeEle, "EndTime", null);
        createXMLElementNode(a_doc, endTimeEle, "Baseline", "" + a_summary.getBaselineDateTimeInfo().getEndTime());
        createXMLElementNode(a_doc, endTimeEle, "Selected", "" + a_summary.getSelectedDateTimeInfo().getEndTime());

        Element durationEle = createXMLElementNode(a_doc, dateTimeEle, "Duration", null);
        // Durations are text parsed as int and widened to long; non-numeric text throws
        // NumberFormatException, which createFinalDocument catches, making the whole document
        // null.
        long baseDur = Integer.parseInt(a_summary.getBaselineDateTimeInfo().getDuration());
        long seleDur = Integer.parseInt(a_summary.getSelectedDateTimeInfo().getDuration());

        // positive when the selected run was faster than the baseline
        double compareDur = 0;
        // Zero durations are settled before any division: both zero gives 0, selected zero gives
        // 100, baseline zero gives -100. Otherwise the change is relative to the baseline, e.g.
        // baseline 200 and selected 150 give (50 / 200) * 100 = 25.0.
        if ((baseDur == 0) && (seleDur == 0)) {
            compareDur = 0;
        } else if (seleDur == 0) {
            compareDur = 100;
        } else if (baseDur == 0) {
            compareDur = -100;
        } else {
            compareDur = ((double) (baseDur - seleDur) / (double) baseDur) * 100;
        }

        createXMLElementNode(a_doc, durationEle, "Baseline", "" + baseDur);
        createXMLElementNode(a_doc, durationEle, "Selected", "" + seleDur);
        createXMLElementNode(a_doc, durationEle, "Compare", "" + compareDur);

        // These three locals are reused for each of the four counters below.
        int baseline = 0;
        int selected = 0;
        float compare = 0F;
        Element countingInfoEle = createXMLElementNode(a_doc, summaryEle, "CountingInfo", null);

        Element totalPassedEle = createXMLElementNode(a_doc, countingInfoEle, "TotalPassed", null);
        baseline = a_summary.getBaselineCountingInfo().getPassedCount();
        selected = a_summary.getSelectedCountingInfo().getPassedCount();
        // The counter percentage has the opposite sign convention to duration and is positive when
        // selected is higher. Baseline 40 and selected 50 give (10 / 40) * 100 = 25.0; baseline 40
        // and selected 30 give -25.0; baseline 0 with a nonzero selected count is set to 100,
        // which avoids dividing by zero.
        if ((baseline == 0) && (selected == 0)) {
            compare = 0;
        } else if (baseline == 0) {
            compare = 100;
        } else {
            compare = ((float) (selected - baseline) / (float) baseline) * 100;
        }
        createXMLElementNode(a_doc, totalPassedEle, "Baseline", "" + baseline);
        createXMLElementNode(a_doc, totalPassedEle, "Selected", "" + selected);
        createXMLElementNode(a_doc, totalPassedEle, "Compare", "" + compare);

        // Same formula as TotalPassed, applied to failed counts, so a rise in failures also shows
        // as a positive Compare.
        Element totalFailedEle = createXMLElementNode(a_doc, countingInfoEle, "TotalFailed", null);
        baseline = a_summary.getBaselineCountingInfo().getFailedCount();
        selected = a_summary.getSelectedCountingInfo().getFailedCount();
        if ((baseline == 0) && (selected == 0)) {
            compare = 0;
        } else if (baseline == 0) {
            compare = 100;
        } else {
            compare = ((float) (selected - baseline) / (float) baseline) * 100;
        }
        createXMLElementNode(a_doc, totalFailedEle, "Baseline", "" + baseline);
        createXMLElementNode(a_doc, totalFailedEle, "Selected", "" + selected);
        createXMLElementNode(a_doc, totalFailedEle, "Compare", "" + compare);

        // Warnings use the same zero handling and formula.
        Element totalWarningsEle = createXMLElementNode(a_doc, countingInfoEle, "TotalWarnings", null);
        baseline = a_summary.getBaselineCountingInfo().getWarningsCount();
        selected = a_summary.getSelectedCountingInfo().getWarningsCount();
        if ((baseline == 0) && (selected == 0)) {
            compare = 0;
        } else if (baseline == 0) {
            compare = 100;
        } else {
            compare = ((float) (selected - baseline) / (float) baseline) * 100;
        }
        createXMLElementNode(a_doc, totalWarningsEle, "Baseline", "" + baseline);
        createXMLElementNode(a_doc, totalWarningsEle, "Selected", "" + selected);
        createXMLElementNode(a_doc, totalWarningsEle, "Compare", "" + compare);

        // Errors use the same zero handling and formula. On loading,
        // populateCountingInfoFromSummary reads only Baseline and Selected from each counter and
        // ignores Compare.
        Element totalErrorsEle = createXMLElementNode(a_doc, countingInfoEle, "TotalErrors", null);
        baseline = a_summary.getBaselineCountingInfo().getErrorsCount();
        selected = a_summary.getSelectedCountingInfo().getErrorsCount();
        if ((baseline == 0) && (selected == 0)) {
            compare = 0;
        } else if (baseline == 0) {
            compare = 100;
        } else {
            compare = ((float) (selected - baseline) / (float) baseline) * 100;
        }
        createXMLElementNode(a_doc, totalErrorsEle, "Baseline", "" + baseline);
        createXMLElementNode(a_doc, totalErrorsEle, "Selected", "" + selected);
        createXMLElementNode(a_doc, totalErrorsEle, "Compare", "" + compare);

        // TotalChecks is written here, but getIdenticalInfoFromSummary reads only Identicals and
        // Differences from this element.
        Element identicalInfoEle = createXMLElementNode(a_doc, summaryEle, "IdenticalInfo", null);
        createXMLElementNode(a_doc, identicalInfoEle, "Identicals",
                "" + a_summary.getIdenticalInfo().getIdenticalChecks());
        createXMLElementNode(a_doc, identicalInfoEle, "Differences",
                "" + a_summary.getIdenticalInfo().getDifferentChecks());
        createXMLElementNode(a_doc, identicalInfoEle, "TotalChecks", "" + a_summary.getIdenticalInfo().getTotalChecks());

        // All four ChecksSummary values are read back by getIdenticalInfoFromSummary.
        Element comparingSummaryEle = createXMLElementNode(a_doc, summaryEle, "ChecksSummary", null);
        createXMLElementNode(a_doc, comparingSummaryEle, "ChecksPassed",
                "" + a_summary.getIdenticalInfo().getChecksPassed());
        createXMLElementNode(a_doc, comparingSummaryEle, "KnownFails", "" + a_summary.getIdenticalInfo().getKnownFails());
        createXMLElementNode(a_doc, comparingSummaryEle, "NewFails", "" + a_summary.getIdenticalInfo().getNewFails());
        createXMLElementNode(a_doc, comparingSummaryEle, "ResolvedFails",
                "" + a_summary.getIdenticalInfo().getResolvedFails());

        return summaryEle;
    }

    /**
     * Wraps the recursive Pair tree, starting at the details' root pair, in a Details element.
     */
    private static Element createDetailElement(ComparisonDetails a_details, Document a_doc, Element a_rootElement)
            throws Exception {
        Element detailsEle = createXMLElementNode(a_doc, a_rootElement, "Details", null);
        createXMLElementNodeFromPair(a_details.getRoot(), a_doc, detailsEle);
        return detailsEle;
    }

    /**
     * Builds the whole DOM. Any exception is printed and null is returned, so a partly filled
     * document is never returned or saved.
     */
    private static Document createFinalDocument(ComparisonResult a_resultCmp) {
        Document doc = null;
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            // root elements
            doc = docBuilder.newDocument();
            // The root tag ComparisonResult is the element loadComparisonResultSummaryFromFile
            // searches for.
            Element rootElement = doc.createElement("ComparisonResult");
            doc.appendChild(rootElement);

            // Sections are appended in the order Conclusion, Information, Summary, Details; the
            // readers locate them by tag name, so reordering here does not affect loading.
            createXMLElementNode(doc, rootElement, "Conclusion", a_resultCmp.getConclusion());

            createInformationElement(a_resultCmp.getInfo(), doc, rootElement);

            createSummaryElement(a_resultCmp.getSummary(), doc, rootElement);

            createDetailElement(a_resultCmp.getDetails(), doc, rootElement);
        } catch (Exception ex) {
            ex.printStackTrace();
            doc = null;
        }

        return doc;
    }

    /**
     * Writes the result as XML to the given file. A null file skips building, so nothing is
     * written, and a failure while building leaves resultDoc null, which also writes nothing.
     * Errors are printed, never thrown, so the caller gets no signal of success.
     */
    public static void saveComparisonResultToFile(ComparisonResult a_result, File a_comparisonResultFile) {
        Document resultDoc = null;
        if (a_comparisonResultFile != null) {
            resultDoc = createFinalDocument(a_result);
        }

        try {
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            // The transformer has default output properties and copies the DOM into the file
            // without further changes.
            Transformer transformer = transformerFactory.newTransformer();

            DOMSource source = null;
            if (resultDoc != null) {
                source = new DOMSource(resultDoc);
                StreamResult result = new StreamResult(a_comparisonResultFile);
                transformer.transform(source, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the text of the direct Baseline and Selected children of a_node into a map under
     * those keys; other children, including whitespace text nodes, are ignored. If a tag repeats,
     * the later one wins, and a missing tag leaves its key absent.
     */
    public static Map<String, String> getValueOfNode(Node a_node) {
        Map<String, String> ret = new HashMap<>();
        NodeList nodes = a_node.getChildNodes();
        String name = null;
        String value = null;
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            name = node.getNodeName();
            value = node.getTextContent();
            // A node with null text content is recorded as 0.
            if (value == null) {
                value = "0";
            }
            switch (name) {
                case "Baseline":
                    ret.put("Baseline", value);
                    break;
                case "Selected":
                    ret.put("Selected", value);
                    break;
            }
        }
        return ret;
    }

    /**
     * Finds the first CountingInfo element under a_element and sets the four counters on both
     * CountingInfo objects from its TotalPassed, TotalFailed, TotalErrors and TotalWarnings
     * children. Without a CountingInfo element both objects stay untouched.
     */
    public static void populateCountingInfoFromSummary(Element a_element, CountingInfo a_baseline, CountingInfo a_selected) {
        NodeList nodes = a_element.getElementsByTagName("CountingInfo");
        if (nodes.getLength() <= 0) {
            return;
        }

        Node node = nodes.item(0);
        String name = null;
        Map<String, String> value;
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return;
        }

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            name = child.getNodeName();

            // Every child, whitespace text nodes included, goes through getValueOfNode, but only
            // the four named counters use the result. If a counter lacks its Baseline or Selected
            // child, the map returns null and Integer.parseInt throws NumberFormatException, which
            // neither this method nor its callers catch.
            value = getValueOfNode(child);
            switch (name) {
                case "TotalPassed":
                    a_baseline.setPassedCount(Integer.parseInt(value.get("Baseline")));
                    a_selected.setPassedCount(Integer.parseInt(value.get("Selected")));
                    break;

                case "TotalFailed":
                    a_baseline.setFailedCount(Integer.parseInt(value.get("Baseline")));
                    a_selected.setFailedCount(Integer.parseInt(value.get("Selected")));
                    break;
                case "TotalErrors":
                    a_baseline.setErrorsCount(Integer.parseInt(value.get("Baseline")));
                    a_selected.setErrorsCount(Integer.parseInt(value.get("Selected")));
                    break;
                case "TotalWarnings":
                    a_baseline.setWarningsCount(Integer.parseInt(value.get("Baseline")));
                    a_selected.setWarningsCount(Integer.parseInt(value.get("Selected")));
                    break;
            }
        }

    }

    /**
     * Copies the text of known child elements of one Baseline or Selected information node into
     * a_info; unknown tags and whitespace text nodes fall through to default. A node without
     * children leaves a_info unchanged.
     */
    public static void populateBlockInfoOfNode(Node a_node, ComparisonBlockInfo a_info) {
        NodeList children = a_node.getChildNodes();
        if (children.getLength() <= 0) {
            return;
        }

        String name = null;
        String value = null;
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            name = child.getNodeName();
            value = child.getTextContent();

            switch (name) {
                case "RepositoryName":
                    a_info.setRepositoryName(value);
                    break;
                case "ProjectName":
                    a_info.setProjectName(value);
                    break;
                case "TestModuleName":
                    a_info.setTestModuleName(value);
                    break;
                case "ResultName":
                    a_info.setResultName(value);
                    break;
                case "ResultOutcome":
                    a_info.setOutcome(value);
                    break;
                case "AUTVersion":
                    a_info.setAUTVersion(value);
                    break;
                case "Keyword":
                    a_info.setRunKeyword(value);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes only the direct Baseline and Selected children of an Information element to
     * populateBlockInfoOfNode, so same-named tags nested deeper are not visited.
     */
    public static void populateBlockInfoFromInformation(Element a_elenent, ComparisonBlockInfo a_baseline,
            ComparisonBlockInfo a_selected) {
        NodeList children = a_elenent.getChildNodes();

        String name = null;
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            name = child.getNodeName();

            switch (name) {
                case "Baseline":
                    populateBlockInfoOfNode(child, a_baseline);
                    break;
                case "Selected":
                    populateBlockInfoOfNode(child, a_selected);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds an IdenticalInfo from the first IdenticalInfo and the first ChecksSummary element
     * under a_element. A missing IdenticalInfo element returns at once and so also skips
     * ChecksSummary, leaving the remaining fields at the values a new IdenticalInfo holds.
     */
    public static IdenticalInfo getIdenticalInfoFromSummary(Element a_element) {
        IdenticalInfo ret = new IdenticalInfo();
        NodeList nodes = a_element.getElementsByTagName("IdenticalInfo");
        if (nodes.getLength() <= 0) {
            return ret;
        }

        Node node = nodes.item(0);
        String name = null;
        String value = null;
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return ret;
        }

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            name = child.getNodeName();

            // getTextContent of a child element joins all of its descendant text; a null result is
            // treated as 0, and non-numeric text makes parseInt throw.
            value = child.getTextContent();
            if (value == null) {
                value = "0";
            }

            switch (name) {
                case "Identicals":
                    ret.setIdenticalChecks(Integer.parseInt(value));
                    break;
                case "Differences":
                    ret.setDifferentChecks(Integer.parseInt(value));
                    break;
            }
        }

        // The ChecksSummary lookup starts again from a_element rather than from IdenticalInfo,
        // because the writer places the two elements side by side under Summary.
        nodes = a_element.getElementsByTagName("ChecksSummary");
        if (nodes.getLength() <= 0) {
            return ret;
        }

        node = nodes.item(0);
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return ret;
        }

        children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            name = child.getNodeName();

            value = child.getTextContent();
            if (value == null) {
                value = "0";
            }

            switch (name) {
                case "ChecksPassed":
                    ret.setChecksPassed(Integer.parseInt(value));
                    break;
                case "KnownFails":
                    ret.setKnownFails(Integer.parseInt(value));
                    break;
                case "NewFails":
                    ret.setNewFails(Integer.parseInt(value));
                    break;
                case "ResolvedFails":
                    ret.setResolvedFails(Integer.parseInt(value));

                    break;
            }
        }
        return ret;
    }

    /**
     * Returns a ComparisonInformation filled from the first Information element under a_element.
     * Without that element neither block info is set; otherwise both are set, even when the
     * element holds no Baseline or Selected child.
     */
    public static ComparisonInformation getInformationFromElement(Element a_element) {
        ComparisonInformation ret = new ComparisonInformation();
        NodeList nodes = a_element.getElementsByTagName("Information");
        if (nodes.getLength() <= 0) {
            return ret;
        }

        Node node = nodes.item(0);
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return ret;
        }

        ComparisonBlockInfo baseline = new ComparisonBlockInfo();
        ComparisonBlockInfo selected = new ComparisonBlockInfo();

        populateBlockInfoFromInformation((Element) node, baseline, selected);

        ret.setBaselineInfo(baseline);
        ret.setSelectedInfo(selected);
        return ret;
    }

    /**
     * Returns a ComparisonSummary holding the counters and check figures from the first Summary
     * element; date and duration figures are not set. Without a Summary element the new object is
     * returned as it was created.
     */
    public static ComparisonSummary getSummaryFromElement(Element a_element) {
        ComparisonSummary ret = new ComparisonSummary();
        NodeList nodes = a_element.getElementsByTagName("Summary");
        if (nodes.getLength() <= 0) {
            return ret;
        }
        Node node = nodes.item(0);
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return ret;
        }

        Element sumEle = (Element) node;

        // Both counters start as new CountingInfo objects, so counters absent from the file keep
        // their initial values.
        CountingInfo baseline = new CountingInfo();
        CountingInfo selected = new CountingInfo();

        populateCountingInfoFromSummary(sumEle, baseline, selected);

        IdenticalInfo ident = getIdenticalInfoFromSummary(sumEle);

        ret.setBaselineCountingInfo(baseline);
        ret.setSelectedCountingInfo(selected);
        ret.setIdenticalInfo(ident);
        return ret;
    }

    /**
     * Parses a result file and restores its Information and Summary sections; Details and
     * Conclusion are not read. Returns null when parsing fails or no ComparisonResult element
     * exists.
     */
    public static ComparisonResult loadComparisonResultSummaryFromFile(File a_comparisonResultFile) {
        ComparisonResult ret = new ComparisonResult();
        Document resultDoc = null;

        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder dBuilder = null;
        try {
            // result files never carry a DOCTYPE, so reject it to block external entities
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dBuilder = dbFactory.newDocumentBuilder();
            resultDoc = dBuilder.parse(a_comparisonResultFile);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any of the three caught exceptions leaves resultDoc null, which reaches the caller as a
        // null result.
        if (resultDoc == null) {
            return null;
        }
        // normalize merges adjacent text nodes and drops empty ones before the tree is walked.
        resultDoc.getDocumentElement().normalize();

        // The tag search includes the document element itself, so a file written by
        // saveComparisonResultToFile matches at its root.
        NodeList nodes = resultDoc.getElementsByTagName("ComparisonResult");
        if (nodes.getLength() <= 0) {
            return null;
        }

        Node node = nodes.item(0);
        // This branch returns an empty result rather than null.
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return ret;
        }

        ret.setInfo(getInformationFromElement((Element) node));
        ret.setSummary(getSummaryFromElement((Element) node));

        return ret;
    }
}
