// Stand-in for the com.imobile2 action library, which can't be had: named arguments of an action.
package com.imobile2.action;

import java.util.HashMap;
import java.util.Map;

public class ActionParams {
    private final Map<String, Object> values = new HashMap<String, Object>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
