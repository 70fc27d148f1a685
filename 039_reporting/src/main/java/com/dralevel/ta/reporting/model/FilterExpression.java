/*
 * Turns a user's filter expression into a tab-separated postfix string for report filtering, or
 * returns null if it fails. parse resets the scanner and starts a recursive-descent chain (or,
 * then and, then compare, then factor). Each level calls scan to move one token forward, and the
 * token is held in the shared kind, spec and specInt fields. Operands get a one-character type
 * prefix, and each operator is written after its operands. Field names are checked against both
 * reports and an alias table, and a time-zone field makes the next digit or string literal parse
 * as a date-time. Errors build up with the token's start position; once one exists, every parse
 * method returns "" so the recursion unwinds.
 */
package com.dralevel.ta.reporting.model;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.TimeZoneHelper;
import com.dralevel.ta.reporting.model.rowsupport.ReportProfile_main;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterExpression {
	
	enum Kind { 
		FIELD,
		MAIN,
		STRING,
		NUMBER,
		DATE,
		DATETIME,
		AND,
		OR,
		NOT,
		COMPARE_OPERATOR,
		PAROPEN,
		PARCLOSE,
		DOT,
		END,
		ERROR
	}
	
	/**
	 * Text of the current token: an operator code, a lower-cased field name, a normalised date or
	 * date-time, or unquoted string contents. parseFactor reads it right after the token is
	 * scanned.
	 */
	String spec;
	/**
	 * Set when the last field scanned is a time-zone field, so the next digit or string literal is
	 * scanned as a date-time. handleDateTime clears it again.
	 */
	boolean isSpecDateTimeField = false;
	int specInt;
	Kind kind;
	/**
	 * Kind of the token before the current one, copied at the start of each scan.
	 * parseCompareExpression uses it to tell that a parenthesised group has just closed.
	 */
	Kind lastKind;
	String expression;
	char ch;
	/**
	 * Index of the next character to read; ch already holds the character at pos - 1.
	 */
	int pos;
	int prevPos;
	/**
	 * Open minus closed parentheses seen so far. A ')' with nothing open is reported at once, and
	 * a nonzero count at the end is reported by parse.
	 */
	int countPar = 0;
	Map<String, Symbol> symbolTable = new HashMap<>();
	Map<String, String> specialFieldTable = new HashMap<>();
	Field defaultField;
	ReportProfile_main report;
	ReportProfile_main mainReport;
	/**
	 * Stays null until the first error, so hasErrors checks for null before checking for an empty
	 * list.
	 */
	List<Err> errors = null;
	
	
	public FilterExpression(Field defaultField, ReportProfile_main report, ReportProfile_main mainReport) {
		this.defaultField = defaultField;
		this.report = report;
		this.mainReport = mainReport;
		initSymbolTable();
		initSpecialFieldTable();
	}
	
	
	/**
	 * Example, assuming neither field is a time-zone field: 'status' = "pass" and 'count' > 3
	 * becomes 'status TAB "pass TAB eq TAB 'count TAB #3 TAB gt TAB and. Blank input returns "",
	 * not null.
	 */
	public String parse(String expression) {
		if (expression == null || expression.trim().length() == 0) {
			return "";
		}
		this.expression = expression;
		if (errors != null) {
			errors.clear();
		}
		pos = 0;
		countPar = 0;
		isSpecDateTimeField = false;
		// Loads the first character and the first token before descending, because every parse
		// method starts by looking at kind.
		nextChar();
		scan();

		String result = parseOrExpression();
		if (countPar != 0) {
			addError(String.format(Resource.getString("MSG_CAN_NOT_INTERPRET"), "'()'"));
		}
		
		// A leftover error such as unbalanced parentheses gives null even when a result string was
		// built.
		return hasErrors() ? null : result;
	}


	/**
	 * Left-associative: a or b or c gives A TAB B TAB or TAB C TAB or.
	 */
	private String parseOrExpression() {
		if (hasErrors()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(parseAndExpression());
		while (!hasErrors() && kind == Kind.OR) {
			scan();
			sb.append('\t');
			sb.append(parseAndExpression());
			sb.append('\t');
			sb.append("or");
		}
		return sb.toString();
	}


	private String parseAndExpression() {
		if (hasErrors()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(parseCompareExpression());
		while (!hasErrors() && kind == Kind.AND) {
			scan();
			sb.append('\t');
			sb.append(parseCompareExpression());
			sb.append('\t');
			sb.append("and");
		}
		return sb.toString();
	}


	/**
	 * A leading operator compares against the default field, so = "x" gives 'name TAB "x TAB eq
	 * using the default field's name. An operator is required unless the previous token was ')',
	 * which lets a parenthesised group stand on its own as a condition.
	 */
	private String parseCompareExpression() {
		if (hasErrors()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		if (kind == Kind.COMPARE_OPERATOR) {
			sb.append("'");
			sb.append(defaultField.getName());
		} else {
			sb.append(parseFactor());
		}
		if ((lastKind != null && lastKind.equals(Kind.PARCLOSE)) || expect(Kind.COMPARE_OPERATOR, "=, <>, <, <=, >, >= or ~")) {
			while (!hasErrors() && kind == Kind.COMPARE_OPERATOR) {
				String operator = spec;
				scan();
				sb.append('\t');
				sb.append(parseFactor());
				sb.append('\t');
				sb.append(operator);
			}
			return sb.toString();
		}
		return "";
	}


	/**
	 * Prefixes mark the operand type: ' field, ^ field of the main report, # integer, ! date-time,
	 * @ date, " string. Only a leading quote mark is added; no closing one is written.
	 */
	private String parseFactor() {
		if (hasErrors()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		if (kind == Kind.FIELD) {
			sb.append("'");
			sb.append(spec);
			scan();
		} else if (kind == Kind.MAIN) {
			scan();
			if (!expect(Kind.DOT, "'.'")) {
				return "";
			}
			scan();
			if (!expect(Kind.FIELD, Resource.getString("MSG_A_FIELD_NAME"))) {
				return "";
			}
			sb.append("^");
			sb.append(spec);
			scan();
		} else if (kind == Kind.PAROPEN) {
			scan();
			sb.append(parseOrExpression());
			if (hasErrors()) {
				return "";
			}
			if (!expect(Kind.PARCLOSE, "')'")) {
				return "";
			}
			scan();
		} else if (kind == Kind.NOT) {
			scan();
			sb.append(parseFactor());
			sb.append('\t');
			sb.append("not");
		} else if (kind == Kind.NUMBER) {
			sb.append("#");
			sb.append(specInt);
			scan();
		} else if (kind == Kind.DATETIME) {
			sb.append("!");
			sb.append(spec);
			scan();
		} else if (kind == Kind.DATE) {
			sb.append("@");
			sb.append(spec);
			scan();
		} else if (kind == Kind.STRING) {
			sb.append("\"");
			sb.append(spec);
			scan();
		} else if (kind == Kind.END) {
			addError(Resource.getString("MSG_EXPRESSION_INCOMPLETE"));
			return "";
		} else {
			addError(String.format(Resource.getString("MSG_CAN_NOT_RECOGNIZE"), latestToken().trim()));
			return "";
		}
		return sb.toString();
	}


	//==================================================================================================================
	// scanner
	//==================================================================================================================
	private void nextChar() {
		// ch 0 marks end of input, so end() also stops at a literal NUL character.
		if (pos < expression.length()) {
			ch = expression.charAt(pos++);
		} else {
			ch = 0;
		}
	}
	
	
	private boolean end() {
		return ch == 0;
	}
	
	
	private void scan() {
		lastKind = kind;
		while (!end() && Character.isWhitespace(ch)) {
			nextChar();
		}
		// Start index of the token about to be scanned. Errors and latestToken use it.
		prevPos = pos - 1;
		
		// identifiers
		if (Character.isLetter(ch)) {
			scanIdentifier();
		}
		
		// numbers and dates
		else if (Character.isDigit(ch)) {
			// The choice depends on the default field or the field just scanned, so 'created' > 5
			// is read as a date-time when 'created' is a time-zone field.
			if(TimeZoneHelper.isFieldNameSupportedTimeZoneReporting(defaultField.getName()) || isSpecDateTimeField) {
				scanDateTime();
				}
			else {
				scanNumberOrDate();	
			}
		}
		
		
		// strings
		else if (ch == '"') {
			scanString();
		}
		
		// fields
		else if (ch == '\'') {
			scanField();
		}
		
		// special characters
		else if (ch == '(') {
			kind = Kind.PAROPEN;
			countPar++;
			nextChar();
		} else if (ch == ')') {
			kind = Kind.PARCLOSE;
			countPar--;
			if (countPar < 0) {
				addError(String.format(Resource.getString("MSG_CAN_NOT_INTERPRET"), ch));
			}
			nextChar();
		} else if (ch == '.') {
			kind = Kind.DOT;
			nextChar();
		} else if (ch == '=') {
			kind = Kind.COMPARE_OPERATOR;
			spec = "eq";
			nextChar();
		} else if (ch == '~') {
			kind = Kind.COMPARE_OPERATOR;
			spec = "like";
			nextChar();
		} else if (ch == '>') {
			// One character of lookahead: if the character after '>' or '<' is not part of the
			// operator, it stays in ch for the next scan.
			nextChar();
			if (ch == '=') {
				kind = Kind.COMPARE_OPERATOR;
				spec = "gte";
				nextChar();
			} else {
				kind = Kind.COMPARE_OPERATOR;
				spec = "gt";
			}
		} else if (ch == '<') {
			nextChar();
			if (ch == '=') {
				kind = Kind.COMPARE_OPERATOR;
				spec = "lte";
				nextChar();
			} else if (ch == '>') {
				kind = Kind.COMPARE_OPERATOR;
				spec = "neq";
				nextChar();
			} else {
				kind = Kind.COMPARE_OPERATOR;
				spec = "lt";
			}
		} else if (end()) {
			kind = Kind.END;
		} else {
			addError(String.format(Resource.getString("MSG_CAN_NOT_INTERPRET"), ch));
			kind = Kind.ERROR;
		}
	}
	
	
	/**
	 * Grows the identifier one word at a time so multi-word names can match. For run date, "run"
	 * is looked up first and fails, then a space and "date" are added and "run date" is checked.
	 * Two spaces in a row cannot match, because the extra space is added to the name.
	 */
	private void scanIdentifier() {
		StringBuilder sb = new StringBuilder();
		sb.append(ch);
		nextChar();
		while (!end()) {
			while (!end() && (Character.isLetter(ch) || Character.isDigit(ch))) {
				sb.append(ch);
				nextChar();
			}
			if (findIdentifier(sb.toString())) {
				return;
			}
			// allow embedded spaces in the field names. check it again with spaces.
			if (ch == ' ') { //$NON-NLS-1$
				sb.append(' '); //$NON-NLS-1$
				nextChar();
			} else {
				break;
			}
		}
		kind = Kind.ERROR;
		addError(String.format(Resource.getString("MSG_CHARACTERS_NOT_RECOGNIZED"), sb.toString()));
	}
	
	
	/**
	 * Keywords win over field names, and aliases are resolved before both lookups, so recent
	 * result is matched as run status.
	 */
	private boolean findIdentifier(String identifier) {
		if (identifier == null) {
			return false;
		}
		identifier = identifier.toLowerCase();
		String strFieldID = specialFieldTable.get(identifier);
		if (strFieldID != null) {
			identifier = strFieldID;
		}
		Symbol s = symbolTable.get(identifier);
		if (s != null) {
			kind = s.kind;
			spec = s.name;
			return true;
		} else if (this.report.hasField(identifier) || this.mainReport.hasField(identifier)) {
			kind = Kind.FIELD;
			spec = identifier;
			isSpecDateTimeField = TimeZoneHelper.isFieldNameSupportedTimeZoneReporting(identifier);
			return true;
		}
		return false;
	}
	
	/**
	 * Takes digits, separators, spaces, colons and dots, so a date and a time such as 01/31/2020
	 * 10:30 form one token.
	 */
	private void scanDateTime() {
		StringBuilder sb = new StringBuilder();
		sb.append(ch);
		nextChar();
		while (!end() && (Character.isDigit(ch) || ch == '-' || ch == '/' 
				|| ch == ' '  || ch == ':' || ch == '.')) {
			sb.append(ch);
			nextChar();
		}
		
		handleDateTime(sb);
	}


	/**
	 * Splits on spaces: only the first part is the date and the second part the time, and any
	 * later parts are ignored. On failure kind stays DATETIME but an error is recorded, which
	 * stops the parse.
	 */
	private void handleDateTime(StringBuilder sb) {
		kind = Kind.DATETIME;
		isSpecDateTimeField = false;
		if (DateInterval.isSupportKeyword(sb.toString().toLowerCase().trim())) {
			spec = DateInterval.addUTC(sb.toString().toLowerCase());
			return;
		}
		String[] dateTimeStr = sb.toString().split(" ");
		Date date = parseDate(dateTimeStr[0]);
		if (date != null && (dateTimeStr.length > 1)) {
			DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
			date = DateUtils.convertToTimeTravelingDate(formatter.format(date) + " " +
					dateTimeStr[1].trim());
		}
		if (date == null) {
			addError(String.format(Resource.getString("MSG_CAN_NOT_RECOGNIZE"), sb.toString()));
			return;
		}
		// Output is in the JVM's default zone with a numeric offset, such as 01/31/2020
		// 10:30:00.000+0100.
		ZonedDateTime zDateTime = date.toInstant()
							  .atZone(ZoneId.systemDefault());
		spec = zDateTime.format(DateUtils.getDateTimeFormatter("MM/dd/yyyy HH:mm:ss.SSSZ"));
		return;
	}
	
	
	/**
	 * 42 parses as NUMBER 42. 2020-01-31 fails parseInt, goes to parseDate and becomes DATE
	 * 2020-01-31. A value too large for int also falls through to date parsing.
	 */
	private void scanNumberOrDate() {
		StringBuilder sb = new StringBuilder();
		sb.append(ch);
		nextChar();
		while (!end() && (Character.isDigit(ch) || ch == '-' || ch == '/')) {
			sb.append(ch);
			nextChar();
		}
		try {
			specInt = Integer.parseInt(sb.toString());
			kind = Kind.NUMBER;
			return;
		} catch (NumberFormatException e) {
			// not a number, try it as a date
		}

		kind = Kind.DATE;
		Date date = parseDate(sb.toString());
		if (date == null) {
			addError(String.format(Resource.getString("MSG_CAN_NOT_RECOGNIZE"), sb.toString()));
			return;
		}
		spec = new SimpleDateFormat("yyyy-MM-dd").format(date);
	}


	/**
	 * A year-first form has its first slash at index 4 and a later slash after index 5. Any other
	 * form uses the locale's short date format. Parsing is lenient, so 2020/13/01 rolls over to
	 * 2021-01-01. Text left after the date is not checked, and null means nothing could be parsed.
	 */
	private Date parseDate(String dateStr) {
		String test = dateStr.replace("-", "/");
		ParsePosition pp = new ParsePosition(0);
		Date date;
		if (test.indexOf('/') == 4 && test.lastIndexOf('/') > 5) {
			DateFormat dfReverse = new SimpleDateFormat("yyyy/MM/dd");
			dfReverse.setLenient(true);
			date = (Date) dfReverse.parseObject(test, pp);
		} else {
			DateFormat dfLocal = DateFormat.getDateInstance(DateFormat.SHORT);
			dfLocal.setLenient(true);
			date = (Date) dfLocal.parseObject(test, pp);
		}
		return date;
	}
	
	
	private void scanString() {
		StringBuilder sb = new StringBuilder();
		kind = Kind.STRING;
		nextChar();
		while (!end() && ch != '"') {
			// Only \" is an escape. Any other backslash is kept, and the character after it is
			// read again in the normal way.
			if (ch == '\\') {
				nextChar();
				if (ch == '"') {
					sb.append('"');
					nextChar();
				} else {
					sb.append('\\');
				}
			} else {
				sb.append(ch);
				nextChar();
			}
		}
		if (end()) {
			addError(String.format(Resource.getString("MSG_CLOSING_MISSING"), '"'));
		} else {
			nextChar();
		}
		// Quoted values compared with time-zone fields also go through date-time normalisation.
		if(TimeZoneHelper.isFieldNameSupportedTimeZoneReporting(defaultField.getName()) || isSpecDateTimeField) {
			handleDateTime(sb);
			}
		else {
			spec = sb.toString();
		}
	}
	
	
	/**
	 * Quoted names may contain any character except a quote. They are lower-cased and
	 * alias-mapped, and must exist in the report or the main report.
	 */
	private void scanField() {
		StringBuilder sb = new StringBuilder();
		kind = Kind.FIELD;
		nextChar();
		while (!end() && ch != '\'') {
			sb.append(ch);
			nextChar();
		}
		if (end()) {
			addError(String.format(Resource.getString("MSG_CLOSING_MISSING"), '\''));
			return;
		}
		nextChar();
		if (sb.length() == 0) {
			addError(String.format(Resource.getString("MSG_EMPTY_FIELD_NAME")));
			return;
		}
		spec = sb.toString();
		spec = spec.toLowerCase();
		String strFieldID = specialFieldTable.get(spec);
		if (strFieldID != null) {
			spec = strFieldID;
		}
		if (!report.hasField(spec) && !mainReport.hasField(spec)) {
			addError(String.format(Resource.getString("MSG_NO_FIELD"), spec));
			kind = Kind.ERROR;
		}
		isSpecDateTimeField = TimeZoneHelper.isFieldNameSupportedTimeZoneReporting(spec);
		return;
	}


	/**
	 * Raw text of the current token, used in the unrecognised-token message.
	 */
	private String latestToken() {
		return expression.substring(prevPos, pos);
	}
	
	
	//==================================================================================================================
	// symbol table
	//==================================================================================================================
	private class Symbol {
		String name;
		Kind kind;
		
		public Symbol(String name, Kind kind) {
			this.name = name;
			this.kind = kind;
		}
	}
	
	
	private void initSymbolTable() {
		addSymbol("and", Kind.AND);
		addSymbol("or", Kind.OR);
		addSymbol("not", Kind.NOT);
		addSymbol("main", Kind.MAIN);
	}
	
	
	/**
	 * Keys are lower-case display names and values are internal field names. Two keys, bug id and
	 * id, map to the same target.
	 */
	private void initSpecialFieldTable() {
		specialFieldTable.put("recent result", "run status");
		specialFieldTable.put("assigned user", "assigned");
		specialFieldTable.put("last update date", "update date");
		specialFieldTable.put("reported by", "run owner");
		specialFieldTable.put("date of run", "run date");
		specialFieldTable.put("end time", "finish time");
		specialFieldTable.put("comment", "run remark");
		specialFieldTable.put("passed", "run pass");
		specialFieldTable.put("warnings", "run warn");
		specialFieldTable.put("failed", "run fail");
		specialFieldTable.put("errors", "run err");
		specialFieldTable.put("automated/manual", "automated run");
		specialFieldTable.put("autversion", "run version");
		specialFieldTable.put("source", "external id");
		specialFieldTable.put("check out by", "check out user");
		specialFieldTable.put("bug id", "name");
		specialFieldTable.put("id", "name");
		specialFieldTable.put("last update status", "bug lasted refresh");
		specialFieldTable.put("summary", "bug entity summary");
	}
	
	
	private void addSymbol(String name, Kind kind) {
		// The key is trimmed and lower-cased, but the stored name keeps its given form.
		symbolTable.put(name.trim().toLowerCase(), new Symbol(name, kind));
	}
	
	
	//==================================================================================================================
	// error table
	//==================================================================================================================
	
	private void addError(String message) {
		if (errors == null) {
			errors = new ArrayList<>(2);
		}
		errors.add(new Err(message, prevPos));
	}
	
	
	public boolean hasErrors() {
		return errors != null && !errors.isEmpty();
	}
	
	
	private class Err {
		String message;
		int pos;
		
		public Err(String message, int pos) {
			this.message = message;
			this.pos = pos;
		}
	}
	
	
	/**
	 * Only the first error is reported, matching the position from getErrorPos.
	 */
	public String getErrorMessage() {
		if (hasErrors()) {
			return String.format(Resource.getString("MSG_ERROR"), errors.get(0).message);
		}
		return String.format(Resource.getString("MSG_NO_ERRORS"));
	}
	
	
	public int getErrorPos() {
		if (hasErrors()) {
			return errors.get(0).pos;
		}
		return 0;
	}

	/**
	 * Records an error but does not consume the token; callers call scan themselves after a match.
	 */
	private boolean expect(Kind expectedKind, String text) {
		if (kind != expectedKind) {
			String name = text == null ? kind.name() : text;
			addError(String.format(Resource.getString("MSG_EXPECTED"), name));
			return false;
		}
		return true;
	}
}
