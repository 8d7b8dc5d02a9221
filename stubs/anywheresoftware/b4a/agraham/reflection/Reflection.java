// Stand-in for the Reflection library: calls a method of Target by name.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    /** Calls Target's method that takes one parameter of the given type. */
    public Object RunMethod2(String method, String param, String type) throws Exception {
        return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, param);
    }
}
