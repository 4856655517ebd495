/*
 * Tests taking a survey online and tallying its results: helpers save questions and a survey whose
 * publishing window is set relative to now, and submit answer forms with one encoded string per
 * question. The tests then read back the stored answer items, check that a survey outside its
 * dates or with no id is refused, compare the per-question tallies of the result action, and fetch
 * a generated chart image through DrawChartServlet.
 */
package com.zenrofen.survey.web.action;

import com.zenrofen.survey.value.AgreementScaleQuestion;
import com.zenrofen.survey.value.Answer;
import com.zenrofen.survey.value.AnswerItem;
import com.zenrofen.survey.value.OpenEndQuestion;
import com.zenrofen.survey.value.OptionBase;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.RatingScaleQuestion;
import com.zenrofen.survey.value.ScaleChoiceQuestion;
import com.zenrofen.survey.value.SummarizedAnswer;
import com.zenrofen.survey.value.Survey;
import com.zenrofen.survey.web.servlet.DrawChartServlet;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class TakeSurveyActionTest extends ActionTestBase {

	/**
	 * One day in milliseconds, used to move the publishing window around the current time.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	protected AgreementScaleQuestion agreement(String... texts) {
		// The last two constructor arguments 3 and 5 appear as the survey's maximum grade 5 in the
		// results test, and option type 1 takes the options from the given texts.
		AgreementScaleQuestion q = new AgreementScaleQuestion("q", "q", null, null, 22, options(texts), 3, 5);
		q.setOptionType(1);
		q.setMember(member);
		manager().saveAgreementScaleQuestion(q);
		return q;
	}

	/**
	 * The survey starts one day before now and ends endOffset milliseconds after now, so a
	 * negative offset makes it already expired. Its questions are looked up by id in the order
	 * they are given.
	 */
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
		// Parameters are name/value pairs in a flat list: the survey id, its question ids, the
		// number of answers and the submitter id "dis", then "ans0", "ans1" and so on.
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

	/**
	 * Gives each answer item as optionId/text/grade, separated by spaces.
	 */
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
		// Answer formats: an option id; a comma list where "-1:mine" adds free text with option
		// -1; and "id:grade" pairs, which the expected result shows are stored as both text and
		// grade.
		answer(s, "sid1", b.toString(), c + ",-1:mine", e + ":4," + f + ":2");

		List<String> got = new ArrayList<String>();
		for (Answer a : manager().getAnswerList())
			if (s.getId().equals(a.getSurveyId())) {
				assertEquals("sid1", a.getSid());
				got.add(items(a));
			}
		assertEquals("[" + b + "/null/null, " + c + "/null/null -1/mine/null, " + e + "/4/4 " + f + "/2/2]",
				got.toString());
		// Once answers exist, deleting the survey returns "inUse" instead of removing it.
		assertEquals("inUse", run("surveyDelete", "survey.id", s.getId().toString()));
	}

	public void testEditOnlineOutsideDatesOrWithoutIdIsRefused() throws Exception {
		// An end of half a day before now gives "expired", and a request with no eid gives
		// "input".
		Survey s = survey(-DAY / 2, choice(1, false, "A"));
		assertEquals("expired", run("surveyEditOnline", "survey.eid", s.getEid()));
		assertEquals("input", run("surveyEditOnline"));
	}

	public void testResultsTallyEachKindAndChartIsServed() throws Exception {
		ScaleChoiceQuestion single = choice(1, true, "A", "B");
		RatingScaleQuestion rating = new RatingScaleQuestion("q", "q", null, null, 21);
		rating.setMember(member);
		manager().saveRatingScaleQuestion(rating);
		AgreementScaleQuestion agr = agreement("E", "F");
		OpenEndQuestion open = new OpenEndQuestion("q", "q", null, null);
		open.setOpenEndType(11);
		manager().saveOpenEndQuestion(open);
		Long[] color = new Long[2];
		for (int i = 0; i < 2; i++) {
			OptionBase ob = new OptionBase();
			ob.setKind("Color");
			ob.setSeqNo(i);
			ob.setText(i == 0 ? "Red" : "Green");
			ob.setMember(member);
			manager().saveOptionBase(ob);
			color[i] = ob.getId();
		}
		RatingScaleQuestion byKind = new RatingScaleQuestion("q", "q", null, null, 21);
		byKind.setOptionType(2);
		byKind.setOptionBaseKind("Color");
		byKind.setMember(member);
		manager().saveRatingScaleQuestion(byKind);
		Survey s = survey(DAY, single, rating, agr, open, byKind);
		String a = single.getOption().get(0).getId().toString();
		Long e = agr.getOption().get(0).getId(), f = agr.getOption().get(1).getId();
		// Three submitters answer the five questions; the tallies below add up these rows column
		// by column.
		answer(s, "1", a, "3", e + ":4," + f + ":2", "same", color[0] + ":4," + color[1] + ":5");
		answer(s, "2", "-1:x", "4", e + ":5", "same", color[0] + ":3," + color[1] + ":3");
		answer(s, "3", a, "5", "", "", color[0] + ":5," + color[1] + ":1");

		assertEquals("success", run("surveyResult", "survey.id", s.getId().toString()));
		SurveyAction action = (SurveyAction) this.action;
		List<SummarizedAnswer> l = action.getSummarizedAnswerList();
		// A is picked twice, B never, and the free-text "-1:x" is counted once in the third entry.
		assertEquals("[text=A,data=2.0, text=B,data=0.0, text=\u5176\u4ed6,data=1.0]", l.get(0).getData().toString());
		// Rating grades 3+4+5 give 12; for agreement, E gets 4+5=9 and F gets 2.
		assertEquals("[text=null,data=12.0]", l.get(1).getData().toString());
		assertEquals("[text=E,data=9.0, text=F,data=2.0]", l.get(2).getData().toString());
		assertEquals(Integer.valueOf(5), l.get(2).getMaxGrade());
		// The empty third open answer is not counted, so two answers remain and both are "same".
		assertEquals(2, l.get(3).getCount());
		assertEquals("[text=same,data=2.0]", l.get(3).getData().toString());
		// Options of the kind "Color": Red gets 4+3+5=12 and Green gets 5+3+1=9.
		assertEquals("[text=Red,data=12.0, text=Green,data=9.0]", l.get(4).getData().toString());

		String fn = action.getImageFilename(s, byKind.getId(), 400, 300, 12, "ccffe2");
		DrawChartServlet servlet = new DrawChartServlet();
		MockServletConfig config = new MockServletConfig();
		config.addInitParameter("JFreeChart_Temp_Directory", System.getProperty("java.io.tmpdir") + File.separator);
		servlet.init(config);
		// Only the plain file name is served as an image; the reference check name == fn is true
		// for it alone, so the "../" name must yield no PNG body.
		for (String name : new String[] { fn, "../" + fn }) {
			MockHttpServletRequest req = new MockHttpServletRequest();
			req.addParameter("fn", name);
			MockHttpServletResponse res = new MockHttpServletResponse();
			servlet.doGet(req, res);
			byte[] body = res.getContentAsByteArray();
			// Bytes 1 to 3 of a PNG file spell "PNG" in its signature.
			assertEquals(name == fn, body.length > 8 && new String(body, 1, 3, "ISO-8859-1").equals("PNG"));
		}
	}
}
