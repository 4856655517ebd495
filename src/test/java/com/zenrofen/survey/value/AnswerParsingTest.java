/*
 * Checks how Answer splits its answer text into AnswerItem objects for each question kind, how
 * Answer.toString shows a missing survey, and ChartBase.parseRGB. Every answer is built in memory,
 * so no database is needed.
 */
package com.zenrofen.survey.value;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenrofen.survey.chart.ChartBase;

import java.util.List;

import org.junit.Test;

public class AnswerParsingTest {

	/**
	 * Builds an answer from only its text and question; the other constructor arguments are null.
	 */
	private List<AnswerItem> items(Question q, String ans) {
		return new Answer(ans, null, q, null).getAnswerItemList();
	}

	private ScaleChoiceQuestion choice(int choiceNum) {
		ScaleChoiceQuestion q = new ScaleChoiceQuestion();
		q.setChoiceNum(choiceNum);
		return q;
	}

	@Test
	public void singleChoiceGivesOneItem() {
		// With a choiceNum of 1, the whole text is one option id. Blank text gives no items.
		List<AnswerItem> l = items(choice(1), "12");
		assertEquals(1, l.size());
		assertEquals(Long.valueOf(12), l.get(0).getOptionId());
		assertEquals(0, items(choice(1), " ").size());
	}

	@Test
	public void listAnswersSplitIntoItemsWithOpenTextAndGrades() {
		// Four comma parts give three items. The empty part is dropped, "-1:other text" gives id
		// -1 with its open text, and the non-numeric part becomes text with a null id.
		List<AnswerItem> l = items(choice(2), "12,-1:other text,,xyz");
		assertEquals(3, l.size());
		assertEquals(Long.valueOf(-1), l.get(1).getOptionId());
		assertEquals("other text", l.get(1).getText());
		assertNull(l.get(2).getOptionId());
		assertEquals("xyz", l.get(2).getText());

		// Scale parts are id:grade. A part with an extra field keeps its id but gets no grade.
		l = items(new AgreementScaleQuestion(), "12:4,13:5:x");
		assertEquals(Integer.valueOf(4), l.get(0).getGrade());
		assertEquals(Long.valueOf(13), l.get(1).getOptionId());
		assertNull(l.get(1).getGrade());
		assertEquals(2, items(new RatingScaleQuestion(), "1:3,2:5").size());
	}

	@Test
	public void openEndKeepsTheWholeText() {
		OpenEndQuestion q = new OpenEndQuestion();
		q.setOpenEndType(12);
		// An open-end answer is kept whole: commas and colons do not split it.
		List<AnswerItem> l = items(q, "a,b:c");
		assertEquals(1, l.size());
		assertEquals("a,b:c", l.get(0).getText());
		assertNull(l.get(0).getOptionId());
	}

	@Test
	public void toStringOfAnAnswerWithoutLinks() {
		assertEquals("<null>", new Answer().toString().replaceAll(".*survey=([^,]*),.*", "$1"));
	}

	@Test
	public void chartColourParsing() {
		// Six hex digits give three channels, so cc, ff and e2 become 204, 255 and 226. A leading
		// # or a non-hex digit gives null.
		assertArrayEquals(new int[] { 204, 255, 226 }, ChartBase.parseRGB("ccffe2"));
		assertNull(ChartBase.parseRGB("#ccffe2"));
		assertNull(ChartBase.parseRGB("ccffg2"));
	}
}
