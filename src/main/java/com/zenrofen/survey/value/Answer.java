/*
 * Stores one response to a question as a single encoded string, with links to its survey, question
 * and member, and decodes that string into AnswerItem objects according to the question type. The
 * id getters prefer the id of the linked object and fall back to the separately set id field, so
 * either form can be filled. getAnswerItemList picks a split rule from the question type and
 * passes each piece to parseAnswerItem. That method splits at the first colon into an id and text,
 * and tries to read the text as a grade.
 */
package com.zenrofen.survey.value;

import com.base.value.BaseObject;
import com.common.value.Member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Format of the answer string: a. for numeric question: "123" b. for op/ms
 * question: "12:100,23:200,3:abc,..." c. for openend question: "..."
 */
public class Answer extends BaseObject implements Serializable {
	/**
	 * Separates the items of a multi-item answer.
	 */
	public final static String ANSWER_ITEM_SEPARATOR = ",";
	/**
	 * Separates an item's id from its text or grade.
	 */
	public final static String ANSWER_ID_SEPARATOR = ":";

	private static final long serialVersionUID = 1L;
	private Long id;
	private String ans;
	private Date createdDate;
	private Question question;
	/**
	 * Fallback used only when no question is linked or the linked question has no id.
	 */
	private Long questionId;
	private Survey survey;
	private Long surveyId;
	private Member member;
	private Long memberId;
	private String sid;
	private String uid;
	private String client;

	public Answer(String ans, Date createdDate, Question question, Member member) {
		this.ans = ans;
		this.createdDate = createdDate;
		this.question = question;
		this.member = member;
	}

	public Answer() {
	}

	public Answer(Date createdDate, Question question, Member member) {
		this.createdDate = createdDate;
		this.question = question;
		this.member = member;
	}

	public Answer(String sid, String ans, Survey s, Question question, Member member, Date createdDate) {
		this.createdDate = createdDate;
		this.question = question;
		this.survey = s;
		this.member = member;
		this.sid = sid;
		this.ans = ans;
	}

	/**
	 * @return Returns the id.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return Returns the answer.
	 */
	public String getAns() {
		return ans;
	}

