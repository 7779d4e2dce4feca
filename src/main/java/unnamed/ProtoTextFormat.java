/*
 * Renders a protobuf-style message as indented text by reflecting over its generated accessor
 * methods instead of a schema. printWithComment writes a "# " header and calls printFields, which
 * picks getters by name, reads each value and passes it to printField. printField expands lists
 * and maps into one entry per element and recurses back into printFields for nested messages,
 * adding two spaces of indent per level. Extensions and unknown fields are appended after the
 * regular fields.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Prints a message as text by reflecting over its generated accessors.
 */
public final class ProtoTextFormat {
    /**
     * These are accessor-name suffixes that printFields uses to tell bytes, repeated, map and
     * OrBuilder-list getters apart from plain field getters.
     */
    public static final String BYTES_TYPE = "Bytes";
    public static final String LIST_TYPE = "List";
    public static final String MAP_TYPE = "Map";
    public static final String OR_BUILDER_LIST_TYPE = "OrBuilderList";

    /**
     * Puts an underscore before every uppercase letter and lowercases it, so "fooBarId" becomes
     * "foo_bar_id". A leading capital would gain a leading underscore, which is why callers
     * lowercase the first letter first.
     */
    public static final String toSnakeCase(String camelCase) {
        StringBuilder snakeCase = new StringBuilder();
        for (int i = 0; i < camelCase.length(); i++) {
            char c = camelCase.charAt(i);
            if (Character.isUpperCase(c)) {
                snakeCase.append("_");
            }
            snakeCase.append(Character.toLowerCase(c));
        }
        return snakeCase.toString();
    }

    /**
     * Treats false, numeric zero, the empty string, empty bytes, a message's own default instance
     * and the first enum constant as defaults. printFields leaves these out for fields that have
     * no has-method.
     */
    public static boolean isDefaultValue(Object value) {
        if ((value instanceof Boolean) && !((Boolean) value).booleanValue()) {
            return true;
        }
        if ((value instanceof Integer) && ((Integer) value).intValue() == 0) {
            return true;
        }
        if ((value instanceof Long) && ((Long) value).longValue() == 0L) {
            return true;
        }
        if ((value instanceof Float) && ((Float) value).floatValue() == 0.0f) {
            return true;
        }
        if ((value instanceof Double) && ((Double) value).doubleValue() == 0.0d) {
            return true;
        }
        if ((value instanceof String) && value.equals("")) {
            return true;
        }
        if ((value instanceof ByteString2) && value.equals(ByteString2.EMPTY)) {
            return true;
        }
        // This is an identity check. An equal but separately built empty message does not count as
        // a default.
        if ((value instanceof MessageLite) && value == ((MessageLite) value).defaultInstance()) {
            return true;
        }
        if ((value instanceof Enum) && ((Enum) value).ordinal() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Lists and maps recurse with the same name and indent, so each element or entry prints as its
     * own line or block under the repeated field name.
     */
    public static final void printField(StringBuilder out, int indent, String name, Object field) {
        if (field instanceof List) {
            Iterator iterator = ((List) field).iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                printField(out, indent, name, element);
            }
            return;
        }
        if (field instanceof Map) {
            Iterator entryIterator = ((Map) field).entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry element2 = (Map.Entry) entryIterator.next();
                printField(out, indent, name, element2);
            }
            return;
        }
        // Each printed field starts on a new line indented by indent spaces. This is what puts the
        // first field below the header written by printWithComment.
        out.append('\n');
        for (int i3 = 0; i3 < indent; i3++) {
            out.append(' ');
        }
        out.append(name);
        if (field instanceof String) {
            out.append(": \"");
            out.append(TextEscaper.escapeText((String) field));
            out.append('\"');
        } else if (field instanceof ByteString2) {
            out.append(": \"");
            out.append(TextEscaper.escapeBytes((ByteString2) field));
            out.append('\"');
        } else if (field instanceof GeneratedMessage) {
            out.append(" {");
            printFields((GeneratedMessage) field, out, indent + 2);
            out.append("\n");
            for (int i4 = 0; i4 < indent; i4++) {
                out.append(' ');
            }
            out.append("}");
        } else if (field instanceof Map.Entry) {
            out.append(" {");
            Map.Entry<?, ?> entry = (Map.Entry) field;
            printField(out, indent + 2, "key", entry.getKey());
            printField(out, indent + 2, "value", entry.getValue());
            out.append("\n");
            for (int i5 = 0; i5 < indent; i5++) {
                out.append(' ');
            }
            out.append("}");
        } else {
            out.append(": ");
            out.append(field.toString());
        }
    }

