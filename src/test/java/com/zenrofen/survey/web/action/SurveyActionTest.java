package com.zenrofen.survey.web.action;

public class SurveyActionTest extends ActionTestBase {

	public void testListShowsTheMembersSurveys() throws Exception {
		assertEquals("success", run("surveyList"));
		assertTrue(((SurveyAction) action).getSurveyList().isEmpty());
		assertEquals("Surveys", ((SurveyAction) action).getFunction().getName());
	}
}
