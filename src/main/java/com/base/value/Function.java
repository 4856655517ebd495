package com.base.value;

/**
 * A function of the application, looked up by its key; its name heads the function's pages.
 */
public class Function extends BaseObject {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * When several rows share a key, findFunctionByKey returns the first row the query gives.
     */
    private String key;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
