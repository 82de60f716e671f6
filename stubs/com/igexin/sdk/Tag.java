/*
 * Stand-in for the push SDK's tag (com.igexin.sdk), which no registry here serves.
 */
package com.igexin.sdk;

public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
