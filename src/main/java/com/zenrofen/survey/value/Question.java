package com.zenrofen.survey.value;

import com.base.value.BaseObject;
import com.common.value.Member;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Common members of every question kind. The option, grade and option base getters answer null
 * here; the kinds that hold them override them.
 */
public abstract class Question extends BaseObject implements Questionable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Grade labels keyed "question.<n>g.<imp|sat|agr|goo|rel>.<i>", shared by every question.
	 */
	private static HashMap gradeTextMap = new HashMap();

	private Long id;
	private String name;
	private String text;
	private String remark;
	private Category category;
	private Member member;
	/**
	 * Boolean rather than boolean, so an unset value stays null rather than false.
	 */
	private Boolean required;
	private Boolean needOpenOption;

	public Question(String name, String text, String remark, Category cat) {
		this.name = name;
		this.text = text;
		this.remark = remark;
		this.category = cat;
	}

	/**
	 * Hibernate needs a no-argument constructor to build instances.
	 */
	public Question() {
	}

	public static HashMap getGradeTextMap() {
		return gradeTextMap;
	}

	/**
	 * Static, so replacing the map changes the labels for every question at once.
	 */
	public static void setGradeTextMap(HashMap map) {
		gradeTextMap = map;
	}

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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getNeedOpenOption() {
		return needOpenOption;
	}

	public void setNeedOpenOption(Boolean needOpenOption) {
		this.needOpenOption = needOpenOption;
	}

	/**
	 * Kept for the wrappers, and stores nothing: each kind answers getQuestionType() from its own
	 * members.
	 */
	public void setQuestionType(Integer questionType) {
	}

	/**
	 * Null here means the kind has no options, not an empty list, so check before iterating.
	 */
	public List<Option> getOption() {
		return null;
	}

	public Integer getOptionType() {
		return null;
	}

	public String getOptionBaseKind() {
		return null;
	}

	public Integer getNumberOfGrade() {
		return null;
	}
}
