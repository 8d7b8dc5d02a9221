// Stand-in for the JavaObject library: calls a Java method by name on an object, or on a class
// for static methods.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

public class JavaObject extends anywheresoftware.b4a.AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    /** The first public method of that name that takes as many parameters as given. */
    public Object RunMethod(String methodName, Object[] params) throws Exception {
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        int count = params == null ? 0 : params.length;
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterTypes().length == count)
                return m.invoke(target instanceof Class ? null : target, params);
        }
        throw new NoSuchMethodException(cls.getName() + "." + methodName);
    }
}
