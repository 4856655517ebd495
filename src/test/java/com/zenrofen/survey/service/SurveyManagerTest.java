/*
 * Runs SurveyManager against the Spring context and database of applicationContext.xml. One test
 * builds a category tree and checks its depth-first order and levels. The other saves questions
 * into a survey, checks and swaps their order, then stores one answer per question. Each test
 * makes its own member and filters by it or by the survey, so rows left by other tests or runs do
 * not change the checks.
 */
package com.zenrofen.survey.service;

import static org.junit.Assert.assertEquals;

import com.common.value.Member;
import com.zenrofen.survey.value.Answer;
import com.zenrofen.survey.value.Category;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.ScaleChoiceQuestion;
import com.zenrofen.survey.value.Survey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SurveyManagerTest {

	@Autowired
	SurveyManager manager;

	@Autowired
	SessionFactory sessionFactory;

	/**
	 * The nanoTime suffix gives each new member a distinct login id within a run. The method is
	 * public and static so that ActionTestBase can reuse it.
	 */
	public static Member newMember(SessionFactory sf) {
		Member m = new Member();
		m.setLoginId("m" + System.nanoTime());
		new HibernateTemplate(sf).save(m);
		return m;
	}

	private Category category(String name, Category parent, Member m) {
		Category c = new Category();
		c.setName(name);
		c.setParent(parent);
		// The parent must already carry a level, or unboxing it throws NullPointerException.
		c.setLevel(parent.getLevel() + 1);
		c.setMember(m);
		manager.saveCategory(c);
		return c;
	}

	private List<Long> ids(List<?> l) {
		List<Long> al = new ArrayList<Long>();
		for (Object o : l)
			al.add(o instanceof Category ? ((Category) o).getId() : ((Question) o).getId());
		return al;
	}

	@Test
	public void categoryTreeIsDepthFirstWithLevels() {
		Member m = newMember(sessionFactory);
		// Relies on the root category with id 1 already being in the database.
		Category root = manager.getCategoryById(1L);
		Category c2 = category("c2", root, m);
		Category c3 = category("c3", root, m);
		Category c4 = category("c4", c3, m);
		// A category owned by another member under the same root must not appear in m's tree.
		category("other", root, newMember(sessionFactory));

		List<Category> tree = manager.getCategoryListByMemberId(m.getId());
		List<Long> expected = new ArrayList<Long>();
		// The expected order is root, c3, c4, c2. c4 follows its parent c3 directly, and c3 comes
		// before c2 although c3 was created later.
		for (Category c : new Category[] { root, c3, c4, c2 })
			expected.add(c.getId());
		assertEquals(expected, ids(tree));
		assertEquals(Integer.valueOf(2), tree.get(2).getLevel());
		assertEquals(Integer.valueOf(1), tree.get(3).getLevel());
	}

	@Test
	public void surveyKeepsQuestionOrderAndSwapsSeqNo() {
		Member m = newMember(sessionFactory);
		Long[] qids = new Long[3];
		for (int i = 0; i < 3; i++) {
			ScaleChoiceQuestion q = new ScaleChoiceQuestion("q" + i, "text", null, null, 1);
			q.setMember(m);
			manager.saveScaleChoiceQuestion(q);
			// Filled from the end, so qids holds q2, q1, q0, the reverse of creation. The survey
			// must keep this given order rather than id order.
			qids[2 - i] = q.getId();
		}
		Survey s = new Survey();
		s.setMember(m);
		s.setSvyQuestion(manager.getSvyQuestionListByQuestionIds(qids));
		manager.saveSurvey(s);

		Survey back = manager.getSurveyById(s.getId());
		assertEquals(qids[0] + "," + qids[1] + "," + qids[2], back.getQuestionIds());
		// Swapping the seqNo values 0 and 1 of the first two questions must swap them in
		// getQuestionIds and leave the third in place.
		manager.updateSvyQuestionSeqNo(s.getId(), qids[0], 0, qids[1], 1);
		assertEquals(qids[1] + "," + qids[0] + "," + qids[2], manager.getSurveyById(s.getId()).getQuestionIds());

		List<Answer> al = new ArrayList<Answer>();
		for (int i = 0; i < 3; i++)
			al.add(new Answer("sid", "1", back, back.getQuestionList().get(i), m, new Date()));
		manager.saveBulkAnswer(al);
		int n = 0;
		// Counts only answers of this survey, so answers stored by other tests or runs do not
		// count.
		for (Answer a : manager.getAnswerList())
			if (s.getId().equals(a.getSurveyId()))
				n++;
		assertEquals(3, n);
	}
}
