// Stand-in for the B4A runtime's List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

/**
 * B4A's List also has Clear, RemoveAt, IndexOf, Sort and AddAll; this stub has none.
 */
public class List extends anywheresoftware.b4a.AbsObjectWrapper<ArrayList<Object>> implements anywheresoftware.b4a.BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public int getSize() {
        return getObject().size();
    }
}
