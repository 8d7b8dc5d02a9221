// Stand-in for the B4A runtime's JSONParser, over org.json: objects become Maps, arrays Lists.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

/**
 * Only NextObject is here; B4A's JSONParser also has NextArray and NextValue.
 */
public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws org.json.JSONException {
        return (Map) convert(new JSONTokener(text).nextValue());
    }

    private static Object convert(Object o) throws org.json.JSONException {
        if (o instanceof JSONObject) {
            Map m = new Map();
            m.Initialize();
            for (Iterator<String> keys = ((JSONObject) o).keys(); keys.hasNext();) {
                String k = keys.next();
                m.Put(k, convert(((JSONObject) o).get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            List l = new List();
            l.Initialize();
            for (int i = 0; i < ((JSONArray) o).length(); i++)
                l.Add(convert(((JSONArray) o).get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }
}