    /**
     * Reads only the methods declared on the concrete class. Names that start with get go into a
     * TreeSet, so fields print in alphabetical accessor order, not field-number order.
     */
    public static void printFields(MessageLite proto, StringBuilder out, int indent) {
        Map<String, Method> getterMap = new HashMap<>();
        Map<String, Method> methodMap = new HashMap<>();
        Set<String> getters = new TreeSet<>();
        Method[] methods = proto.getClass().getDeclaredMethods();
        int methodCount = methods.length;
        for (int index = 0; index < methodCount; index++) {
            Method method = methods[index];
            // Keyed by name alone, so an overload replaces an earlier method of the same name.
            // This map is used only to test whether a setter exists.
            methodMap.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                getterMap.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getters.add(method.getName());
                }
            }
        }
        for (String getter : getters) {
            // Every entry in getters starts with "get", so the suffix is the accessor name without
            // that prefix.
            String suffix = getter.startsWith("get") ? getter.substring(3) : getter;
            // For example, "getTagsList" gives suffix "TagsList" and the name "tags".
            // OrBuilderList accessors and a bare "getList" are excluded.
            if (suffix.endsWith(LIST_TYPE) && !suffix.endsWith(OR_BUILDER_LIST_TYPE) && !suffix.equals(LIST_TYPE)) {
                String listName = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - LIST_TYPE.length());
                Method listMethod = getterMap.get(getter);
                // The return type must be exactly List. Otherwise the getter falls through to the
                // map and plain-field checks.
                if (listMethod != null && listMethod.getReturnType().equals(List.class)) {
                    printField(out, indent, toSnakeCase(listName), GeneratedMessage.invokeGetter(listMethod, proto));
                    continue;
                }
            }
            // For example, "getLabelsMap" prints as "labels". A deprecated or non-public map
            // getter is not printed here and falls through to the plain-field path.
            if (suffix.endsWith(MAP_TYPE) && !suffix.equals(MAP_TYPE)) {
                String mapName = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - MAP_TYPE.length());
                Method mapMethod = getterMap.get(getter);
                if (mapMethod != null && mapMethod.getReturnType().equals(Map.class)
                        && !mapMethod.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapMethod.getModifiers())) {
                    printField(out, indent, toSnakeCase(mapName), GeneratedMessage.invokeGetter(mapMethod, proto));
                    continue;
                }
            }
            // Only settable fields are printed; a "...Bytes" accessor is skipped when the plain getter exists.
            if (methodMap.get("set" + suffix) == null
                    || suffix.endsWith(BYTES_TYPE) && getterMap.containsKey("get" + suffix.substring(0, suffix.length() - BYTES_TYPE.length()))) {
                continue;
            }
            String fieldName = suffix.substring(0, 1).toLowerCase() + suffix.substring(1);
            Method getFieldMethod = getterMap.get("get" + suffix);
            Method hasFieldMethod = getterMap.get("has" + suffix);
            // If a has-method exists, the value prints whenever it reports true, even when the
            // value is a default. If there is no has-method, only non-default values print.
            if (getFieldMethod != null) {
                Object value = GeneratedMessage.invokeGetter(getFieldMethod, proto);
                if (hasFieldMethod == null) {
                    if (!isDefaultValue(value)) {
                        printField(out, indent, toSnakeCase(fieldName), value);
                    }
                } else if (((Boolean) GeneratedMessage.invokeGetter(hasFieldMethod, proto)).booleanValue()) {
                    printField(out, indent, toSnakeCase(fieldName), value);
                }
            }
        }
        // Extensions follow the regular fields and are named by their descriptor name in square
        // brackets, for example "[my_ext]".
        if (proto instanceof GeneratedMessage.ExtendableMessage) {
            GeneratedMessage.ExtendableMessage extMsg = (GeneratedMessage.ExtendableMessage) proto;
            Iterator extensionIterator = extMsg.extensions.entryIterator();
            while (extensionIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) extensionIterator.next();
                printField(out, indent, "[" + ((GeneratedMessage.FieldDescriptor) entry.getKey()).getName() + "]", entry.getValue());
            }
        }
        // This cast requires every message passed in to be a GeneratedMessage, including nested
        // ones reached through printField.
        UnknownFieldSet unknownFields = ((GeneratedMessage) proto).unknownFields;
        if (unknownFields != null) {
            unknownFields.printTo(out, indent);
        }
    }

    /**
     * No newline is written after the comment text, because each field printed by printField
     * begins with its own newline.
     */
    public static String printWithComment(MessageLite proto, String text) {
        StringBuilder sb = new StringBuilder();
        sb.append("# ");
        sb.append(text);
        printFields(proto, sb, 0);
        return sb.toString();
    }
}
