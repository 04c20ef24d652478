/*
 * Keeps the expanded names as one newline-joined string; every change reads the whole set, edits
 * it and writes it back.
 */
package com.pelnevel.android.lyyd.contact.helper;

import com.orhanobut.hawk.Hawk;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers by name which contact groups the user left expanded (kept in Hawk).
 */
public class ExpandedGroupChecker {

    private static final String KEY = "contact_expanded_groups";

    public boolean isExpanded(String name) {
        return name != null && getNames().contains(name);
    }

    public void setExpanded(String name, boolean expanded) {
        // Null names are never stored, and isExpanded answers false for them.
        if (name == null) {
            return;
        }
        Set<String> names = getNames();
        if (expanded) {
            names.add(name);
        } else {
            names.remove(name);
        }
        StringBuilder builder = new StringBuilder();
        for (String n : names) {
            builder.append(n).append('\n');
        }
        Hawk.put(KEY, builder.toString());
    }

    private Set<String> getNames() {
        String stored = Hawk.get(KEY, "");
        Set<String> names = new HashSet<>();
        // Empty pieces, such as the one after the trailing newline, are skipped; an absent key
        // reads as an empty string and yields an empty set.
        for (String n : stored.split("\n")) {
            if (n.length() > 0) {
                names.add(n);
            }
        }
        return names;
    }
}
