/*
 * Reflection helpers over fields: reading and writing values past access checks, classifying field
 * types, and collecting the fields of a class and its superclasses. getInstanceFields drops what
 * isConstantOrSynthetic matches. The fields it returns can then be read or written through
 * getFieldValue and setFieldValue.
 */
package app.util;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class FieldUtils {


    /**
     * Returns the value read back after the write, which shows any widening done by Field.set: an
     * Integer 5 written to a long field comes back as Long 5.
     */
    public static Object setFieldValue(Field field, Object target, Object value)
            throws IllegalArgumentException, IllegalAccessException {
        field.setAccessible(true);
        field.set(target, value);
        return field.get(target);

    }

    /**
     * get field elem type, such as field {@code List<String>}, this method will return String.class;
     * a non-generic field returns its own class
     */
    public static Class<?> getFieldElementType(Field field) {
        Type fieldGenericType = field.getGenericType();
        if (fieldGenericType instanceof ParameterizedType) {
            ParameterizedType genericType = (ParameterizedType) fieldGenericType;
            // we ignore multiple parameterized types.
            Type actualType = genericType.getActualTypeArguments()[0];
            // A wildcard, a type variable or a nested parameterized argument gives null, so
            // List<Map<K,V>> gives null and Map<String, Integer> gives String. A generic array
            // field also gives null.
            if (actualType instanceof Class) {
                return ((Class) actualType);
            }
        } else if (fieldGenericType instanceof Class) {
            return (Class) fieldGenericType;
        }
        return null;
    }

    public static boolean isIntegerType(Field field) {
        return (field.getType() == int.class || field.getType() == Integer.class);
    }

    public static boolean isConstantOrSynthetic(Field field) {
        // Groups as (static and final) or synthetic, so static fields that are not final are kept
        // by getInstanceFields.
        return Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers()) || field.isSynthetic();
    }

    public static boolean isLongType(Field f) {
        return (f.getType() == long.class || f.getType() == Long.class);
    }

    /**
     * Checks only the interfaces declared directly by the field's type. getInterfaces omits
     * interfaces inherited from superclasses or superinterfaces, so a field declared as List is
     * not matched.
     */
    public static boolean implementsSerializable(Field f) {
        final Class<?>[] implementedInterfaces = f.getType().getInterfaces();
        for (final Class<?> implementedInterface : implementedInterfaces) {
            if (Serializable.class == implementedInterface) return true;
        }
        return false;
    }

    public static Object getFieldValue(Field field, Object target)
            throws IllegalArgumentException, IllegalAccessException {
        field.setAccessible(true);
        return field.get(target);
    }

    public static Class<?> getArrayComponentType(Field field) {
        // Returns null when the field's type is not an array.
        return field.getType().getComponentType();
    }

    public static List<Field> getInstanceFields(Class<?> clz) {
        LinkedList<Field> fields = new LinkedList<Field>();
        // Walks from the class up through its superclasses, stopping before Object, so subclass
        // fields come first. A shadowed field name appears once for each declaring class, and a
        // null class gives an empty list.
        for (Class<?> t = clz; t != null && t != Object.class; t = t.getSuperclass()) {
            Field[] declaredFields = t.getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                if (!isConstantOrSynthetic(field)) {
                    fields.addLast(field);
                }
            }
        }
        return fields;
    }

}
