// Stand-in for AndroidAutoSize's ExternalAdaptManager; not served by any registry.
package me.jessyan.autosize.external;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches by canonical name, so anonymous or local classes all map to null and match each other.
 */
public class ExternalAdaptManager {
    private final List<String> cancelAdaptList = new ArrayList<>();

    public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        if (!cancelAdaptList.contains(targetClass.getCanonicalName())) cancelAdaptList.add(targetClass.getCanonicalName());
        return this;
    }

    public synchronized boolean isCancelAdapt(Class<?> targetClass) {
        return cancelAdaptList.contains(targetClass.getCanonicalName());
    }
}
