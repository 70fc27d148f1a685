/*
 * Fetches report rows for one entity type under a parent entity from a server-side row query
 * session, and renders them as HTML for a pane, for a single-file report or for dashboard panels,
 * or as table model data. Every rendering path first calls getRows. It sends a "row query" message
 * carrying the main field conditions, the optional sub-report conditions and the filters, then
 * parses the reply into Row objects cached by row number, TOC groups, statistics and the total
 * count. The render methods then read only from that shared cache and state, so the rows of a page
 * must be fetched before its body is written. Setting the main row condition clears the cache and
 * the statistics so that the next fetch starts a new query, and dispose ends the server session.
 */
package com.dralevel.ta.reporting.model;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.FormattedText;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entitytype.resources.EntityTypeResourceLoader;
import com.dralevel.ta.common.services.DBServices;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.core.utils.parser.ActionLineReader;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.reporting.ReportUtils;
import com.dralevel.ta.reporting.model.rowsupport.FieldCondition;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfile_main;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfile_sub;
import com.dralevel.ta.reporting.model.rowsupport.RowCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("unused")
public class RowClient
{
	/**
	 * Entity whose server, project and id scope the query, and whose name or path is printed in
	 * the header.
	 */
	protected Entity parent;
	/**
	 * Supplies the report page size and the paging window size; when it is null, both read as 0.
	 */
	protected BaseConfig abtInstance = null;

	private ReportProfile_main main = null;
	private ReportProfile_main relatedReport = null;
	private ReportProfile_sub subProfile = null;
	/**
	 * Rows keyed by the row number the server assigned, starting at 1; fetches fill it and every
	 * render method reads from it.
	 */
	Map<Integer, Row> rowCache = new HashMap<>();
	/**
	 * Flat list of collapse flags written by saveCollapseStatus and read back by position in
	 * revertCollapseStatus.
	 */
	List<Boolean> listStatusCollapse = new ArrayList<>();
	/**
	 * Cache keys of the rows whose flags were saved, so the revert visits exactly those rows even
	 * after later fetches add more rows to the cache.
	 */
	private final List<Integer> savedRowKeys = new ArrayList<>();
	/**
	 * True until a fetch succeeds, and again after setMainRowCondition; while true, the request
	 * says new 1 and carries no exclude list.
	 */
	boolean isNewRequest = true;
    /**
     * Total number of report rows; it stays null until a reply carries a count line.
     */
    private Integer totalCount = null;
	int sizeSub;

    int caretPosition = 0;

    /**
     * Identifies this client's query session on the server, both in every row query and in the
     * delete sent by closeRowServer.
     */
    private String sessionId;
    private RowCondition mainRowCondition;
    private RowCondition subRowCondition;
    private String mainFilter;
    private String subFilter;
    private String subFilter2;
    private String subSettings;
    private EntityType type;

	/**
	 * Report-wide statistics, built from the stats lines that arrive before any valid main row.
	 */
	private RowStatistics_client mainStats;
	/**
	 * Table-of-contents groups taken from toc lines; the list is re-sorted after every fetch.
	 */
	private List<RowGroup_client> toc;
    private boolean isCollapsedTOC = false;
    private boolean isCollapsedReportDetail = false;

	/**
	 * Resolves the entity type by looking up the trimmed type name of the main profile in the
	 * server's entity cache, and draws a fresh unique session id for the query session.
	 */
	public RowClient(Entity p, ReportProfile_main m, BaseConfig pAbtInstance)
	{
		main = m;
        parent = p;
		this.abtInstance = pAbtInstance;
		type = (EntityType) p.getServer().getEntityService().findEntityInCache(p.getTypes().tEntitytype, p.getTypes().pServer, m.getEntityTypeName().trim());
		sessionId = CoreUtils.uniqueid();
	}

    public String getReportPageAsHTML_pane(String reportName, String reportDate, int page, float percentZoom, int numOfRecordPerPage)
    {
        int startRow = 0;
        int endRow = 0;
        if (abtInstance != null) {
        	if (numOfRecordPerPage != -1) {
	            // Example: page 3 with 20 records per page gives rows 41 to 60, which is a count
	            // of 20; a value of -1 asks for rows 1 to 999999.
	            startRow = (page - 1) * numOfRecordPerPage + 1;
	            endRow = startRow + numOfRecordPerPage - 1;
        	}
        	else {
        		startRow = 1;
 	            endRow = 999999;
        	}
        }

        // getRows returns null when there is no reply, no total count, or a row of the range is
        // not cached; the page then renders as an empty string.
        if ( getRows(startRow, endRow-startRow+1) == null) {
        	return "";
        }
        FormattedText.setTADisplayMode();
    	FormattedText ft = new FormattedText(true, defTagWidth);
    	ft.percentZoom = percentZoom;
    	ft.setReporting(true);
		ft.start();

		addHeader(ft, reportName, reportDate, page);
		ft.stripe();

		// The table of contents appears only above the first page.
		if (page == 1 && toc != null && !toc.isEmpty()) {
			addTOC(ft);
		}

		addPageBody(ft, reportDate, page);
		// The footer adds the bottom paging bar under the same conditions as the top one, apart
		// from the pane check.
		addFooter(ft, page);
		ft.end();

		return ft.toString();
    }

    public String getReportPageAsHTMLFile(String reportName, String reportDate)
    {

        // we get the first page to calculate the totals
        int ps = 0;
        if (abtInstance != null) {
        	ps = abtInstance.getReportPageSize();
        }

        getRows(1, ps);

        // Ceiling division: 120 rows with a page size of 50 gives (120 + 49) / 50 = 3 pages. The
        // first fetch above is what fills totalCount for this.
        int pageCount = (totalCount + ps - 1) / ps;

        // expand all sections so the whole report is written
        saveCollapseStatus();
        // The saved flags are read back by position, so saving has to happen before this call
        // overwrites them.
        setValueCollapseStatus(false);

        FormattedText.setBrowserDisplayMode();
        FormattedText ft = new FormattedText(false, 150);
        ft.setReporting(true);
        ft.start();
		addHeader(ft, reportName, reportDate, 1);
		ft.stripe();

		if (toc != null && !toc.isEmpty()) {
			addTOC(ft);
		}

		addPageBody(ft, reportDate, 1);
        // Each later page is fetched into the cache before addPageBody runs, because addPageBody
        // renders only the cached rows of that page's range; all pages go into the same
        // FormattedText.
        for (int page = 2; page <= pageCount; page++) {
             int startRow = (page - 1) * ps + 1;
             int endRow = startRow + ps - 1;
             getRows(startRow, endRow);
			 addPageBody(ft, reportDate, page);
        }

        ft.end();
        // restore the saved collapse states
        revertCollapseStatus();
        return ft.toString();
    }


