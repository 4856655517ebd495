package com.base.value;

/**
 * One entry of an application-wide list of choices, grouped by kind (for example "survey.type").
 */
public class AppProperty extends BaseObject {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * The group this entry belongs to. findAppPropertyListByKind selects on it and orders by id.
     */
    private String kind;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
