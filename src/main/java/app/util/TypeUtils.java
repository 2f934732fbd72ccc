/*
 * Reflection helpers that classify classes, create objects without a known constructor, and pull a
 * Class out of generic type information. newInstance fills constructor arguments from
 * getDefaultValue. getSuperTypeArgument hands the superclass's type argument to resolveClass,
 * which passes parameterized types to resolveTypeArgument and follows type-variable bounds.
 */
package app.util;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collection;
import java.util.Date;

public class TypeUtils {

    /**
     * Gives false for boolean, a boxed zero of the matching wrapper for byte, short and char, a
     * boxed Integer 0 for every other primitive, and null for every reference type, wrapper
     * classes included.
     */
    public static Object getDefaultValue(Class clazz){
        if(clazz.isPrimitive()){
            if(clazz==boolean.class){
                return false;
            }
            if(clazz==byte.class){
                return (byte)0;
            }
            if(clazz==short.class){
                return (short)0;
            }
            if(clazz==char.class){
                return (char)0;
            }
            return 0;
        }else{
            return null;
        }
    }

    public static boolean isArray(Class clazz){
        return clazz.isArray();
    }

    public static boolean isSimpleType(Class<?> clazz){
        return clazz.isPrimitive() || clazz.equals(String.class) || clazz.equals(Boolean.class) ||
                clazz.equals(Integer.class) || clazz.equals(Long.class) || clazz.equals(Float.class) ||
                clazz.equals(Double.class) || clazz.equals(Byte.class) || clazz.equals(Character.class)
                || clazz.equals(Short.class) || clazz.equals(Date.class) ||
                clazz.equals(byte[].class)|| clazz.equals(Byte[].class);

    }

    public static boolean isCollection(Class clazz){
        return Collection.class.isAssignableFrom(clazz);

    }

    /**
     * Only the first entry of getDeclaredConstructors is tried, and it is made accessible first. A
     * class with no declared constructor, such as an interface, gives null. Each parameter gets
     * getDefaultValue, so a (String, int) constructor runs with (null, 0).
     */
    public static <T> T newInstance(Class<T> clazz) throws Exception{
        Constructor<?>[] constructors=clazz.getDeclaredConstructors();
        if(constructors.length>0){
            Constructor<?> constructor=constructors[0];
            Class[] classes=constructor.getParameterTypes();
            if(classes.length==0){
                constructor.setAccessible(true);
                return (T) constructor.newInstance();
            }else{
                Object[] os=new Object[classes.length];
                for(int i=0;i<classes.length;i++){
                    os[i]=getDefaultValue(classes[i]);
                }
                constructor.setAccessible(true);
                return (T) constructor.newInstance(os);
            }
        }
        return null;
    }

    /**
     * The runtime class must directly extend a parameterized class, or the cast throws. With
     * several type arguments, the first must itself be parameterized and its first argument is
     * used, so Base<List<Item>, Key> yields Item.
     */
    public static <T> Class getSuperTypeArgument(T t){
        ParameterizedType parameterizedType= (ParameterizedType) t.getClass().getGenericSuperclass();
        Type[] types=parameterizedType.getActualTypeArguments();
        Type argType=types[0];
        if(types.length>1){
            if(!(argType instanceof ParameterizedType)){
                throw new IllegalStateException("没有填写泛型参数");
            }
            argType=((ParameterizedType) argType).getActualTypeArguments()[0];
        }
        return resolveClass(argType,0);
    }

    /**
     * A parameterized type gives its index-th argument rather than its raw type, so List<String>
     * at index 0 gives String. A type variable is replaced by its first bound and resolved again.
     */
    public static Class resolveClass(Type type,int index) {
        if(type instanceof ParameterizedType){
            return resolveTypeArgument((ParameterizedType) type,index);
        }
        if(type instanceof TypeVariable){
            Type[] types=((TypeVariable) type).getBounds();
            return resolveClass(types[0],0);
        }
        if(type instanceof GenericArrayType){
            return arrayClass((GenericArrayType) type);
        }
        return (Class) type;
    }

    /**
     * A nested parameterized argument gives its raw type, so Map<K,V> gives Map. A type variable
     * gives its first bound, so T extends Number gives Number.
     */
    public static Class resolveTypeArgument(ParameterizedType type,int index) {
        Type argType=type.getActualTypeArguments()[index];
        if(argType instanceof ParameterizedType){
            return (Class) ((ParameterizedType) argType).getRawType();
        }
        if(argType instanceof GenericArrayType){
            return arrayClass((GenericArrayType) argType);
        }
        if(argType instanceof TypeVariable){
            argType=((TypeVariable) argType).getBounds()[0];
            return resolveClass(argType,0);
        }
        return (Class) argType;

    }

    private static Class arrayClass(GenericArrayType type){
        Type component=type.getGenericComponentType();
        Class componentClass;
        if(component instanceof GenericArrayType){
            componentClass=arrayClass((GenericArrayType) component);
        }else if(component instanceof ParameterizedType){
            componentClass=(Class) ((ParameterizedType) component).getRawType();
        }else{
            componentClass=resolveClass(component,0);
        }
        return Array.newInstance(componentClass,0).getClass();
    }

}
