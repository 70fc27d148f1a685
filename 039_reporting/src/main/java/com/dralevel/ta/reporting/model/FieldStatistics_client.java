/*
 * Parses one action line of per-value counts for a field and renders them as HTML report sections.
 * The constructor resolves the field from argument 1 and then reads each later argument as
 * value/count into a sorted map. For the two check-out names it builds a Field and gives it a
 * localized caption; any other name is looked up in the server's field registry. Every render
 * method walks that map in key order and writes into a FormattedText. The collapsed flag, set
 * before rendering, drops the value rows from both new-style layouts.
 */
package com.dralevel.ta.reporting.model;

import com.dralevel.ta.common.FormattedText;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.parser.ActionLine;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.reporting.ReportUtils;

import java.util.SortedMap;
import java.util.TreeMap;

public class FieldStatistics_client {
	private Field field;
	/**
	 * Keys are trimmed, lowercased values, kept in alphabetical order; a value that repeats keeps
	 * the last count read.
	 */
	private SortedMap<String, Integer> counts = new TreeMap<String, Integer>();
	private static final int POS_FIELD = 1;
	private static final int POS_ITEMS_START = 2;
	private boolean isCollapsed = false;

	public FieldStatistics_client(Server server, ActionLine line) {
		String fieldName = line.getArgument(POS_FIELD);
		// Produces a tab-separated line of label, the word caption, and the label again, which
		// intake receives.
		String fieldFormat = "%s\tcaption\t%s";
		if (fieldName.equals("check out user")) {
			field = new Field(server, fieldName);
			String checkOutUser = Resource.getString("CHECK_OUT_USER");
			field.intake(String.format(fieldFormat, checkOutUser,
					checkOutUser));
		} else if (fieldName.equals("check out machine")) {
			field = new Field(server, fieldName);
			String checkOutMachine = Resource
					.getString("CHECK_OUT_MACHINE");
			field.intake(String.format(fieldFormat, checkOutMachine,
					checkOutMachine));
		} else {
			field = server.getEs().getFieldRegistry().getField(fieldName);
		}

		// each item has the form "value/count"
		for (int i = POS_ITEMS_START; i < line.getArgumentCount(); i++) {
			String arg = line.getArgument(i);
			// Splitting on the last slash lets a value contain slashes: "a/b/7" gives value "a/b"
			// and count 7.
			final int pos = arg.lastIndexOf('/');
			// Items with no slash or shorter than two characters are logged and skipped; "/5"
			// passes and becomes the (unspecified) value with count 5.
			if( pos < 0 || arg.length() < 2 ) {
				LoggerUtils.getLogger("FieldStatistics_client").info("item not recognized: " + line.getArgument(i), "getting values for " + field.getName() );
				continue;
			}
			String value = arg.substring(0, pos).trim().toLowerCase();
			Integer count = CoreUtils.toInteger(arg.substring(pos + 1,
					arg.length()));

			if (value.isEmpty())
				value = "(unspecified)";

			// Whether a value is treated as a timestamp depends on the raw argument name, not the
			// resolved field. The reformatted text becomes the map key.
			value = DashboardHelper.reformatLongToDateTime(fieldName, value);
			counts.put(value, count);
		}
	}

	public Integer getCount(String value) {
		// Normalizes the lookup the same way keys were stored, so " Open" finds "open". A value
		// not in the map counts as 0.
		Integer res = counts.get(value.trim().toLowerCase());
		return res != null ? res : 0;
	}

	public Field getField() {
		return field;
	}

	public void setField(Field field) {
		this.field = field;
	}

	/**
	 * Each value becomes one newline-separated entry: the value, two non-breaking spaces, a tab,
	 * R, then the count. All entries are printed under the field caption.
	 */
	public void toHTML(FormattedText ft) {
		StringBuilder res = new StringBuilder();
		for (final String value : counts.keySet()) {
			if (res.length() > 0)
				res.append('\n');
			res.append(value.length() > 0 ? escapeHtml(value) : "(empty)");
			res.append(ReportUtils.SPACE);
			res.append(ReportUtils.SPACE);
			res.append("\tR");
			res.append(getCount(value));
		}
		ft.printTagged(field.getCaption(), res.toString());
	}

	public void toHTMLByLevel(FormattedText ft, int level, String typeName) {
		// The caption cell shares the first row with the first nonzero value, and each later value
		// opens a new row with an empty first cell.
		ft.addHTMLText("<table border=0 cellpadding=1 cellspacing=0 align=left style='margin-left:0; width:400'>");

		ft.addHTMLText("<tr border=\"0\" valign=\"top\">");

		ft.addHTMLText("<td style=\"height: 1; font-size:12; width:100\">");
		ft.addHTMLText("<i><u>" + field.getCaption() + ":</u></i>");
		ft.addHTMLText("</td>");
		int iRow = 0;
		for (final String value : counts.keySet()) {
			// Zero counts take no row and don't add to iRow.
			if (getCount(value) == 0)
				continue;
			if (iRow > 0)
				ft.addHTMLText("<tr><td></td>");

			iRow++;

			ft.addHTMLText("<td style=\"height: 1; font-size:12; width:200\">");
			if("null".equalsIgnoreCase(value))
				ft.addHTMLText("<i>[No one]:</i>");
			else
				ft.addHTMLText("<i>" + escapeHtml(StringUtils.toSentenceCase(value)) + ":</i>");
			
			ft.addHTMLText("</td>");
			ft.addHTMLText("<td style=\"height: 1; font-size:12; width:100\">");
			// Above one, the type name is made plural; exactly one uses the singular with two
			// trailing non-breaking spaces.
			if (getCount(value) > 1) {
				ft.addHTMLText("<i>"
						+ getCount(value)
						+ " "
						+ StringUtils.plural(typeName)
						+ "</i>"
						);
			} else if (getCount(value) == 1) {
				ft.addHTMLText("<i>" + getCount(value) + " "
						+ typeName + "&nbsp;&nbsp; </i>");
			}
			ft.addHTMLText("</td>");
			ft.addHTMLText("</tr>");
		}
		ft.addHTMLText("<tr><td></td></tr>");
		ft.addHTMLText("</table>");
		// Writes one break per printed row after the table; with no nonzero counts it writes none.
		for (int i = 1; i <= iRow; i++) {
			ft.addHTMLText("</br>");
		}

	}

