package com.zenrofen.survey.web.action;

import com.zenrofen.survey.value.AgreementScaleQuestion;
import com.zenrofen.survey.value.Answer;
import com.zenrofen.survey.value.AnswerItem;
import com.zenrofen.survey.value.Option;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.ScaleChoiceQuestion;
import com.zenrofen.survey.value.Survey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakeSurveyActionTest extends ActionTestBase {

	private static final long DAY = 24L * 3600 * 1000;

	protected List<Option> options(String... texts) {
		List<Option> al = new ArrayList<Option>();
		for (int i = 0; i < texts.length; i++)
			al.add(new Option(i, texts[i], member));
		return al;
	}

	protected ScaleChoiceQuestion choice(int choiceNum, boolean open, String... texts) {
		ScaleChoiceQuestion q = new ScaleChoiceQuestion("q", "q", null, null, choiceNum, options(texts));
		q.setOptionType(1);
		q.setNeedOpenOption(open);
		q.setMember(member);
		manager().saveScaleChoiceQuestion(q);
		return q;
	}

	protected AgreementScaleQuestion agreement(String... texts) {
		AgreementScaleQuestion q = new AgreementScaleQuestion("q", "q", null, null, 22, options(texts), 3, 5);
		q.setOptionType(1);
		q.setMember(member);
		manager().saveAgreementScaleQuestion(q);
		return q;
	}

	protected Survey survey(long endOffset, Question... qs) {
		Survey s = new Survey();
		s.setName("s");
		s.setMember(member);
		s.setPublishedStartDate(new Date(System.currentTimeMillis() - DAY));
		s.setPublishedEndDate(new Date(System.currentTimeMillis() + endOffset));
		Long[] ids = new Long[qs.length];
		for (int i = 0; i < qs.length; i++)
			ids[i] = qs[i].getId();
		s.setSvyQuestion(manager().getSvyQuestionListByQuestionIds(ids));
		manager().saveSurvey(s);
		return manager().getSurveyById(s.getId());
	}

	/**
	 * Submits the online form of s with one answer string per question.
	 */
	protected void answer(Survey s, String sid, String... ans) throws Exception {
		List<String> p = new ArrayList<String>();
		for (String v : new String[] { "surveyId", s.getId().toString(), "questionIds", s.getQuestionIds(),
				"numberOfQuestion", "" + ans.length, "dis", sid })
			p.add(v);
		for (int i = 0; i < ans.length; i++) {
			p.add("ans" + i);
			p.add(ans[i]);
		}
		assertEquals("success", run("answerSave", p.toArray(new String[p.size()])));
	}

	private String items(Answer a) {
		StringBuilder sb = new StringBuilder();
		for (AnswerItem ai : a.getAnswerItemList())
			sb.append(ai.getOptionId()).append('/').append(ai.getText()).append('/').append(ai.getGrade()).append(' ');
		return sb.toString().trim();
	}

	public void testSubmittedSurveyStoresOneAnswerPerQuestion() throws Exception {
		ScaleChoiceQuestion single = choice(1, false, "A", "B");
		ScaleChoiceQuestion multi = choice(2, true, "C", "D");
		AgreementScaleQuestion agr = agreement("E", "F");
		Survey s = survey(DAY, single, multi, agr);
		assertEquals("success", run("surveyEditOnline", "survey.eid", s.getEid()));

		Long b = single.getOption().get(1).getId(), c = multi.getOption().get(0).getId();
		Long e = agr.getOption().get(0).getId(), f = agr.getOption().get(1).getId();
		answer(s, "sid1", b.toString(), c + ",-1:mine", e + ":4," + f + ":2");

		List<String> got = new ArrayList<String>();
		for (Answer a : manager().getAnswerList())
			if (s.getId().equals(a.getSurveyId())) {
				assertEquals("sid1", a.getSid());
				got.add(items(a));
			}
		assertEquals("[" + b + "/null/null, " + c + "/null/null -1/mine/null, " + e + "/4/4 " + f + "/2/2]",
				got.toString());
	}

	public void testEditOnlineOutsideDatesOrWithoutIdIsRefused() throws Exception {
		Survey s = survey(-DAY / 2, choice(1, false, "A"));
		assertEquals("expired", run("surveyEditOnline", "survey.eid", s.getEid()));
		assertEquals("input", run("surveyEditOnline"));
	}
}
