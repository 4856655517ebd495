/*
 * One option of a choice question, with its position in seqNo, its text and the member who owns
 * it. The three-argument constructor leaves the id null until one is set.
 */
package com.zenrofen.survey.value;

import com.base.value.BaseObject;
import com.common.value.Member;

/**
 * One option of a choice question; answers name it by its id.
 */
public class Option extends BaseObject {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The position among the question's options. ActionTestBase.options numbers them from 0 in the
	 * order the texts are given.
	 */
	private Integer seqNo;
	private String text;
	private Member member;

	public Option() {
	}

	public Option(Integer seqNo, String text, Member member) {
		this.seqNo = seqNo;
		this.text = text;
		this.member = member;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getSeqNo() {
		return seqNo;
	}

	public void setSeqNo(Integer seqNo) {
		this.seqNo = seqNo;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}
}
