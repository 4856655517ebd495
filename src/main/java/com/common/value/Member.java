package com.common.value;

import com.base.value.BaseObject;

/**
 * A member who signs in and owns surveys, questions, categories and option bases.
 */
public class Member extends BaseObject {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    /**
     * The member signs in with this. The tests keep it distinct by adding a System.nanoTime()
     * suffix.
     */
    private String loginId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
