/*
 * Holds one node of a member's question category tree together with its audit fields. The parent
 * can be held as an attached Category or as a bare parentId, the way a form posts it, and
 * getParentId reconciles the two. The level is the depth in the tree: SurveyManagerTest gives a
 * child its parent's level plus one, so a child of the root is at 1 and its child at 2.
 */
package com.zenrofen.survey.value;

import com.base.value.BaseObject;
import com.common.value.Member;

import java.util.Date;

/**
 * A node of a member's question category tree; the root category has id 1.
 */
public class Category extends BaseObject {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private Category parent;
	/**
	 * Only read when no parent with an id is attached, so a form can name the parent without
	 * loading it.
	 */
	private Long parentId;
	/**
	 * The depth in the tree, one more than the parent's level as the tests build categories.
	 */
	private Integer level;
	private Member member;
	private Date createdDate;
	private String createdUser;
	private Date lastModifiedDate;
	private String lastModifiedUser;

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

	public Category getParent() {
		return parent;
	}

	public void setParent(Category parent) {
		this.parent = parent;
	}

	/**
	 * An attached parent with an id takes precedence over parentId.
	 */
	public Long getParentId() {
		// Example: a parent with id 7 and a parentId of 3 gives 7. A parent not yet saved has a
		// null id, so the same category falls back to 3.
		if (parent != null && parent.getId() != null)
			return parent.getId();
		else
			return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatedUser() {
		return createdUser;
	}

	public void setCreatedUser(String createdUser) {
		this.createdUser = createdUser;
	}

	public Date getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(Date lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public String getLastModifiedUser() {
		return lastModifiedUser;
	}

	public void setLastModifiedUser(String lastModifiedUser) {
		this.lastModifiedUser = lastModifiedUser;
	}
}
