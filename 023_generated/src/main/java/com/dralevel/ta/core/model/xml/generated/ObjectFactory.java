package com.dralevel.ta.core.model.xml.generated;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.dralevel.ta.core.model.xml.generated
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _Id_QNAME = new QName("http://velravex.com/result/schemas", "Id");
    private static final QName _Des_QNAME = new QName("http://velravex.com/result/schemas", "Des");
    private static final QName _Exp_QNAME = new QName("http://velravex.com/result/schemas", "Exp");
    private static final QName _Rec_QNAME = new QName("http://velravex.com/result/schemas", "Rec");
    private static final QName _Txt_QNAME = new QName("http://velravex.com/result/schemas", "Txt");
    /**
     * Ev, Lft, Top, Wd and Ht carry xs:integer content and are built as BigInteger elements; the
     * other names carry strings.
     */
    private static final QName _Ev_QNAME = new QName("http://velravex.com/result/schemas", "Ev");
    private static final QName _Lft_QNAME = new QName("http://velravex.com/result/schemas", "Lft");
    private static final QName _Top_QNAME = new QName("http://velravex.com/result/schemas", "Top");
    private static final QName _Wd_QNAME = new QName("http://velravex.com/result/schemas", "Wd");
    private static final QName _Ht_QNAME = new QName("http://velravex.com/result/schemas", "Ht");
    private static final QName _Src_QNAME = new QName("http://velravex.com/result/schemas", "Src");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.dralevel.ta.core.model.xml.generated
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link XML_Results }
     *
     * @return XML_Results
     */
    public XML_Results createXML_Results() {
        // JAXB finds this class through @XmlRegistry and may call these methods while
        // unmarshalling. Each call returns a new, empty object: optional fields are null, and list
        // fields stay null until their getter is first called.
        return new XML_Results();
    }

    /**
     * Create an instance of {@link XML_Result }
     *
     * @return XML_Result
     */
    public XML_Result createXML_Result() {
        return new XML_Result();
    }

    /**
     * Create an instance of {@link XML_Reduce }
     *
     * @return XML_Reduce
     */
    public XML_Reduce createXML_Reduce() {
        return new XML_Reduce();
    }

    /**
     * Create an instance of {@link XML_RunConfigs }
     *
     * @return XML_RunConfigs
     */
    public XML_RunConfigs createXML_RunConfigs() {
        return new XML_RunConfigs();
    }

    /**
     * Create an instance of {@link XML_RunConfig }
     *
     * @return XML_RunConfig
     */
    public XML_RunConfig createXML_RunConfig() {
        return new XML_RunConfig();
    }

    /**
     * Create an instance of {@link XML_Projects }
     *
     * @return XML_Projects
     */
    public XML_Projects createXML_Projects() {
        return new XML_Projects();
    }

    /**
     * Create an instance of {@link XML_Project }
     *
     * @return XML_Project
     */
    public XML_Project createXML_Project() {
        return new XML_Project();
    }

    /**
     * Create an instance of {@link XML_Entities }
     *
     * @return XML_Entities
     */
    public XML_Entities createXML_Entities() {
        return new XML_Entities();
    }

    /**
     * Create an instance of {@link XML_Entity }
     *
     * @return XML_Entity
     */
    public XML_Entity createXML_Entity() {
        return new XML_Entity();
    }

    /**
     * Create an instance of {@link XML_Information }
     *
     * @return XML_Information
     */
    public XML_Information createXML_Information() {
        return new XML_Information();
    }

    /**
     * Create an instance of {@link XML_RunDetail }
     *
     * @return XML_RunDetail
     */
    public XML_RunDetail createXML_RunDetail() {
        return new XML_RunDetail();
    }

    /**
     * Create an instance of {@link XML_Iteration }
     *
     * @return XML_Iteration
     */
    public XML_Iteration createXML_Iteration() {
        return new XML_Iteration();
    }

    /**
     * Create an instance of {@link XML_Initial }
     *
     * @return XML_Initial
     */
    public XML_Initial createXML_Initial() {
        return new XML_Initial();
    }

    /**
     * Create an instance of {@link XML_TestCase }
     *
     * @return XML_TestCase
     */
    public XML_TestCase createXML_TestCase() {
        return new XML_TestCase();
    }

    /**
     * Create an instance of {@link XML_TestObjective }
     *
     * @return XML_TestObjective
     */
    public XML_TestObjective createXML_TestObjective() {
        return new XML_TestObjective();
    }

    /**
     * Create an instance of {@link XML_Step }
     *
     * @return XML_Step
     */
    public XML_Step createXML_Step() {
        return new XML_Step();
    }

    /**
     * Create an instance of {@link XML_Final }
     *
     * @return XML_Final
     */
    public XML_Final createXML_Final() {
        return new XML_Final();
    }

    /**
     * Create an instance of {@link XML_Field }
     *
     * @return XML_Field
     */
    public XML_Field createXML_Field() {
        return new XML_Field();
    }

    /**
     * Create an instance of {@link XML_TestSuiteSummary }
     *
     * @return XML_TestSuiteSummary
     */
    public XML_TestSuiteSummary createXML_TestSuiteSummary() {
        return new XML_TestSuiteSummary();
    }

    /**
     * Create an instance of {@link XML_TestModuleSummary }
     *
     * @return XML_TestModuleSummary
     */
    public XML_TestModuleSummary createXML_TestModuleSummary() {
        return new XML_TestModuleSummary();
    }

    /**
     * Create an instance of {@link XML_KnownBugSummary }
     *
     * @return XML_KnownBugSummary
     */
    public XML_KnownBugSummary createXML_KnownBugSummary() {
        return new XML_KnownBugSummary();
    }

    /**
     * Create an instance of {@link XML_Bug }
     *
     * @return XML_Bug
     */
    public XML_Bug createXML_Bug() {
        return new XML_Bug();
    }

    /**
     * Create an instance of {@link XML_MarkedLine }
     *
     * @return XML_MarkedLine
     */
    public XML_MarkedLine createXML_MarkedLine() {
        return new XML_MarkedLine();
    }

    /**
     * Create an instance of {@link XML_Objectives }
     *
     * @return XML_Objectives
     */
    public XML_Objectives createXML_Objectives() {
        return new XML_Objectives();
    }

    /**
     * Create an instance of {@link XML_Objective }
     *
     * @return XML_Objective
     */
    public XML_Objective createXML_Objective() {
        return new XML_Objective();
    }

    /**
     * Create an instance of {@link XML_SubResultSummary }
     *
     * @return XML_SubResultSummary
     */
    public XML_SubResultSummary createXML_SubResultSummary() {
        return new XML_SubResultSummary();
    }

    /**
     * Create an instance of {@link XML_InitialSummary }
     *
     * @return XML_InitialSummary
     */
    public XML_InitialSummary createXML_InitialSummary() {
        return new XML_InitialSummary();
    }

    /**
     * Create an instance of {@link XML_FinalSummary }
     *
     * @return XML_FinalSummary
     */
    public XML_FinalSummary createXML_FinalSummary() {
        return new XML_FinalSummary();
    }

    /**
     * Create an instance of {@link XML_TestCaseSummary }
     *
     * @return XML_TestCaseSummary
     */
    public XML_TestCaseSummary createXML_TestCaseSummary() {
        return new XML_TestCaseSummary();
    }

    /**
     * Create an instance of {@link XML_TestCaseResults }
     *
     * @return XML_TestCaseResults
     */
    public XML_TestCaseResults createXML_TestCaseResults() {
        return new XML_TestCaseResults();
    }

    /**
     * Create an instance of {@link XML_TestCaseResult }
     *
     * @return XML_TestCaseResult
     */
    public XML_TestCaseResult createXML_TestCaseResult() {
        return new XML_TestCaseResult();
    }

    /**
     * Create an instance of {@link XML_Action }
     *
     * @return XML_Action
     */
    public XML_Action createXML_Action() {
        return new XML_Action();
    }

    /**
     * Create an instance of {@link XML_Arguments }
     *
     * @return XML_Arguments
     */
    public XML_Arguments createXML_Arguments() {
        return new XML_Arguments();
    }

    /**
     * Create an instance of {@link XML_Argument }
     *
     * @return XML_Argument
     */
    public XML_Argument createXML_Argument() {
        return new XML_Argument();
    }

    /**
     * Create an instance of {@link XML_Checks }
     *
     * @return XML_Checks
     */
    public XML_Checks createXML_Checks() {
        return new XML_Checks();
    }

    /**
     * Create an instance of {@link XML_Check }
     *
     * @return XML_Check
     */
    public XML_Check createXML_Check() {
        return new XML_Check();
    }

    /**
     * Create an instance of {@link XML_Messages }
     *
     * @return XML_Messages
     */
    public XML_Messages createXML_Messages() {
        return new XML_Messages();
    }

    /**
     * Create an instance of {@link XML_Message }
     *
     * @return XML_Message
     */
    public XML_Message createXML_Message() {
        return new XML_Message();
    }

    /**
     * Create an instance of {@link XML_ScreenShots }
     *
     * @return XML_ScreenShots
     */
    public XML_ScreenShots createXML_ScreenShots() {
        return new XML_ScreenShots();
    }

    /**
     * Create an instance of {@link XML_ScreenShot }
     *
     * @return XML_ScreenShot
     */
    public XML_ScreenShot createXML_ScreenShot() {
        return new XML_ScreenShot();
    }

    /**
     * Create an instance of {@link XML_Image }
     *
     * @return XML_Image
     */
    public XML_Image createXML_Image() {
        return new XML_Image();
    }

    /**
     * Create an instance of {@link XML_CheckStats }
     *
     * @return XML_CheckStats
     */
    public XML_CheckStats createXML_CheckStats() {
        return new XML_CheckStats();
    }

    /**
     * Create an instance of {@link XML_ErrWarnStats }
     *
     * @return XML_ErrWarnStats
     */
    public XML_ErrWarnStats createXML_ErrWarnStats() {
        return new XML_ErrWarnStats();
    }

    /**
     * Create an instance of {@link XML_PicCheckStats }
     *
     * @return XML_PicCheckStats
     */
    public XML_PicCheckStats createXML_PicCheckStats() {
        return new XML_PicCheckStats();
    }

    /**
     * Create an instance of {@link XML_TMStats }
     *
     * @return XML_TMStats
     */
    public XML_TMStats createXML_TMStats() {
        return new XML_TMStats();
    }

    /**
     * Create an instance of {@link XML_TCStats }
     *
     * @return XML_TCStats
     */
    public XML_TCStats createXML_TCStats() {
        return new XML_TCStats();
    }

    /**
     * Create an instance of {@link XML_TriggeredAction }
     *
     * @return XML_TriggeredAction
     */
    public XML_TriggeredAction createXML_TriggeredAction() {
        return new XML_TriggeredAction();
    }

    /**
     * Create an instance of {@link XML_Abort }
     *
     * @return XML_Abort
     */
    public XML_Abort createXML_Abort() {
        return new XML_Abort();
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;String&gt;</code>{@code }{@link JAXBElement }
     * <code>&lt;</code>{@link String }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Id")
    public JAXBElement<String> createId(String value) {
        // Wraps a string in the global Id element. The null scope marks a global declaration, so
        // the element is the same wherever it appears; XML_Check binds its id field to this same
        // element name. A null value gives an element whose isNil() is true.
        return new JAXBElement<>(_Id_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;String&gt;</code>{@code }{@link JAXBElement }
     * <code>&lt;</code>{@link String }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Des")
    public JAXBElement<String> createDes(String value) {
        // Des is the element name XML_Check maps to its description field; the field there holds a
        // plain String rather than a JAXBElement.
        return new JAXBElement<>(_Des_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;String&gt;</code>{@code }{@link JAXBElement }
     * <code>&lt;</code>{@link String }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Exp")
    public JAXBElement<String> createExp(String value) {
        // Exp is the element name XML_Check maps to its expected field.
        return new JAXBElement<>(_Exp_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;String&gt;</code>{@code }{@link JAXBElement }
     * <code>&lt;</code>{@link String }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Rec")
    public JAXBElement<String> createRec(String value) {
        // Rec is the element name XML_Check maps to its recorded field.
        return new JAXBElement<>(_Rec_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;String&gt;</code>{@code }{@link JAXBElement }
     * <code>&lt;</code>{@link String }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Txt")
    public JAXBElement<String> createTxt(String value) {
        // Txt is the element XML_Abort binds to its required text field.
        return new JAXBElement<>(_Txt_QNAME, String.class, null, value);
    }

    /**
     * Create an instance of {@link XML_Link }
     *
     * @param value
     * @return XML_Link
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Lnk")
    public XML_Link createXML_Link(String value) {
        return new XML_Link(value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;</code>{@link BigInteger }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Ev")
    public JAXBElement<BigInteger> createEv(BigInteger value) {
        // xs:integer has no upper bound, so BigInteger holds any value read from the document
        // without overflow. Range limits only apply once a caller narrows it to int or long.
        return new JAXBElement<>(_Ev_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;</code>{@link BigInteger }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Lft")
    public JAXBElement<BigInteger> createLft(BigInteger value) {
        // Lft, Top, Wd and Ht follow the pattern of createEv and differ only in the QName
        // constant. The constant and the annotation name must be edited together.
        return new JAXBElement<>(_Lft_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;</code>{@link BigInteger }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Top")
    public JAXBElement<BigInteger> createTop(BigInteger value) {
        return new JAXBElement<>(_Top_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;</code>{@link BigInteger }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Wd")
    public JAXBElement<BigInteger> createWd(BigInteger value) {
        return new JAXBElement<>(_Wd_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;</code>{@link BigInteger }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Ht")
    public JAXBElement<BigInteger> createHt(BigInteger value) {
        return new JAXBElement<>(_Ht_QNAME, BigInteger.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }
     * <code>&lt;String&gt;</code>{@code }{@link JAXBElement }
     * <code>&lt;</code>{@link String }<code>&gt;</code>
     *
     * @param value
     * @return JAXBElement
     */
    @XmlElementDecl(namespace = "http://velravex.com/result/schemas", name = "Src")
    public JAXBElement<String> createSrc(String value) {
        // Src is a string element like Id; a null value again yields a nil JAXBElement.
        return new JAXBElement<>(_Src_QNAME, String.class, null, value);
    }

}
