/*
 * Holds a department's Name and Path, read-only through getters.
 */
package com.jalratix.fangyouquan.entity.response;

public class Department {
    private String Name;
    private String Path;

    public String getName() {
        return Name;
    }

    public String getPath() {
        return Path;
    }
}