	/**
	 * @param ans
	 *            The answer to set.
	 */
	public void setAns(String ans) {
		this.ans = ans;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Question getQuestion() {
		return question;
	}

	public void setQuestion(Question question) {
		this.question = question;
	}

	/**
	 * The linked question's id wins; the stored questionId is returned only when no question or
	 * question id is available.
	 */
	public Long getQuestionId() {
		if (question != null) {
			if (question.getId() != null) {
				return (question.getId());
			}
		}
		return (this.questionId);
	}

	public void setQuestionId(Long id) {
		this.questionId = id;
	}

	public Member getMember() {
		return this.member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public Long getMemberId() {
		if (this.member != null) {
			if (this.member.getId() != null) {
				return (this.member.getId());
			}
		}
		return (this.memberId);
	}

	public void setMemberId(Long id) {
		this.memberId = id;
	}

	public String toString() {
		// An unset survey, question or member shows as a null name.
		return new ToStringBuilder(this).append("id", this.getId()).append("ans", this.getAns())
				.append("survey", this.getSurvey() == null ? null : this.getSurvey().getName())
				.append("question", this.getQuestion() == null ? null : this.getQuestion().getName())
				.append("member", this.getMember() == null ? null : this.getMember().getName()).append("sessionId", this.getSid())
				.append("createdDate", this.getCreatedDate()).toString();
	}

	public String getCaption_() {
		return toString();
	}

	/**
	 * @return Returns the sessionId.
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * @param sessionId
	 *            The sessionId to set.
	 */
	public void setSid(String sessionId) {
		this.sid = sessionId;
	}

	/**
	 * @return Returns the survey.
	 */
	public Survey getSurvey() {
		return survey;
	}

	/**
	 * @param survey
	 *            The survey to set.
	 */
	public void setSurvey(Survey survey) {
		this.survey = survey;
	}

	public Long getSurveyId() {
		if (this.survey != null) {
			if (this.survey.getId() != null) {
				return (this.survey.getId());
			}
		}
		return (this.surveyId);
	}

	public void setSurveyId(Long surveyId) {
		this.surveyId = surveyId;
	}

	/**
	 * decomposes the answer into list of answerItem.
	 * 
	 * @return List<AnswerItem>
	 */
	public List<AnswerItem> getAnswerItemList() {
		// A blank answer returns an empty list before the question is read. A non-blank answer
		// needs the question to be set.
		List<AnswerItem> al = new ArrayList();
		if (this.ans == null || this.ans.trim().length() == 0) {
			return (al);
		}

		AnswerItem ai = null;
		// Type 1 gives one item; types 2, 21 and 22 give one item per comma-separated piece; types
		// 11 and 12 keep the whole string as text. Any other type returns an empty list.
		switch (this.question.getQuestionType().intValue()) {
		case 1:
			ai = parseAnswerItem(this.ans);
			if (ai != null) {
				al.add(ai);
			}
			break;

		case 2:
		case 21:
		case 22:
			// StringTokenizer skips empty tokens, so "12:3,,4" yields only "12:3" and "4".
			StringTokenizer st = new StringTokenizer(this.ans, ANSWER_ITEM_SEPARATOR);
			while (st.hasMoreTokens()) {
				ai = parseAnswerItem(st.nextToken());
				if (ai != null) {
					al.add(ai);
				}
			}
			break;

		case 11:
		case 12:
			// Commas and colons inside free text are kept, because the string is neither split nor
			// parsed.
			ai = new AnswerItem(null, this.ans, null);
			al.add(ai);
			break;
		
		default:
			break;
		}

		return (al);
	}

	/**
	 * Returns null instead of throwing for null or non-numeric text; callers use that null to tell
	 * ids from text.
	 */
	private Long parseLong(String txt) {
		try {
			long l = Long.parseLong(txt);
			return (new Long(l));
		} catch (Exception ex) {
		}
		return (null);
	}

	private Integer parseInteger(String txt) {
		try {
			int l = Integer.parseInt(txt);
			return (new Integer(l));
		} catch (Exception ex) {
		}
		return (null);
	}

	/**
	 * parse a single answer item string
	 * 
	 * @param str
	 *            String 123:abc or 123 or abc (only id+":"+[openEndAns] is
	 *            accepted. so, 123:5:abc is invalid)
	 * @return AnswerItem
	 */
	private AnswerItem parseAnswerItem(String str) {
		if (str == null || str.trim().length() == 0) {
			return (null);
		}
		Long id = null;
		Integer gr = null;
		String txt = null;

		// 123:abc
		// 123
		// abc
		int idx = str.indexOf(ANSWER_ID_SEPARATOR);
		// Only the first colon splits. "12:5" gives id 12, text "5" and grade 5; "12:abc" gives id
		// 12, text "abc" and no grade; "123:5:abc" gives text "5:abc" and no grade.
		if (idx >= 0) { // 123:abc
			id = parseLong(str.substring(0, idx));
			txt = str.substring(idx + 1);
			gr = parseInteger(txt);
		} else { // 123 or abc
			// "123" gives id 123 with no text. "abc" or " 12" fails to parse, so the whole token
			// becomes text with no id.
			id = parseLong(str);
			if (id == null) {
				txt = str;
			}
		}

		return (new AnswerItem(id, txt, gr));
	}

	/**
	 * Prints each comma token of a fixed sample string, split at its first colon into an id part
	 * and a text part on separate lines.
	 */
	public static void main(String[] args) {
		String str = "121:4,23:5,-1:abc,xxx";
		StringTokenizer st = new StringTokenizer(str, ANSWER_ITEM_SEPARATOR);
		while (st.hasMoreTokens()) {
			String tkn = st.nextToken();
			int idx = tkn.indexOf(ANSWER_ID_SEPARATOR);
			if (idx >= 0) {
				String ids = tkn.substring(0, idx);
				String txt = tkn.substring(idx + 1);
				System.out.println(ids + "\n" + txt);
			} else {
				System.out.println(tkn);
			}

		}

	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

}
