package com.base.value;

import java.io.Serializable;

/**
 * Common superclass of the persistent value objects.
 */
public abstract class BaseObject implements Serializable {

    /**
     * Each subclass declares its own serialVersionUID as well.
     */
    private static final long serialVersionUID = 1L;
}
