/*
 * Tests the survey actions run through run(): saving a survey and reading it back, the editing
 * round trip of its question order, adding, removing and swapping assigned questions, and the
 * yes/no table decorator. Each test builds its questions with choice() and reads the stored survey
 * back through manager() to check the comma-joined question id string.
 */
package com.zenrofen.survey.web.action;

import com.base.util.Tools;
import com.base.web.displaytag.YesNoDecorator;
import com.zenrofen.survey.value.Survey;

import java.util.List;

public class SurveyActionTest extends ActionTestBase {

	/**
	 * Saves a new single-choice question and gives its id as the text the actions take in their
	 * question id parameters.
	 */
	private String question() {
		return choice(1, false).getId().toString();
	}

	/**
	 * Saves a survey with the given comma-joined question ids, then lists surveys; the size check
	 * of one means the store must hold no other survey when this runs.
	 */
	private Survey newSurvey(String questionIdStr) throws Exception {
		assertEquals("success", run("surveySave", "survey.name", "S", "publishedStartDate", "2026-01-01",
				"publishedEndDate", "2026-02-01", "survey.surveyTypeId", "1", "questionIdStr", questionIdStr));
		assertEquals("success", run("surveyList"));
		List<Survey> l = ((SurveyAction) action).getSurveyList();
		assertEquals(1, l.size());
		return l.get(0);
	}

	public void testSurveyKeepsDatesTypeAndQuestionsWhenSavedAgain() throws Exception {
		String q1 = question(), q2 = question();
		// The ids go in as q2 then q1, so each check below proves that the given order is kept
		// rather than sorted by id.
		Survey s = newSurvey(q2 + "," + q1);
		assertEquals("2026-02-01", Tools.dateToString(s.getPublishedEndDate()));
		assertEquals("Customer satisfaction", s.getSurveyType().getName());

		// Editing fills the question id string from the stored survey, and that same string is
		// then posted back unchanged.
		assertEquals("success", run("surveyEdit", "survey.id", s.getId().toString()));
		String idStr = ((SurveyAction) action).getQuestionIdString();
		assertEquals(q2 + "," + q1, idStr);
		assertEquals("success", run("surveySave", "survey.id", s.getId().toString(), "survey.name", "S2",
				"publishedStartDate", "2026-01-01", "publishedEndDate", "2026-02-01", "questionIdStr", idStr));
		Survey back = manager().getSurveyById(s.getId());
		assertEquals("S2", back.getName());
		assertEquals(q2 + "," + q1, back.getQuestionIds());
	}

	public void testAssignAddsRemovesAndSortsQuestions() throws Exception {
		String q1 = question(), q2 = question(), q3 = question();
		String id = newSurvey("").getId().toString();
		run("surveyAssignSave", "survey.id", id, "insertedIds", q1, "insertedIds", q2, "insertedIds", q3);
		// With q1, q2 and q3 assigned, removing q2 leaves "q1,q3" in the order they were inserted.
		run("surveyAssignSave", "survey.id", id, "deletedIds", q2);
		assertEquals(q1 + "," + q3, manager().getSurveyById(Long.valueOf(id)).getQuestionIds());

		// Swaps the sequence numbers of q1 (0) and q3 (1), so the stored order turns from "q1,q3"
		// to "q3,q1".
		run("surveyAssignEdit", "survey.id", id, "whichAction", "sort", "myId", q1, "mySeqNo", "0", "otherId", q3,
				"otherSeqNo", "1");
		assertEquals(q3 + "," + q1, manager().getSurveyById(Long.valueOf(id)).getQuestionIds());
	}

	public void testYesNoDecorator() {
		YesNoDecorator d = new YesNoDecorator();
		assertEquals("Yes", d.decorate(Boolean.TRUE, null, null));
		assertEquals("No", d.decorate(Boolean.FALSE, null, null));
		// Numbers are decorated as well: 1 gives "Yes" and 2 gives "No", while a String, even
		// "true", gives an empty result.
		assertEquals("Yes", d.decorate(1, null, null));
		assertEquals("No", d.decorate(2, null, null));
		assertEquals("", d.decorate("true", null, null));
	}
}
