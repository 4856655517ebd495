package com.base.value;

import java.io.Serializable;

/**
 * A value with its display name, for select lists.
 */
public class NameValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private int value;
    private String name;

    /**
     * Immutable once built, since there are no setters.
     */
    public NameValue(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
