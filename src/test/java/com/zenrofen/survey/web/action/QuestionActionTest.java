/*
 * Saves one question of a given kind through questionSave, loads it again with questionEdit, and
 * checks that the wrapper the edit action returns keeps the fields of that kind.
 */
package com.zenrofen.survey.web.action;

import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.QuestionWrapper;

import java.util.Arrays;

public class QuestionActionTest extends ActionTestBase {

	private QuestionWrapper saveAndEdit(String... params) throws Exception {
		// Appends the name and root-category parameters every save needs. copyOf pads the array
		// with four nulls, which arraycopy then fills.
		String[] all = Arrays.copyOf(params, params.length + 4);
		System.arraycopy(new String[] { "question.name", "n", "question.categoryId", "1" }, 0, all, params.length, 4);
		assertEquals("success", run("questionSave", all));
		// get(0) is this question because each test's member is new and saves only this one.
		Question q = manager().getQuestionListByMemberId(member.getId()).get(0);
		assertEquals("success", run("questionEdit", "question.id", q.getId().toString()));
		return ((QuestionAction) action).getQuestion();
	}

	public void testMultipleChoiceKeepsTypeAndTypedOptions() throws Exception {
		// The empty option text is dropped, so A, B and C come back in order.
		QuestionWrapper q = saveAndEdit("question.qtype", "2", "question.optionType", "1", "optionText", "A",
				"optionText", "", "optionText", "B", "optionText", "C");
		assertEquals(Integer.valueOf(2), q.getQtype());
		String[] texts = ((QuestionAction) action).getOptionText();
		assertEquals("[A, B, C]", Arrays.asList(texts).subList(0, 3).toString());
		// The option text array is longer than the three options, with null in its fourth slot.
		assertNull(texts[3]);
	}

	public void testAgreementScaleKeepsItsGrades() throws Exception {
		QuestionWrapper q = saveAndEdit("question.qtype", "22", "question.optionType", "1", "optionText", "Speed",
				"question.gradeType", "3", "question.numberOfGrade", "5");
		assertEquals(Integer.valueOf(22), q.getQtype());
		assertEquals(Integer.valueOf(3), q.getGradeType());
		assertEquals(Integer.valueOf(5), q.getNumberOfGrade());
	}

	public void testOpenEndKeepsRequired() throws Exception {
		// The required flag comes from the request string "true".
		QuestionWrapper q = saveAndEdit("question.qtype", "12", "question.required", "true");
		assertEquals(Integer.valueOf(12), q.getQtype());
		assertEquals(Boolean.TRUE, q.getRequired());
	}
}