    /**
     * Dashboard counterpart of the pane page. It uses browser display mode, and every collapsible
     * element id is suffixed with the UID, so several panels can sit on one page without sharing
     * ids.
     */
    public String getReportForDashboard(String panelId,String reportName, String reportDate, int pageNumber, int numRowsPerPage, String UID)
    {
        int startRow = 0;
        int endRow = 0;
        if (abtInstance != null) {
        	if (numRowsPerPage != -1) {
	            startRow = (pageNumber - 1) * numRowsPerPage + 1;
	            endRow = startRow + numRowsPerPage - 1;
        	}
        	else {
        		startRow = 1;
 	            endRow = 999999;
        	}
        }

        // Same range arithmetic as the pane page: page 2 with 25 rows per page asks for rows 26 to
        // 50.
        if ( getRows(startRow, endRow-startRow+1) == null) {
        	return "";
        }
        FormattedText.setBrowserDisplayMode();
		FormattedText ft = new FormattedText(false, 150);
        ft.setReporting(true);
        ft.start();

		addHeaderForDashBoard(ft, panelId,reportDate, pageNumber, UID);
		ft.stripe();

		// pageNumber < 2 limits the table of contents to the first page.
		if (toc != null && !toc.isEmpty() && pageNumber < 2 ) {
			addTOCForDashboard(ft, UID);
		}

		addPageBodyForDashBoard(ft, reportName, reportDate, pageNumber, UID);
		addFooterForDashboard(ft, panelId, pageNumber, UID);
		ft.end();
		return ft.toString();
    }
    public final static int defTagWidth = 125;