	public void toHTML_NewStyle(FormattedText ft, int id) {
		ft.addHTMLText("<tr bgcolor=#C2D69B><td colspan=2>");
		ft.divStyle("mainreportname");
		// Outside a pane a show/hide link is labelled with the caption. In a pane the link targets
		// Statistics_Section-id and is a hide or show link depending on isCollapsed.
		if (!ft.isPane())
			ft.addShowHideLinkHTML(getField().getCaption());

		else {
			if (!isCollapsed)
				ft.addHideLinkHTML("Statistics_Section-" + id);
			else
				ft.addShowLinkHTML("Statistics_Section-" + id);
		}
		ft.printLine(getField().getCaption());
		ft.endDiv();
		ft.addHTMLText("</td></tr>");

		ft.addHTMLText("<!-- start Statistics_Section - " + id + "-->\n");
		ft.addHTMLText("<tr><td colspan=\"2\">");
		ft.addHTMLText("<div id=\"" + getField().getCaption() + "\">");
		ft.addHTMLText("<table border=\"0\" width=100% style=\"font-style: normal; font-size: 12;\">");
		// When collapsed, the table is written empty, so the section keeps its markers and div but
		// lists no values.
		if (!isCollapsed) {
			boolean isColorRow = false;
			for (String value : counts.keySet()) {
				
				String name = "";
				value = value.length() > 0 ? value : "(empty)";
				String count = getCount(value).toString();
				// A stored "null" value is shown as [No one]; every other value is HTML-escaped
				// first.
				if("null".equalsIgnoreCase(value))
					name = "[No one]";
				else
					name = escapeHtml(value);

				ft.addHTMLText("<tr><td>" + name
						+ "</td><td align=right width=160>"
						+ count + "</td></tr>");

				isColorRow = !isColorRow;
			}
		}
		ft.addHTMLText("</table>");
		ft.addHTMLText("</div>");
		ft.addHTMLText("</td></tr>");
		ft.addHTMLText("<!-- end Statistics_Section - " + id + "-->\n");
	}

	/**
	 * Same body as toHTML_NewStyle, but the link is always show/hide. The div id joins UID and id,
	 * so sections rendered with different UIDs get distinct ids.
	 */
	public void toHTML_NewStyle_Dashboard(FormattedText ft, int id, String UID) {
		ft.addHTMLText("<tr bgcolor=#C2D69B><td colspan=2>");
		ft.divStyle("mainreportname");
		ft.addShowHideLinkHTML("Statistics_Section_" + UID + "-" + id);
		ft.printLine(getField().getCaption());
		ft.endDiv();
		ft.addHTMLText("</td></tr>");

		ft.addHTMLText("<!-- start Statistics_Section_" + UID + "-" + id + "-->\n");
		ft.addHTMLText("<tr><td colspan=\"2\">");
		ft.addHTMLText("<div id=\"Statistics_Section_" + UID + "-" + id + "\">");
		ft.addHTMLText("<table border=\"0\" width=100% style=\"font-style: normal; font-size: 12;\">");
		if (!isCollapsed) {
			boolean isColorRow = false;
			for (String value : counts.keySet()) {
				
				String name = "";
				value = value.length() > 0 ? value : "(empty)";
				String count = getCount(value).toString();
				if("null".equalsIgnoreCase(value))
					name = "[No one]";
				else
					name = escapeHtml(value);

				ft.addHTMLText("<tr><td>" + name
						+ "</td><td align=right width=160>"
						+ count + "</td></tr>");

				isColorRow = !isColorRow;
			}
		}
		ft.addHTMLText("</table>");
		ft.addHTMLText("</div>");
		ft.addHTMLText("</td></tr>");
		ft.addHTMLText("<!-- end Statistics_Section_" + UID + "-" + id + " - " + id + "-->\n");

	}

	public String toHTML_Statistics_Section_String(int id) {
		// Renders the new-style section into a fresh FormattedText and returns its text.
		FormattedText ft = new FormattedText(true, 125);
		this.toHTML_NewStyle(ft, id);
		return ft.toString();
	}

	/**
	 * Returns the live map, so changes made through it alter later renders and counts.
	 */
	public SortedMap<String, Integer> getCounts() {
		return counts;
	}

	public void setCollapsed(boolean value) {
		this.isCollapsed = value;
	}

	public boolean isCollapsed() {
		return this.isCollapsed;
	}

	/**
	 * Replaces each of the five HTML-special characters with its entity; Tom & "Jerry" becomes Tom
	 * &amp; &quot;Jerry&quot;. Null gives an empty string.
	 */
	private static String escapeHtml(String text) {
		if (text == null)
			return "";
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
