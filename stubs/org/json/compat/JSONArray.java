// Stand-in for org.json.compat.JSONArray (the Alipay SDK's copy of org.json): a JSON array whose get throws no
// checked exception.
package org.json.compat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class JSONArray {
    private final List<Object> values;

    public JSONArray(Collection<?> values) {
        this.values = new ArrayList<Object>(values);
    }

    public int length() {
        return values.size();
    }

    public Object get(int index) {
        return values.get(index);
    }
}