    /**
     * Writes a collapsible section: a main line that toggles the div with id TOC and, only when
     * the section is expanded, a table in which each group renders its own entry. In pane mode an
     * extra first row labels the page column.
     */
    private void addTOC(FormattedText ft)
    {
    	ft.newLine();

    	ft.printMainLine(Resource.getString("GROUPS_IN_THIS_REPORT").toUpperCase(), TOC, !isCollapsedTOC);

    	ft.addHTMLText("<div id=\"" + TOC + "\">");
    	if(!isCollapsedTOC) {

    		ft.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" style=\"font-style: normal; font-size: 12;\">");

    		if (ft.isPane())
    		{
    			ft.addHTMLText(String.format("<tr><td>&nbsp;</td><td>%s</td></tr>", Resource.getString("PAGE")));
	    	}

	    	for (RowGroup_client group : toc)
	    	{
	    		group.toTocHTMLNewStyle(mainRowCondition, ft, abtInstance);
	    	}

            ft.addHTMLText("</table>\n");
    	}
    	ft.addHTMLText("</div>");
        ft.newLine();
    	ft.stripe();
        ft.newLine();
    }


    /**
     * Same layout as addTOC, but the toggle and the div use the id TOC + "_" + UID; for UID "p1"
     * that is "TOC_p1".
     */
    private void addTOCForDashboard(FormattedText ft, String UID)
    {
    	ft.newLine();

    	ft.printMainLine(Resource.getString("GROUPS_IN_THIS_REPORT").toUpperCase(), TOC + "_" + UID, !isCollapsedTOC);

    	ft.addHTMLText("<div id=\"" + TOC + "_" + UID + "\">");
    	if (!isCollapsedTOC) {

    		ft.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" style=\"font-style: normal; font-size: 12;\">");

    		if (ft.isPane())
    		{
    			ft.addHTMLText(String.format("<tr><td>&nbsp;</td><td>%s</td></tr>", Resource.getString("PAGE")));
	    	}

	    	for (RowGroup_client group : toc) {
	    		group.toTocHTMLNewStyle(mainRowCondition, ft, abtInstance);
	    	}

            ft.addHTMLText("</table>\n");
    	}
    	ft.addHTMLText("</div>");
        ft.newLine();
    	ft.stripe();
        ft.newLine();
    }

    /**
     * Builds the table of contents as a standalone pane-mode fragment; it returns an empty string
     * until a fetch has produced groups. Unlike addTOC, it starts without a newline and its table
     * has no font style.
     */
    public String TOCToString()
    {
    	if (toc == null) {
			return "";
		}

    	FormattedText ftTOC = new FormattedText(true);

    	ftTOC.printMainLine(Resource.getString("GROUPS_IN_THIS_REPORT").toUpperCase(), TOC, !isCollapsedTOC);
    	
    	ftTOC.addHTMLText("<div id=\"" + TOC + "\">");
    	if (!isCollapsedTOC) {

    		ftTOC.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" >");
    		if (ftTOC.isPane()) {
    			ftTOC.addHTMLText(String.format("<tr><td>&nbsp;</td><td>%s</td></tr>", Resource.getString("PAGE")));
	    	}

	    	for (RowGroup_client group : toc) {
	    		group.toTocHTMLNewStyle(mainRowCondition, ftTOC, abtInstance);
	    	}
            ftTOC.addHTMLText("</table>\n");
    	}
    	 ftTOC.addHTMLText("</div>");
    	ftTOC.newLine();
    	ftTOC.stripe();
    	ftTOC.newLine();

		return ftTOC.toString();
    }

    /**
     * Renders the report-detail section of one page in pane mode from rows that are already
     * cached. totalCount must be set and every row of the page must be in the cache. Unlike
     * addPageBody, it decides the sub-row layout by scanning the page's rows.
     */
    public String ReportDetailToString(int page)
    {
        FormattedText ftReportDetail = new FormattedText(true);
        int rpSize = 0;
        if (abtInstance != null) {
        	rpSize = abtInstance.getReportPageSize();
        }

    	int startRow = (page - 1) * rpSize + 1;
		// Clipped to the total: page 3 with 50-row pages and 120 rows ends at 120, not at 150.
		int endRow = Math.min(startRow + rpSize - 1, totalCount);

		ftReportDetail.printMainLine(Resource.getString("REPORT_DETAIL").toUpperCase(), Report_Detail, !isCollapsedReportDetail);

		ftReportDetail.addHTMLText("<div id=\"" + Report_Detail + "\">");

		if (!isCollapsedReportDetail && mainRowCondition.isNameShown()) {

	        ftReportDetail.addHTMLText("<table class=\"REPORTING_TABLE\" style=\"border:1px; border-style:solid\" width=\"100%\"><tr><td>");
			ftReportDetail.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" width=\"100%\">");
	        // field headers
	        String sType = main.getEntityTypeName();
	        addTableHeader(ftReportDetail, sType, mainRowCondition, "#808080");

	        // rows
	        boolean bHaveSubRow = false;
	        // If any row of the range has at least one sub row, the sub-row layout is used for
	        // every row on the page.
	        for (int i = startRow; i <= endRow; i++) {
	            Row row = rowCache.get(i);
				if ( row.getSubRows() != null && row.getSubRows().size() >0) {
					bHaveSubRow = true;
					break;
				}
	        }

	        for (int i = startRow; i <= endRow; i++) {
	            Row row = rowCache.get(i);
	            row.toHTML_NewStyle(ftReportDetail, i, bHaveSubRow);
	        }
	        ftReportDetail.addHTMLText("</table>\n");
	        ftReportDetail.addHTMLText("</td></tr></table>\n");
		}
        ftReportDetail.addHideLinkHTML("</div>");
        return ftReportDetail.toString();

    }

    /**
     * Prints tagged fields: the project, the report date and the row count, labelled with the
     * sentence-cased plural of the localized type name. For a parent that is not top level, it
     * adds the parent labelled by its localized type: a folder by its path from the project, any
     * other entity by its name.
     */
    private void addHeader(FormattedText ft, String reportName, String reportDate, int page)
    {
    	ft.newLine();
    	ft.printTagged(Resource.getString("CAPTION_LABEL_PROJECT"),  parent.getProject().getName());
    	ft.printTagged(Resource.getString("REPORT_DATE") + ":", reportDate);

        String typeNameDescription = "";
    	// The count line appears only once a reply has supplied a total.
    	if (totalCount != null) {
            typeNameDescription = EntityTypeResourceLoader.getInstance().getString(type.getName());
            ft.printTagged(StringUtils.toSentenceCase(StringUtils.plural(typeNameDescription)) + ":", totalCount.toString());
    	}

        if (!parent.isTopLevel())
    	{
            typeNameDescription = EntityTypeResourceLoader.getInstance().getString(parent.getTypeName());
    		if (parent.isFolder()) {
                ft.printTagged(StringUtils.toSentenceCase(typeNameDescription) + ':', parent.getPath(parent.getTypes().tProject));
    		}
    		else {
                ft.printTagged(StringUtils.toSentenceCase(typeNameDescription) + ':', parent.getName());
    		}

    	}

        ft.endTaggedFields();
        int rpSize = 0;
        int pgSize = 0;
        if (abtInstance != null) {
        	rpSize = abtInstance.getReportPageSize();
        	pgSize = abtInstance.getPagingWindowSize();
        }
        // The top paging bar appears only in pane mode, only when the rows exceed one page and
        // only when the name column is shown.
        if (ft.isPane() && totalCount > rpSize && mainRowCondition.isNameShown()) {
        	ft.addPaging(totalCount, rpSize, pgSize, page);
        	ft.newLine();
        }
    }

    /**
     * Dashboard header. It labels with the raw type names rather than the localized ones, and it
     * adds UID-aware paging without the pane-mode check.
     */
    private void addHeaderForDashBoard(FormattedText ft, String panelId,String reportDate, int page, String UID)
    {
    	ft.newLine();
    	ft.printTagged(Resource.getString("CAPTION_LABEL_PROJECT"),  parent.getProject().getName());
    	ft.printTagged(Resource.getString("REPORT_DATE") + ":", reportDate);

    	if (totalCount != null) {
            ft.printTagged(StringUtils.toSentenceCase(StringUtils.plural(type.getName())) + ":", totalCount.toString());
    	}
        if (!parent.isTopLevel())
    	{
    		if (parent.isFolder()) {
                ft.printTagged(StringUtils.toSentenceCase(parent.getTypeName()) + ':', parent.getPath(parent.getTypes().tProject));
    		}
    		else {
                ft.printTagged(StringUtils.toSentenceCase(parent.getTypeName()) + ':', parent.getName());
    		}
    	}

        ft.endTaggedFields();
        int rpSize = 0;
        int pgSize = 0;
        if (abtInstance != null) {
        	rpSize = abtInstance.getReportPageSize();
        	pgSize = abtInstance.getPagingWindowSize();
        }

        if (totalCount > rpSize && mainRowCondition.isNameShown()) {
        	ft.addPagingForDashboard(panelId,totalCount, rpSize, pgSize, page, UID);
        	ft.newLine();
        }
    }

    /**
     * On page 1 it renders the main statistics first. It then writes the collapsible report-detail
     * section, with a header row and one line for each cached row of the page.
     */
    private void addPageBody(FormattedText ft, String reportDate, int page)
    {
    	int rpSize = 0;
        if (abtInstance != null) {
        	rpSize = abtInstance.getReportPageSize();
        }
    	// Row numbers start at 1: with a page size of 50, page 1 covers rows 1 to 50 and page 3 of
    	// 120 rows covers rows 101 to 120.
    	int startRow = (page - 1) * rpSize + 1;
		int endRow = Math.min(startRow + rpSize - 1, totalCount);
		if (page == 1 && mainStats != null) {
			mainStats.toHTML_NewStyle(ft, null, getType().getName());
		    ft.stripe();
		    ft.newLine();
		}

		ft.printMainLine(Resource.getString("REPORT_DETAIL").toUpperCase(), Report_Detail, !isCollapsedReportDetail);
        ft.newLine();
		ft.addHTMLText("<div id=\"" + Report_Detail + "\">");

		if (!isCollapsedReportDetail && mainRowCondition.isNameShown()) {
	        ft.addHTMLText("<table class=\"REPORTING_TABLE\" style=\"border:0px; border-style:solid\" width=\"1024\"><tr><td>");
			ft.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" width=\"1024\" cellpadding=\"1\" cellspacing=\"0\" style=\"font-style: normal; font-size: 12;\">");
	        // field headers
	        String sType = main.getEntityTypeName();
	        addTableHeader(ft, sType, mainRowCondition, "#808080");

	        // rows
	        boolean bHaveSubRow = false;
	        // The sub-row layout is chosen whenever a sub-report profile is set, even if the rows
	        // of this page have no sub rows.
	        if(subProfile != null) {
				bHaveSubRow = true;
	        }
	        for (int i = startRow; i <= endRow; i++) {
	            // Each row number in the range must already be cached; the row renders itself and
	            // receives its number.
	            Row row = rowCache.get(i);
	            row.toHTML_NewStyle(ft, i, bHaveSubRow);
	        }
	        ft.addHTMLText("</table>\n");
	        ft.addHTMLText("</td></tr></table>\n");
		}
		ft.addHTMLText("</div>");
    }

    /**
     * Dashboard version of addPageBody. It uses UID-suffixed ids and dashboard renderers for the
     * statistics and the rows.
     */
    private void addPageBodyForDashBoard(FormattedText ft, String reportName, String reportDate, int page, String UID)
    {
    	int rpSize = 0;
        if (abtInstance != null) {
        	rpSize = abtInstance.getReportPageSize();
        }
    	int startRow = (page - 1) * rpSize + 1;
		int endRow = Math.min(startRow + rpSize - 1, totalCount);
		if (page == 1 && mainStats != null) {
			mainStats.toHTML_NewStyle_Dashboard(ft, null, getType().getName(), UID);
		    ft.stripe();
		    ft.newLine();
		}

		ft.printMainLine(Resource.getString("REPORT_DETAIL").toUpperCase(), Report_Detail + "_" + UID, !isCollapsedReportDetail);
        ft.newLine();
		ft.addHTMLText("<div id=\"" + Report_Detail + "_" + UID + "\">");

		if (!isCollapsedReportDetail && mainRowCondition.isNameShown()) {
			ft.addHTMLText("<table class=\"REPORTING_TABLE\" style=\"border:0px; border-style:solid\" width=\"1024\"><tr><td>");
			ft.addHTMLText("<table class=\"REPORTING_TABLE\" border=\"0\" width=\"1024\" cellpadding=\"1\" cellspacing=\"0\" style=\"font-style: normal; font-size: 12;\">");
			// The "entity id" field is left out of both the header and the rows, so the columns
			// stay aligned.
			List<String> excludedFields = Arrays.asList("entity id");

			// field headers
			String sType = main.getEntityTypeName();
	        addTableHeaderForDashboard(ft, sType, mainRowCondition, "#808080", excludedFields);
			// rows
			boolean bHaveSubRow = false;
			if(subProfile != null) {
				bHaveSubRow = true;
			}
			for (int i = startRow; i <= endRow; i++) {
				Row row = rowCache.get(i);
				row.toHTMLNewStyleDashBoard(ft, i, bHaveSubRow, UID, excludedFields);
			}
			ft.addHTMLText("</table>\n");
			ft.addHTMLText("</td></tr></table>\n");
		}
		ft.addHTMLText("</div>");
    }

	/**
	 * Emits one header row for the shown fields, in condition order. The width comes from the
	 * subreport width map keyed by caption, with a default of 150. The first shown column is
	 * left-aligned with no width, and the column of the last shown field not named "name" is
	 * right-aligned unless that field is named "url".
	 */
	public static void addTableHeader(FormattedText ft, String sType, RowCondition rowCondition, String bgcolor)
	{
		Map<String, Integer> map_WidthColumn = ReportUtils.getMap_WidthColumn_SubReport();
		ft.addHTMLText("<tr bgcolor=" + bgcolor + ">");
		String lastFieldName = getLastFieldonTable(rowCondition);
		boolean isFirstCol = true;
		int width = 150;

		for (FieldCondition fc : rowCondition.getFieldConditions()) {
			width = 150;
			if(map_WidthColumn.containsKey(fc.getFieldCaption()))
				width = map_WidthColumn.get(fc.getFieldCaption());
			if (fc.isShown())
            {
				if(isFirstCol)
				{
					ft.addHTMLText("<th align=left>" + fc.getFieldCaption() + "</th>");
					isFirstCol = false;
				}
				else if(lastFieldName.equals(fc.getFieldName()) && !"url".equals(fc.getFieldName())){
					ft.addHTMLText("<th align=right style=\"width:" + width + "\">" + fc.getFieldCaption() + "</th>");
				}
				else{
					ft.addHTMLText("<th align=left style=\"width:" + width + "\">" + fc.getFieldCaption() + "</th>");
				}
            }
		}
		ft.addHTMLText("</tr>");
	}

	/**
	 * Same as addTableHeader, except that fields named in excludedFields are skipped and can never
	 * become the first column; lastFieldName is still worked out without that exclusion.
	 */
	public static void addTableHeaderForDashboard(FormattedText ft, String sType, RowCondition rowCondition, String bgcolor, List<String> excludedFields)
	{
		Map<String, Integer> map_WidthColumn = ReportUtils.getMap_WidthColumn_SubReport();
		ft.addHTMLText("<tr bgcolor=" + bgcolor + ">");
		String lastFieldName = getLastFieldonTable(rowCondition);
		boolean isFirstCol = true;
		int width = 150;

		for (FieldCondition fc : rowCondition.getFieldConditions()) {
			width = 150;
			if(map_WidthColumn.containsKey(fc.getFieldCaption()))
				width = map_WidthColumn.get(fc.getFieldCaption());
			if (fc.isShown() && !excludedFields.contains(fc.getFieldName()))
			{
				if(isFirstCol)
				{
					ft.addHTMLText("<th align=left>" + fc.getFieldCaption() + "</th>");
					isFirstCol = false;
				}
				else if(lastFieldName.equals(fc.getFieldName()) && !"url".equals(fc.getFieldName())){
					ft.addHTMLText("<th align=right style=\"width:" + width + "\">" + fc.getFieldCaption() + "</th>");
				}
				else{
					ft.addHTMLText("<th align=left style=\"width:" + width + "\">" + fc.getFieldCaption() + "</th>");
				}
			}
		}
		ft.addHTMLText("</tr>");
	}



	/**
	 * Header for a sub-report table. Group columns come first, ordered by key level 1 to n, where
	 * n comes from getTotalGroupField; the other shown fields follow. The default width is 50. A
	 * "name" caption becomes "ID" for test objective and test case types.
	 */
	public static void addTableHeader_Sub(FormattedText ft, String sType, RowCondition rowCondition, String bgcolor)
	{
		Map<String, Integer> map_WidthColumn = ReportUtils.getMap_WidthColumn_SubReport();
		int width = 50;

		ft.addHTMLText("<tr bgcolor=" + bgcolor + ">");

		int iGroupFields = getTotalGroupField(rowCondition);
		for (int i = 1; i <= iGroupFields; i++) {
			for (FieldCondition fc : rowCondition.getFieldConditions()) {
				if (fc.isGroup()) {
					if(fc.getKeyLevel() == i){
						width = 50;
						if(map_WidthColumn.containsKey(fc.getFieldCaption()))
							width = map_WidthColumn.get(fc.getFieldCaption());
						ft.addHTMLText("<th align=left style=\"width:" + width + "\">" + getFieldCaption(fc, sType) + "</th>");
					}
				}
			}
		}

		for (FieldCondition fc : rowCondition.getFieldConditions()) {
			// Group fields already emitted above are skipped. A group field whose key level lies
			// beyond the unbroken run of levels is handled as an ordinary field and shown if
			// isShown is true.
			if (fc.isGroup() && fc.getKeyLevel() <= iGroupFields) {
				continue;
			}

			if (fc.isShown())
            {
				width = 50;
				if(map_WidthColumn.containsKey(fc.getFieldCaption()))
					width = map_WidthColumn.get(fc.getFieldCaption());
				ft.addHTMLText("<th align=left style=\"width:" + width + "\">" + getFieldCaption(fc, sType) + "</th>");

            }
		}
		ft.addHTMLText("</tr>");
	}

	/**
	 * Differs from addTableHeader_Sub only in its second pass, which drops every group field,
	 * whatever its level, as well as every field named in excludedFields.
	 */
	public static void addTableHeaderSub(FormattedText ft, String sType, RowCondition rowCondition, String bgcolor, List<String> excludedFields)
	{
		Map<String, Integer> mapWidthColumn = ReportUtils.getMap_WidthColumn_SubReport();
		int width = 50;

		ft.addHTMLText("<tr bgcolor=" + bgcolor + ">");

		int iGroupFields = getTotalGroupField(rowCondition);
		for (int i = 1; i <= iGroupFields; i++) {
			for (FieldCondition fc : rowCondition.getFieldConditions()) {
				if (fc.isGroup()) {
					if(fc.getKeyLevel() == i){
						width = 50;
						if(mapWidthColumn.containsKey(fc.getFieldCaption()))
							width = mapWidthColumn.get(fc.getFieldCaption());
						ft.addHTMLText("<th align=left style=\"width:" + width + "\">" + getFieldCaption(fc, sType) + "</th>");
					}
				}
			}
		}

		for (FieldCondition fc : rowCondition.getFieldConditions()) {
			if (!fc.isGroup() && !excludedFields.contains(fc.getFieldName()) && fc.isShown())
            {
				width = 50;
				if(mapWidthColumn.containsKey(fc.getFieldCaption()))
					width = mapWidthColumn.get(fc.getFieldCaption());
				ft.addHTMLText("<th align=left style=\"width:" + width + "\">" + getFieldCaption(fc, sType) + "</th>");
            }
		}
		ft.addHTMLText("</tr>");
	}


	/**
	 * Both the type and the caption are compared without regard to case; every other caption
	 * passes through unchanged.
	 */
	private static String getFieldCaption(FieldCondition fc, String type)
	{
		if((type.equalsIgnoreCase("test objective") || type.equalsIgnoreCase("test case"))
		&& fc.getFieldCaption().equalsIgnoreCase("name")){
			return "ID";
		}
		else
			return fc.getFieldCaption();
	}

	/**
	 * Counts the key levels, from 1 upward, that have a group field, and stops at the first gap.
	 * For example, group fields at levels 1, 2 and 4 make getGroupfield return 3; levels 1 and 2
	 * are found and level 3 is missing, so the result is 2. Several fields on one level count
	 * once.
	 */
	public static int getTotalGroupField(RowCondition rowCondition)
	{
		int iGroupFiels = getGroupfield(rowCondition);
		int iResult = 0;
		for(int i =1 ; i<= iGroupFiels; i++)
		{
			boolean bBreak = true;
			for (FieldCondition fc : rowCondition.getFieldConditions()) {
				if (fc.isGroup()) {
					if(fc.getKeyLevel() == i){
						iResult++;
						bBreak = false;
						break;
					}
				}
			}
			if(bBreak)
			{
				return iResult;
			}
		}
		return iResult;
	}

	/**
	 * Number of group fields, which serves as the upper bound on the levels that
	 * getTotalGroupField checks.
	 */
	private static int getGroupfield(RowCondition rowCondition)
	{
		int iGroupFiels = 0;
		for (FieldCondition fc : rowCondition.getFieldConditions()) {
				if (fc.isGroup()) {
					iGroupFiels++;
				}
		}
		return iGroupFiels;
	}

	/**
	 * Name of the last shown field not named "name", in condition order; it is an empty string
	 * when there is none.
	 */
	public static String getLastFieldonTable(RowCondition rowCondition)
	{
		String lastFieldName = "";
		for (FieldCondition fc : rowCondition.getFieldConditions()) {
			if (fc.isShown() && !"name".equals(fc.getFieldName()))
			{
				lastFieldName = fc.getFieldName();
			}
		}
		return lastFieldName;
	}

	/**
	 * Like getLastFieldonTable, but it also ignores group fields.
	 */
	public static String getLastFieldonTableSub(RowCondition rowCondition)
	{
		String lastFieldName = "";
		for (FieldCondition fc : rowCondition.getFieldConditions()) {
			if (fc.isShown() && !"name".equals(fc.getFieldName()) && !fc.isGroup())
			{
				lastFieldName = fc.getFieldName();
			}
		}
		return lastFieldName;
	}

	/**
	 * Counts every shown field, including the group fields and the name field.
	 */
	public static int getNumFieldonTable(RowCondition rowCondition)
	{
		int count =0;
		for (FieldCondition fc : rowCondition.getFieldConditions()) {
			if (fc.isShown())
			{
				count++;
			}
		}
		return count;
	}

    /**
     * Writes the paging bar straight into ft when the rows exceed one page and the name column is
     * shown. The returned string comes from the separate ftFooter, which nothing writes into here.
     */
    private String addFooter(FormattedText ft, int page)
    {
        FormattedText ftFooter = new FormattedText(true, defTagWidth);
        int rpSize = 0;
        int pgSize = 0;
        if (abtInstance != null) {
        	rpSize = abtInstance.getReportPageSize();
        	pgSize = abtInstance.getPagingWindowSize();
        }

        if (totalCount > rpSize && mainRowCondition.isNameShown()) {
        	ft.addPaging(totalCount, rpSize, pgSize, page);
        	ft.newLine();
        }
        return ftFooter.toString();
    }

    private String addFooterForDashboard(FormattedText ft, String panelId, int page, String UID)
    {
        FormattedText ftFooter = new FormattedText(true, defTagWidth);
        int rpSize = 0;
        int pgSize = 0;
        if (abtInstance != null) {
        	rpSize = abtInstance.getReportPageSize();
        	pgSize = abtInstance.getPagingWindowSize();
        }

        if (totalCount > rpSize && mainRowCondition.isNameShown()) {
        	ft.addPagingForDashboard(panelId,totalCount, rpSize, pgSize, page, UID);
        	ft.newLine();
        }

        return ftFooter.toString();
    }

	/**
	 * Renders one cached main row under an element id such as "row-7". It does not fetch, and it
	 * returns null when the row is not in the cache.
	 */
	public String getSingleRowAsHTMLMain(int rowIndex, boolean detail)
    {
        Row row = needRow(rowIndex);
        if (row == null) {
        	return null;
        }
        return row.toHTMLString(Row_Section + rowIndex, detail);
    }

	/**
	 * The main row must already be cached; the sub row is obtained through needSubRow, and for row
	 * 7, sub row 2 the id is "subrow-row-7-2".
	 */
	public String getSingleRowAsHTMLSub(int rowIndex, int subRowIndex, boolean detail)
    {
        Row mainRow = rowCache.get(rowIndex);
        if (mainRow == null) {
        	return null;
        }
        Row subRow = mainRow.needSubRow(subRowIndex);
        if (subRow == null) {
        	return null;
        }

        return subRow.toHTMLString("subrow-" + Row_Section + rowIndex + "-" + subRowIndex, detail);
    }

    /**
     * Fetches rows start to start + count - 1, where a count of 0 means every row, caches them,
     * and returns them in order from the cache. It returns null when the server gives no reply,
     * when no total count is known, or when any row of the range is still not cached.
     */
    private List<Row> getRows(int start, int count)
    {
		StringBuilder sbExclude = null;
		StringBuffer sbRequest = null;

		boolean  newNeeded = false;
		// On a follow-up request, the rows already cached are listed in the exclude argument, e.g.
		// "1,2,3", and a server round trip happens only if at least one row of the range is
		// missing. Until the total is known, the range is capped at 999999.
		if (!isNewRequest) {
			int max = totalCount != null ? totalCount : 999999;
			count = count == 0 ? max : count;
			for (int i = start; i <= Math.min(start + count - 1, max); i++) {
				if (rowCache.containsKey(Integer.valueOf(i)))
				{
					if (sbExclude == null) {
						sbExclude = new StringBuilder();
					}
					else {
						sbExclude.append(',');
					}
					sbExclude.append(i);
				}
				else {
					newNeeded = true;
				}
			}
		}
		else {
			newNeeded = true;
		}

		if (newNeeded) {
			// The request body is made of tab-separated key and value lines: the new flag, the
			// main fields and an optional main filter. When a sub profile is set, it adds the sub
			// name, the sub fields and, where present, the sub filter, the settings and filter2.
			sbRequest = new StringBuffer();
			sbRequest.append("new");
			sbRequest.append('\t');
			sbRequest.append(isNewRequest ? 1 : 0);
			sbRequest.append('\n');
			sbRequest.append("fields");
			sbRequest.append('\t');
			sbRequest.append(mainRowCondition.asString());
			sbRequest.append('\n');

            if (mainFilter != null) {
            	sbRequest.append("filter");
                sbRequest.append('\t');
                sbRequest.append(mainFilter);
                sbRequest.append('\n');
            }

            if (subProfile != null) {
                sbRequest.append("sub\t");
                sbRequest.append(subProfile.getDisplayName());
                sbRequest.append('\n');

                sbRequest.append("fields");
                sbRequest.append('\t');
                sbRequest.append(subRowCondition.asString());
                sbRequest.append('\n');

                if (subFilter != null) {
                	sbRequest.append("filter");
                    sbRequest.append('\t');
                    sbRequest.append(subFilter);
                    sbRequest.append('\n');
                }

                if (subSettings != null) {
                	sbRequest.append("settings");
                    sbRequest.append('\t');
                    sbRequest.append(subSettings);
                    sbRequest.append('\n');
                }

                if (subFilter2 != null) {
                	sbRequest.append("filter2");
                    sbRequest.append('\t');
                    sbRequest.append(subFilter2);
                    sbRequest.append('\n');
                }
            }


			if (isNewRequest) {
			}

			TAMessage message = new TAMessage();
			message.addArgument("actionname", "row query");
			message.addArgument("sessionid", sessionId);
			message.addArgument("seq", "1");
			message.addArgument("dbtype", parent.getServer().getDBMSType());
			message.addArgument("dbname", parent.getServer().getDBName());

			message.addArgument("project", parent.getProject().getId());
			message.addArgument("parent", parent.getId());
			message.addArgument("typeid", getType().getId());

			message.addArgument("main", main.getDisplayName());
			message.addArgument("request", sbRequest != null ? sbRequest.toString() : "");
			message.addArgument("start", start);
			message.addArgument("count", count);
			message.addArgument("exclude", sbExclude != null ? sbExclude.toString() : "");

			TAMessage reply = null;
			// A dashboard request opens a separate connection to the same host and port and closes
			// it after the reply; a failed connect leaves the reply null, so the method returns
			// null.
			if(isDashboad == true)
			{
				// dashboard requests use their own connection
				DBServices ds = new DBServices();
				boolean conStatus = ds.connect(parent.getServer().getHostName(), parent.getServer().getPort());
				if(conStatus)
				{
					reply = ds.commandMessage(message);
					ds.disconnect();
				}
			}
			else
			{
				reply = parent.getServer().getEntityService().getDBServices().commandMessage(message);
			}


			String result = null;
			if (reply == null) {
				return null;
			}

			result = reply.getResult();
			// A fetch that starts at row 1 rebuilds the table of contents from the reply instead
			// of adding to it.
			if (start == 1 && toc != null) {
				toc.clear();
			}

			Row currentMainRow = null;
			Row latestGroupRow = null;
			RowGroup_client latestTocGroup = null;

			// The reply is read line by line, and state carries over between lines: sub and group
			// lines attach to the most recent main row, and group stats lines go to the latest
			// group row or else to the latest TOC group.
			ActionLineReader reader = new ActionLineReader(result.split("\n"));
			ActionLine line;
			while ((line = reader.nextActionLine()) != null) {
				if (line.isAction("count")) {

                    // The total is the second comma-separated field of the text before the first
                    // "<br/>"; for example, a first part of "count,120" yields 120.
                    String[] numValue = line.toString().split("<br/>");
                    String[] commaValue = numValue[0].split(",");
                    totalCount = CoreUtils.toInteger(commaValue[1].trim());
				}

				else if (line.isAction("main")) {
					currentMainRow = new Row(this, main, mainRowCondition, line);
					// An invalid main row is not cached and resets currentMainRow to null, which
					// also makes the stats lines that follow count as report-wide.
					if (currentMainRow.isValid()) {
						rowCache.put(Integer.valueOf(currentMainRow.getRowNum()), currentMainRow);
					}
					else {
					    currentMainRow = null;
					}
				}

				else if (line.isAction("sub")) {
					currentMainRow.addSubRow(relatedReport, subRowCondition, line);
				}

				else if (line.isAction("group")) {
					currentMainRow.addGroupInfo(parent.getServer().getEntityService(), line);
					latestGroupRow = currentMainRow;
				}

				else if (line.isAction("toc")) {
					latestTocGroup = new RowGroup_client(this, line);
					if (toc == null) {
						toc = new ArrayList<>();
					}

					toc.add(latestTocGroup);
				}

				else if (line.isAction("stats")) {
					// Stats that arrive before a current main row go to the report-wide
					// statistics. A field whose name, taken from argument 1 and compared without
					// case, is already present is skipped, so repeated fetches add no duplicates.
					// Later stats belong to the current main row.
					if (currentMainRow == null) {
						if (mainStats == null) {
							mainStats = new RowStatistics_client(parent.getServer().getEntityService());
						}

						boolean isContain = false;
						for (int iStat = 0; iStat < mainStats.getStats().size(); iStat++) {
							FieldStatistics_client stat = mainStats.getStat(iStat);
							if (stat !=null) {
								if (line.getArgument(1).equalsIgnoreCase(stat.getField().getName()))	{
									isContain = true;
									break;
								}
							}
						}
						if (isContain == false) {
							mainStats.addFieldStats(line);
						}
					}
					else {
					    currentMainRow.addSubStats(parent.getServer().getEntityService(),line);
					}
				}

				else if (line.isAction("group stats")) {
					if (latestGroupRow != null) {
						latestGroupRow.addGroupStats(line);
					}
					else if (latestTocGroup != null) {
						latestTocGroup.addFieldStats(line);
					}
					else {
						LoggerUtils.getLogger("RowClient").info("no row or group for statistics line: "
								+ line.toString(), "adding statistics");
					}
				}
			}
		}

		// Sorting after every call makes the TOC order independent of the order of the reply
		// lines.
		if (toc != null) {
			Collections.sort(toc);
		}
		if (totalCount == null) {
			LoggerUtils.getLogger("RowClient").info("no total count of rows available", "getting rows");
			return null;
		}
		// A count of 0 becomes the total, so the list covers every row from start onward.
		if (count == 0) {
			count = totalCount.intValue();
		}

        List<Row> list = new ArrayList<>(count);
        // The range is clipped to the total: start 101 with a count of 50 and a total of 120
        // returns rows 101 to 120.
        for (int i = start; i <= Math.min(start + count - 1, totalCount); i++) {
            Row addRow = rowCache.get(i);
            if (addRow!= null) {
            	list.add(addRow);
            }
            else {
            	LoggerUtils.getLogger("RowClient").info("row " + i + " not in cache", "getting " + count + " rows from " + start);
            	return null;
            }
        }

		// Only a full success clears the new-request flag, so a first fetch that fails is sent
		// again as a new request.
		isNewRequest = false;

        return list;
    }

    /**
     * Asks the server to delete this client's query session; the ok or fail result is read but not
     * acted on.
     */
    private void closeRowServer()
    {
        TAMessage message = new TAMessage();
        message.addArgument("actionname", "row query delete");
        message.addArgument("sessionid", sessionId);
        message.addArgument("seq", "1");
        TAMessage reply = parent.getServer().getEntityService().getDBServices().commandMessage(message);
        if (reply != null) {
        	reply.getOkFail();
        }
    }

    public void dispose()
    {
        // After this, rowCache is null, so no fetch or render call may follow dispose.
        closeRowServer();
        if (rowCache != null) {
        	rowCache.clear();
        	rowCache = null;
        }
    }

    public void setSubReportRequest(String request)
    {
    	// A blank request clears both the sub profile and the related report. Otherwise the
    	// profile is resolved from the main profile, and the related report keeps its old value if
    	// no profile comes back.
    	if (request == null || request.trim().length() == 0) {
            subProfile = null;
            relatedReport = null;
    	}
    	else {
	        subProfile = main.needSubReport(request);
	        if (subProfile != null) {
	        	relatedReport = subProfile.getRelatedReport();
	        }
    	}
    }

    public void setMainRowCondition(RowCondition rowCondition)
    {
    	// A new main condition invalidates the cached rows and the main statistics. The sub
    	// condition, filter and sub-settings setters reset nothing.
    	setNewRequest();
    	mainRowCondition = rowCondition;
	}

	public void setSubRowCondition(RowCondition rowCondition)
	{
		subRowCondition = rowCondition;
	}

    /**
     * Neither the TOC nor totalCount is cleared here; the TOC is rebuilt by the next fetch that
     * starts at row 1.
     */
    private void setNewRequest()
    {
        isNewRequest = true;
        rowCache.clear();
        mainStats = null;
    }


	// filters
    public void setMainFilter(String mainFilter)
    {
    	this.mainFilter = mainFilter;
    }

    public void setSubFilter(String subFilter)
    {
    	this.subFilter = subFilter;
    }

    public void setSubFilter2(String subFilter)
    {
    	this.subFilter2 = subFilter;
    }



    public EntityType getType()
	{
	    return type;
	}

	public EntityServices getEs()
	{
		return getType().getServer().getEntityService();
	}

    public RowCondition getSubRowCondition()
	{
	    return subRowCondition;
	}

    public RowCondition getMainRowCondition()
    {
    	return mainRowCondition;
    }

    public Row needRow(int rowIndex)
	{
		// Plain cache lookup that never fetches; it logs a missing row and returns null.
		Row result = rowCache.get(rowIndex);
		if (result == null) {
			LoggerUtils.getLogger("RowClient").info("row " + rowIndex + " not found", "getting row");
		}
		return result;
	}

    public static int toPageNum(int rowNum, BaseConfig abtInstance)
    {
        int rpSize = 0;
        if (abtInstance != null) {
        	rpSize = abtInstance.getReportPageSize();
        }
        // With a page size of 50, row 50 maps to page 1 and row 51 to page 2.
        return (rowNum - 1) / rpSize + 1;
    }

    public void getFillDataForTableModel(DefaultTableModel tableModel)
    {
        // Loads every row and then appends the data of each row in row order. totalCount must
        // already be set by an earlier fetch, because it serves as the count here.
        getRows(1, totalCount);
        Object[] data;
        for (int i = 1; i <= totalCount; i++) {
            data = rowCache.get(Integer.valueOf(i)).getData();
            tableModel.addRow(data);
        }
    }

    public Object[] getColHeaders()
	{
    	// Column headers come from row 1, so this returns null until row 1 is cached.
    	if (rowCache.get(1) == null) {
    		return null;
    	}
        return rowCache.get(1).getColHeaders();
	}

    public String getReportTypeName()
	{
	    return main.getEntityTypeName();
	}

    public Entity getParent()
	{
	    return parent;
	}

    public boolean isNameShown()
	{
        return mainRowCondition.isNameShown();
	}

    // dashboard support

    public List<Row> getRows(int page)
	{
    	// Marks the request as a dashboard request, so the fetch uses its own connection. A page
    	// below 1 requests every row through a count of 0 and returns before this client's own
    	// dashboard flag is set.
    	DashboardHelper.setIsDashboard(true);
        if(page < 1)
		{
        	return getRows(1, 0);
		}
		int rpSize = 0;
		if (abtInstance != null) {
			rpSize = abtInstance.getReportPageSize();
		}
		// Page 2 with a page size of 50 asks for rows 51 to 100, which is a count of 50.
		int startRow = (page - 1) * rpSize + 1;
		int endRow = startRow + rpSize - 1;
		isDashboad = true;
		return  getRows(startRow, endRow - startRow + 1);
	}

    public Integer getTotalRow()
    {
    	return totalCount;
    }

    public RowStatistics_client getMainStats()
	{
		return mainStats;
	}

    public List<RowGroup_client> getGroups()
	{
		return toc;
	}

    /**
     * Takes effect at the next render of the TOC section.
     */
    public void setCollapsedTOC(boolean value)
	{
    	isCollapsedTOC = value;
	}

    public void setCollapsedReportDetail(boolean value)
	{
    	isCollapsedReportDetail = value;
	}

    /**
     * When true, getRows sends its message over a separate connection instead of the entity
     * service's shared one.
     */
    private boolean isDashboad = false;

	/**
	 * Element ids of the collapsible sections; the dashboard methods add "_" and the UID to TOC
	 * and Report_Detail.
	 */
	public final static String TOC = "TOC";
	public final static String Statistics_Section = "Statistics_Section";
	public final static String MainRow_Section = "MainRow_Section";
	public final static String Group_Section = "Group_Section";
	/**
	 * Prefix of the element ids of single rows, followed by the row number.
	 */
	public final static String Row_Section = "row-";

	public final static String Report_Detail = "Report_Detail";

	public ReportProfile_sub getSubProfile() {
		return subProfile;
	}

	/**
	 * Saves in this order: the TOC flag and the detail flag, then for each cached row its two
	 * flags, each sub row, each group's two flags plus its stats flag, and the sub-report stats
	 * flag; then the TOC groups, then the main stats and each field stat. revertCollapseStatus
	 * reads them back in exactly this order, so a new flag must be added to both.
	 */
	private void saveCollapseStatus(){
		listStatusCollapse.clear();
		savedRowKeys.clear();

		listStatusCollapse.add(isCollapsedTOC);
		listStatusCollapse.add(isCollapsedReportDetail);

		// Probes the keys 0 through the cache size and records each key it finds, so the revert
		// walks the same rows.
		for (int i=0; i<= rowCache.size(); i++ )
		{
			Row row = rowCache.get(i);
			if(row!= null) {
				savedRowKeys.add(i);
				listStatusCollapse.add(row.isCollapsed());
				listStatusCollapse.add(row.isCollapsedForSubRow());

				if(row.getSubRows() != null) {
					for (int i1=0 ; i1< row.getSubRows().size(); i1++)	{
						Row subRow = row.getSubRows().get(i1);
						if(subRow != null) {
							listStatusCollapse.add(subRow.isCollapsed());

						}
					}
				}

				if (row.getRowGroups() != null) {
					for (int i2=0 ; i2< row.getRowGroups().size(); i2++) {
						RowGroup_client subRowGroup = row.getRowGroups().get(i2);
						if(subRowGroup != null) {
							listStatusCollapse.add(subRowGroup.isCollapsed());
							listStatusCollapse.add(subRowGroup.isCollapsedForGroup());
							if(subRowGroup.getGroupStats() != null){
								listStatusCollapse.add(subRowGroup.getGroupStats().isCollapsed());
							}
						}
					}
				}

				if(row.getSubReportStats() != null)	{
					listStatusCollapse.add(row.getSubReportStats().isCollapsed());
				}
			}
		}

		if(toc != null) {
			for (int i3=0; i3< toc.size(); i3++ ) {
				final RowGroup_client tocRowGroup = toc.get(i3);
				if (tocRowGroup != null) {
					listStatusCollapse.add(tocRowGroup.isCollapsed());
					listStatusCollapse.add(tocRowGroup.isCollapsedForGroup());
					if(tocRowGroup.getGroupStats() != null) {
						listStatusCollapse.add(tocRowGroup.getGroupStats().isCollapsed());
					}
				}
			}
		}

		if(mainStats !=null) {
			listStatusCollapse.add(mainStats.isCollapsed());
			for (int i4=0 ; i4<mainStats.getStats().size(); i4++) {
				FieldStatistics_client stats = mainStats.getStats().get(i4);
				if(stats !=null) {
					listStatusCollapse.add(stats.isCollapsed());
				}
			}
		}
	}

	/**
	 * Sets every collapse flag reached by the save traversal to the same value; false expands the
	 * whole report.
	 */
	private void setValueCollapseStatus(boolean value){
		isCollapsedTOC = value;
		isCollapsedReportDetail = value;

		for (int i=0; i<= rowCache.size(); i++ )
		{
			Row row = rowCache.get(i);
			if(row!= null) {
				row.setCollapsed(value);
				row.setCollapsedForSubRow(value);

				if(row.getSubRows() != null) {
					for (int i1=0 ; i1< row.getSubRows().size(); i1++) {
						Row subRow = row.getSubRows().get(i1);
						if(subRow != null) {
							subRow.setCollapsed(value);
						}
					}
				}

				if (row.getRowGroups() != null) {
					for (int i2=0 ; i2< row.getRowGroups().size(); i2++) {
						final RowGroup_client subRowGroup = row.getRowGroups().get(i2);
						if(subRowGroup != null) {
							subRowGroup.setCollapsed(value);
							subRowGroup.setCollapsedForGroup(value);
							if(subRowGroup.getGroupStats() != null) {
								subRowGroup.getGroupStats().setCollapsed(value);
							}
						}
					}
				}

				if(row.getSubReportStats() != null) {
					row.getSubReportStats().setCollapsed(value);
				}
			}
		}

		if(toc != null) {
			for (int i3 = 0; i3 < toc.size(); i3++) {
				final RowGroup_client tocRowGroup = toc.get(i3);
				if (tocRowGroup != null) {
					listStatusCollapse.add(tocRowGroup.isCollapsed());
					tocRowGroup.setCollapsed(value);
					tocRowGroup.setCollapsedForGroup(value);
					if(tocRowGroup.getGroupStats() != null) {
						tocRowGroup.getGroupStats().setCollapsed(value);
					}
				}
			}
		}

		if(mainStats !=null)
		{
			mainStats.setCollapsed(value);
			for (int i4=0 ; i4<mainStats.getStats().size(); i4++) {
				final FieldStatistics_client stats = mainStats.getStats().get(i4);
				if(stats !=null)
				{
					stats.setCollapsed(value);
				}
			}
		}
	}

	/**
	 * Reads a saved flag by its position in the flat list.
	 */
	private boolean getValue(int n)
	{
		return listStatusCollapse.get(n);
	}

	/**
	 * Restores the flags by position, in the save order. Only rows in savedRowKeys are visited, so
	 * rows fetched since the save keep their current state. Conditional entries, such as non-null
	 * sub rows and present group stats, must be the same at both times, or every later position
	 * shifts.
	 */
	private void revertCollapseStatus(){
		int count = 0;
		isCollapsedTOC = getValue(count++);
		isCollapsedReportDetail = getValue(count++);

		for (int i : savedRowKeys) {
			Row row = rowCache.get(i);
			if(row!= null) {
				row.setCollapsed(getValue(count++));
				row.setCollapsedForSubRow(getValue(count++));

				if(row.getSubRows() != null) {
					for (int i1=0 ; i1< row.getSubRows().size(); i1++)	{
						Row subRow = row.getSubRows().get(i1);
						if(subRow != null) {
							subRow.setCollapsed(getValue(count++));
						}
					}
				}

				if (row.getRowGroups() != null) {
					for (int i2=0 ; i2< row.getRowGroups().size(); i2++) {
						final RowGroup_client subRowGroup = row.getRowGroups().get(i2);
						if(subRowGroup != null) {
							subRowGroup.setCollapsed(getValue(count++));
							subRowGroup.setCollapsedForGroup(getValue(count++));
							if(subRowGroup.getGroupStats() != null) {
								subRowGroup.getGroupStats().setCollapsed(getValue(count++));
							}
						}
					}
				}

				if(row.getSubReportStats() != null)	{
					row.getSubReportStats().setCollapsed(getValue(count++));
				}
			}
		}

		if (toc != null) {
			for (int i3 = 0; i3 < toc.size(); i3++) {
				final RowGroup_client tocRowGroup = toc.get(i3);
				if (tocRowGroup != null) {
					listStatusCollapse.add(tocRowGroup.isCollapsed());
					tocRowGroup.setCollapsed(getValue(count++));
					tocRowGroup.setCollapsedForGroup(getValue(count++));
					if(tocRowGroup.getGroupStats() != null) {
						tocRowGroup.getGroupStats().setCollapsed(getValue(count++));
					}
				}
			}
		}

		if (mainStats != null) {
			mainStats.setCollapsed(getValue(count++));
			for (int i4=0 ; i4<mainStats.getStats().size(); i4++) {
				final FieldStatistics_client stats = mainStats.getStats().get(i4);
				if (stats != null) {
					stats.setCollapsed(getValue(count++));
				}
			}
		}
	}

    public void setSubSettings(String subSettings)
	{
        this.subSettings = subSettings;
	}

    public String getSubSettings()
    {
        return subSettings;
    }

    public ReportProfile_main getMain() {
		return main;
	}

	public ReportProfile_main getRelatedReport() {
		return relatedReport;
	}

	/**
	 * Returns 0 when there is no configuration.
	 */
	public int getReportPageSize() {
		int rpSize = 0;
        if (abtInstance != null) {
        	rpSize = abtInstance.getReportPageSize();
        }
        return rpSize;
	}

}
