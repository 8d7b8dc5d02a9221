// Stand-in for the B4A runtime's wrapper of an object (views, streams, collections...).
package anywheresoftware.b4a;

/**
 * Unlike B4A's wrapper, this stub has no IsInitialized; only getObject's exception shows a missing
 * object.
 */
public class AbsObjectWrapper<T> {
    private T object;

    public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object o) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public T getObject() {
        if (object == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }
}
