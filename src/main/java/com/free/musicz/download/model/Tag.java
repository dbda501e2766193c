package com.free.musicz.download.model;

/**
 * A server tab on the search screen.
 */
public class Tag {
    /**
     * id and name are fixed at construction and have no setters.
     */
    private final int id;
    private final String name;

    public Tag(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
}
