// Stand-in for the B4A runtime's Map: keys keep their insertion order.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map extends anywheresoftware.b4a.AbsObjectWrapper<LinkedHashMap<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public Object GetDefault(Object key, Object defaultValue) {
        return getObject().containsKey(key) ? getObject().get(key) : defaultValue;
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }
}
