package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.messenger.metadata.TAMessage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the repository server's report form of "row query" (the one reporting's RowClient
 * sends): the entities of the asked type below the parent that pass the request's filter (postfix
 * code as FilterExpression writes it) become numbered "main" rows holding the values of the shown
 * fields, after a "count" line. A field's value is the entity's name for "name", else its setting of
 * the setting type so named. Grouping, statistics and sub reports are not computed.
 */
final class ReportRows {

    private ReportRows() {
    }

    static String answer(RepositoryStore store, TAMessage request) {
        List<String> fields = new ArrayList<>();
        String[] filter = null;
        for (String line : request.getArgumentAsString("request").split("\n")) {
            String[] cells = line.split("\t");
            if (cells[0].equals("sub")) {
                break;
            } else if (cells[0].equals("fields")) {
                for (int i = 1; i < cells.length; i++) {
                    String[] condition = cells[i].split("::");
                    if (condition.length > 2 && condition[2].equals("1")) {
                        fields.add(condition[0].trim().toLowerCase(Locale.ROOT));
                    }
                }
            } else if (cells[0].equals("filter") && cells.length > 1) {
                filter = line.substring("filter\t".length()).split("\t");
            }
        }
        List<String> rows = new ArrayList<>();
        for (String id : store.descendants(request.getArgumentAsString("parent"), request.getArgumentAsString("typeid"))) {
            if (filter == null || passes(store, id, filter)) {
                rows.add(id);
            }
        }
        int start = Math.max(1, number(request.getArgumentAsString("start"), 1));
        int count = number(request.getArgumentAsString("count"), 0);
        int last = count <= 0 ? rows.size() : Math.min(rows.size(), start + count - 1);
        List<String> excluded = RepositoryActions.ids(request.getArgumentAsString("exclude"));
        StringBuilder sb = new StringBuilder("count\t").append(rows.size()).append('\n');
        for (int row = start; row <= last; row++) {
            if (excluded.contains(String.valueOf(row))) {
                continue;
            }
            sb.append("main\t").append(row);
            for (String field : fields) {
                sb.append('\t').append(value(store, rows.get(row - 1), field));
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String value(RepositoryStore store, String id, String field) {
        if (field.equals("name")) {
            return store.name(id);
        }
        try {
            String value = store.setting(id, store.id("setting type", field));
            return value == null ? "" : value.replace('\t', ' ').replace('\n', ' ');
        } catch (IllegalArgumentException noSuchField) {
            return "";
        }
    }

    /** Evaluates the postfix code: 'field ^mainfield "text #number @date !datetime, operators. */
    private static boolean passes(RepositoryStore store, String id, String[] code) {
        Deque<Object> stack = new ArrayDeque<>();
        for (String token : code) {
            if (token.isEmpty()) {
                continue;
            }
            char kind = token.charAt(0);
            if (kind == '\'' || kind == '^') {
                stack.push(value(store, id, token.substring(1)));
            } else if (kind == '"' || kind == '#' || kind == '@' || kind == '!') {
                stack.push(token.substring(1));
            } else if (token.equals("not")) {
                stack.push(!(Boolean) stack.pop());
            } else {
                Object right = stack.pop();
                Object left = stack.pop();
                stack.push(operate(token, left, right));
            }
        }
        return stack.size() == 1 && Boolean.TRUE.equals(stack.pop());
    }

    private static boolean operate(String operator, Object left, Object right) {
        if (operator.equals("and")) {
            return (Boolean) left && (Boolean) right;
        } else if (operator.equals("or")) {
            return (Boolean) left || (Boolean) right;
        }
        String a = left.toString().toLowerCase(Locale.ROOT);
        String b = right.toString().toLowerCase(Locale.ROOT);
        if (operator.equals("like")) {
            return a.contains(b);
        }
        int order;
        try {
            order = Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException notNumbers) {
            order = a.compareTo(b);
        }
        switch (operator) {
            case "eq":
                return order == 0;
            case "neq":
                return order != 0;
            case "lt":
                return order < 0;
            case "lte":
                return order <= 0;
            case "gt":
                return order > 0;
            case "gte":
                return order >= 0;
            default:
                throw new IllegalArgumentException("unknown filter operator " + operator);
        }
    }
}
