/*
 * Implements SurveyDAO with the inherited HibernateTemplate and Hibernate session. Saves go
 * through saveOrUpdate, and id lookups go through get, which throws when nothing is found. Member
 * queries either concatenate the member id into HQL or build a Criteria with the entity from
 * findMemberById. Category lists come from findChildListByMemberId, which builds a
 * parent-to-children map from one query and walks it depth first from a root;
 * findQuestionListByCategoryAndMemberId reuses that walk to select the questions in a category
 * subtree. Sequence-number swaps are done either on loaded entities or by direct JDBC updates on
 * the session's connection.
 */
package com.zenrofen.survey.dao.hibernate;

import com.common.dao.CommonDAO;
import com.common.dao.hibernate.CommonDAOHibernate;
import com.common.value.Member;
import com.zenrofen.survey.dao.SurveyDAO;
import com.zenrofen.survey.value.AgreementScaleQuestion;
import com.zenrofen.survey.value.Answer;
import com.zenrofen.survey.value.Category;
import com.zenrofen.survey.value.OpenEndQuestion;
import com.zenrofen.survey.value.Option;
import com.zenrofen.survey.value.OptionBase;
import com.zenrofen.survey.value.Question;
import com.zenrofen.survey.value.RatingScaleQuestion;
import com.zenrofen.survey.value.ScaleChoiceQuestion;
import com.zenrofen.survey.value.Survey;
import com.zenrofen.survey.value.SvyQuestion;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.springframework.orm.ObjectRetrievalFailureException;

public class SurveyDAOHibernate extends CommonDAOHibernate implements SurveyDAO, CommonDAO {

	public void saveSurvey(Survey val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeSurvey(Survey val) {
		getHibernateTemplate().delete(val);
	}

	/**
	 * Goes through findSurveyById, so an unknown id throws before delete is reached.
	 */
	public void removeSurvey(Long id) {
		Survey obj = findSurveyById(id);
		getHibernateTemplate().delete(obj);
	}

	/**
	 * Returns null for a null id but throws ObjectRetrievalFailureException when no row exists, so
	 * callers cannot use null to test for absence; every find*ById method in this class follows
	 * the same rule.
	 */
	public Survey findSurveyById(Long id) {
		if (id == null)
			return null;
		Survey obj = (Survey) getHibernateTemplate().get(Survey.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(Survey.class, id);
		}
		return obj;
	}

	public List<Survey> findSurveyByMemberId(Long id) {
		// Filters on the member association by passing the entity returned by findMemberById, not
		// the raw id.
		Criteria c = getHibernateSession().createCriteria(Survey.class).add(Expression.eq("member", findMemberById(id)));
		return c.list();
	}

	public void saveAgreementScaleQuestion(AgreementScaleQuestion val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeAgreementScaleQuestion(AgreementScaleQuestion val) {
		getHibernateTemplate().delete(val);
	}

	public void removeAgreementScaleQuestion(Long id) {
		AgreementScaleQuestion obj = findAgreementScaleQuestionById(id);
		getHibernateTemplate().delete(obj);
	}

	public AgreementScaleQuestion findAgreementScaleQuestionById(Long id) {
		if (id == null)
			return null;
		AgreementScaleQuestion obj = (AgreementScaleQuestion) getHibernateTemplate().get(AgreementScaleQuestion.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(AgreementScaleQuestion.class, id);
		}
		return obj;
	}

	public void saveAnswer(Answer val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeAnswer(Answer val) {
		getHibernateTemplate().delete(val);
	}

	public void removeAnswer(Long id) {
		Answer obj = findAnswerById(id);
		getHibernateTemplate().delete(obj);
	}

	public Answer findAnswerById(Long id) {
		if (id == null)
			return null;
		Answer obj = (Answer) getHibernateTemplate().get(Answer.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(Answer.class, id);
		}
		return obj;
	}

	public List<Answer> findAllAnswer() {
		return getHibernateTemplate().find("from Answer");
	}

	public List<Question> findQuestionListByMemberId(Long id) {
		if (id == null)
			return new ArrayList<Question>();
		// The id is concatenated into the HQL, and results are sorted by name and then id, so
		// questions with equal names keep a stable order.
		return getHibernateTemplate().find("from Question q where q.member = " + id + " order by name, id");
	}

	public List<Member> findMemberList() {
		return new ArrayList<Member>();
	}

	public void saveCategory(Category val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeCategory(Category val) {
		getHibernateTemplate().delete(val);
	}

	public void removeCategory(Long id) {
		Category obj = findCategoryById(id);
		getHibernateTemplate().delete(obj);
	}

	public Category findCategoryById(Long id) {
		if (id == null)
			return null;
		Category obj = (Category) getHibernateTemplate().get(Category.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(Category.class, id);
		}
		return obj;
	}

	public List<Category> findAllCategoryByMemberId(Long mid) {
		// The category with id 1 is the root of the tree; if it does not exist, findCategoryById
		// throws.
		Category root = findCategoryById(new Long(1));
		return findChildListByMemberId(root, mid);
	}

	/**
	 * Returns root followed by the member's categories that descend from it, in depth-first order.
	 * One query loads all of the member's categories. Walking that list backwards, each category
	 * that has a parent has its level reset to the parent's level plus one and is added to the
	 * parent's child list in childMap. Categories whose parent chain never reaches root are left
	 * out, and lookups in childMap rely on Category's equals and hashCode.
	 */
	private List<Category> findChildListByMemberId(Category root, Long mid) {
		// A null root gives an empty list, which findQuestionListByCategoryAndMemberId then passes
		// to its in-filter.
		if (root == null)
			return new ArrayList<Category>();
		List<Category> al = getHibernateTemplate().find(
				"from Category c where c.member=" + mid + " order by level, id desc");
		HashMap childMap = new HashMap();
		// Seeding root with an empty list keeps the loop over its children below from failing when
		// root has no children.
		childMap.put(root, new ArrayList());
		// The query sorts by level ascending and id descending, so this backward walk meets deeper
		// stored levels first and, within one level, ascending ids.
		for (int i = al.size() - 1; i >= 0; i--) {
			Category cat = al.get(i);
			if (cat.getParent() != null) {
				cat.setLevel(new Integer(cat.getParent().getLevel().intValue() + 1));
				List children = (ArrayList) childMap.get(cat.getParent());
				if (children == null) {
					List newChildren = new ArrayList();
					newChildren.add(cat);
					childMap.put(cat.getParent(), newChildren);
				} else {
					children.add(cat);
					childMap.put(cat.getParent(), children);
				}
			}
		}
		// Children are pushed in list order and popped in reverse. Example: root R has children A
		// then B, and A has child C; the stack pops B, then A, then C, giving R, B, A, C.
		Stack<Category> stk = new Stack<Category>();
		List<Category> result = new ArrayList<Category>();
		result.add(root);
		List<Category> child = (List<Category>) childMap.get(root);
		for (Category ch : child) {
			stk.push(ch);
		}
		while (!stk.isEmpty()) {
			Category current = stk.pop();
			result.add(current);
			ArrayList<Category> currentChildren = (ArrayList<Category>) childMap.get(current);
			if (currentChildren != null) {
				for (Category cc : currentChildren) {
					stk.push(cc);
				}
			}
		}
		return result;
	}

	public List<Category> findParentListByMemberId(Long id) {
		// Uses the same root and walk as findAllCategoryByMemberId.
		Category root = findCategoryById(new Long(1));
		return findChildListByMemberId(root, id);
	}

	public void saveOpenEndQuestion(OpenEndQuestion val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeOpenEndQuestion(OpenEndQuestion val) {
		getHibernateTemplate().delete(val);
	}

	public void removeOpenEndQuestion(Long id) {
		OpenEndQuestion obj = findOpenEndQuestionById(id);
		getHibernateTemplate().delete(obj);
	}

	public OpenEndQuestion findOpenEndQuestionById(Long id) {
		if (id == null)
			return null;
		OpenEndQuestion obj = (OpenEndQuestion) getHibernateTemplate().get(OpenEndQuestion.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(OpenEndQuestion.class, id);
		}
		return obj;
	}

	public void saveOption(Option val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeOption(Option val) {
		getHibernateTemplate().delete(val);
	}

	public void removeOption(Long id) {
		Option obj = findOptionById(id);
		getHibernateTemplate().delete(obj);
	}

	public Option findOptionById(Long id) {
		if (id == null)
			return null;
		Option obj = (Option) getHibernateTemplate().get(Option.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(Option.class, id);
		}
		return obj;
	}

	public void saveQuestion(Question val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeQuestion(Question val) {
		getHibernateTemplate().delete(val);
	}

	public void removeQuestion(Long id) {
		Question obj = findQuestionById(id);
		getHibernateTemplate().delete(obj);
	}

	public Question findQuestionById(Long id) {
		if (id == null)
			return null;
		Question obj = (Question) getHibernateTemplate().get(Question.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(Question.class, id);
		}
		return obj;
	}

	public List<Question> findAllQuestion() {
		return getHibernateTemplate().find("from Question");
	}

	@Override
	public List<Category> findCategoryList() {
		return new ArrayList<Category>();
	}

	public void saveRatingScaleQuestion(RatingScaleQuestion val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeRatingScaleQuestion(RatingScaleQuestion val) {
		getHibernateTemplate().delete(val);
	}

	public void removeRatingScaleQuestion(Long id) {
		RatingScaleQuestion obj = findRatingScaleQuestionById(id);
		getHibernateTemplate().delete(obj);
	}

	public RatingScaleQuestion findRatingScaleQuestionById(Long id) {
		if (id == null)
			return null;
		RatingScaleQuestion obj = (RatingScaleQuestion) getHibernateTemplate().get(RatingScaleQuestion.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(RatingScaleQuestion.class, id);
		}
		return obj;
	}

	public void saveScaleChoiceQuestion(ScaleChoiceQuestion val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeScaleChoiceQuestion(ScaleChoiceQuestion val) {
		getHibernateTemplate().delete(val);
	}

	public void removeScaleChoiceQuestion(Long id) {
		ScaleChoiceQuestion obj = findScaleChoiceQuestionById(id);
		getHibernateTemplate().delete(obj);
	}

	public ScaleChoiceQuestion findScaleChoiceQuestionById(Long id) {
		if (id == null)
			return null;
		ScaleChoiceQuestion obj = (ScaleChoiceQuestion) getHibernateTemplate().get(ScaleChoiceQuestion.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(ScaleChoiceQuestion.class, id);
		}
		return obj;
	}

	public List<ScaleChoiceQuestion> findAllScaleChoiceQuestion() {
		return getHibernateTemplate().find("from ScaleChoiceQuestion");
	}

	/**
	 * The result array is sized only after the null entries have been dropped.
	 */
	public Long[] getIdsFromOptionList(List<Option> tlist) {
		ArrayList<Long> al = new ArrayList<Long>();
		if (tlist != null) {
			for (int i = 0; i < tlist.size(); i++) {
				Option t = tlist.get(i);
				if (t != null)
					al.add(t.getId());
			}
		}
		Long[] lng = new Long[al.size()];
		al.toArray(lng);
		return lng;
	}

	public List<Option> getOptionListByIds(Long[] ids) {
		ArrayList<Option> al = new ArrayList<Option>();
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				// findOptionById returns null only for a null id, so this check drops null ids; an
				// unknown id throws and ends the whole call.
				Option t = findOptionById(ids[i]);
				if (t != null)
					al.add(t);
			}
			return al;
		} else
			return al;
	}

	public Long[] getIdsFromQuestionList(List<Question> tlist) {
		ArrayList<Long> al = new ArrayList<Long>();
		if (tlist != null) {
			for (int i = 0; i < tlist.size(); i++) {
				Question t = tlist.get(i);
				if (t != null)
					al.add(t.getId());
			}
		}
		Long[] lng = new Long[al.size()];
		al.toArray(lng);
		return lng;
	}

	public Long[] getQstnIdsFromSvyQuestionList(List<SvyQuestion> tlist) {
		ArrayList<Long> al = new ArrayList<Long>();
		if (tlist != null) {
			for (int i = 0; i < tlist.size(); i++) {
				SvyQuestion t = tlist.get(i);
				// Takes the id of the wrapped question, not the id of the SvyQuestion itself.
				if (t != null)
					al.add(t.getQstn().getId());
			}
		}
		Long[] lng = new Long[al.size()];
		al.toArray(lng);
		return lng;
	}

	public List<Question> getQuestionListByIds(Long[] ids) {
		ArrayList<Question> al = new ArrayList<Question>();
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				Question t = findQuestionById(ids[i]);
				if (t != null)
					al.add(t);
			}
			return al;
		} else
			return al;
	}

	public List<SvyQuestion> getSvyQuestionListByQuestionIds(Long[] ids) {
		ArrayList<SvyQuestion> al = new ArrayList<SvyQuestion>();
		if (ids != null) {
			for (int i = 0; i < ids.length; i++) {
				Question t = findQuestionById(ids[i]);
				// The sequence number is the index in ids and is taken before the null check, so a
				// null id leaves a gap: ids {4, null, 6} give entries numbered 0 and 2.
				SvyQuestion svyq = new SvyQuestion(new Integer(i), t);
				if (t != null)
					al.add(svyq);
			}
			return al;
		} else
			return al;
	}

	public void saveOptionBase(OptionBase val) {
		getHibernateTemplate().saveOrUpdate(val);
	}

	public void removeOptionBase(OptionBase val) {
		getHibernateTemplate().delete(val);
	}

	public void removeOptionBase(Long id) {
		OptionBase obj = findOptionBaseById(id);
		getHibernateTemplate().delete(obj);
	}

	public OptionBase findOptionBaseById(Long id) {
		if (id == null)
			return null;
		OptionBase obj = (OptionBase) getHibernateTemplate().get(OptionBase.class, id);
		if (obj == null) {
			throw new ObjectRetrievalFailureException(OptionBase.class, id);
		}
		return obj;
	}

	public List<OptionBase> findAllOptionBaseByMemberId(Long mid) {
		// Sorted by kind, then seqNo, then id, so the items of one kind sit together.
		return getHibernateTemplate().find("from OptionBase o where o.member=" + mid + " order by kind, seqNo, id");
	}

	public List<OptionBase> findOptionBaseItemListByKindAndMemberId(String kind, Long mid) {
		// Unlike findAllOptionBaseByMemberId, this keeps a single kind and orders by seqNo only.
		Criteria c = getHibernateSession().createCriteria(OptionBase.class).add(Expression.eq("kind", kind))
				.add(Expression.eq("member", findMemberById(mid))).addOrder(Order.asc("seqNo"));
		return c.list();
	}

	/**
	 * The list holds the distinct kind values straight from the query, sorted by kind; a
	 * HibernateException is logged and then rethrown wrapped in a RuntimeException.
	 */
	public List findOptionBaseKindListByMemberId(Long mid) {
		List result = new ArrayList();
		try {
			String hsql = "select distinct o.kind from OptionBase as o where o.member=" + mid + " order by o.kind";
			Query query = getHibernateSession().createQuery(hsql);
			result = query.list();
		} catch (HibernateException ex) {
			if (logger.isErrorEnabled()) {
				logger.error(ex.getMessage(), ex);
			}
			throw new RuntimeException(ex);
		}
		return result;
	}

	public List<Question> findQuestionListByCategoryAndMemberId(Long cid, Long memberId) {
		// An unknown cid throws in findCategoryById; a null cid gives an empty category list.
		Category root = findCategoryById(cid);
		List<Category> al = findChildListByMemberId(root, memberId);
		// The in-filter covers cid's category and every descendant found by
		// findChildListByMemberId, and the member filter keeps only this member's questions.
		Criteria c = getHibernateSession().createCriteria(Question.class).add(Expression.in("category", al))
				.add(Expression.eq("member", findMemberById(memberId))).addOrder(Order.asc("name"));
		return c.list();
	}

	/**
	 * Uses session.save, so each answer is inserted as a new row rather than merged.
	 */
	public void saveBulkAnswer(List<Answer> ansList) {
		Session session = getHibernateSession();
		for (int i = 0; ansList != null && i < ansList.size(); i++) {
			session.save(ansList.get(i));
			// The test is true at i = 0, 20, 40 and so on, so with 45 answers the session is
			// flushed and cleared after the 1st, 21st and 41st saves, and the last four stay
			// pending. Clearing detaches the saved answers and keeps the session cache small.
			if (i % 20 == 0) {
				session.flush();
				session.clear();
			}
		}
	}

	/**
	 * Swaps hotProductSeqNo between two products with one reused statement. An SQL error is
	 * thrown to the caller.
	 */
	public void updateHotProductSeqNo(Long id1, Integer no1, Long id2, Integer no2) {
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			// Uses the JDBC connection behind the current Hibernate session, so these updates
			// bypass Hibernate's entity handling.
			conn = getHibernateSession().connection();
			String sql = "update PRD_Product set hotProductSeqNo=? where id=?";
			ps = conn.prepareStatement(sql);
			// Example: id1 = 3, no1 = 1, id2 = 5, no2 = 2 leaves product 3 at 2 and product 5 at
			// 1.
			ps.setInt(1, no2.intValue());
			ps.setLong(2, id1.longValue());
			ps.executeUpdate();

			ps.setInt(1, no1.intValue());
			ps.setLong(2, id2.longValue());
			ps.executeUpdate();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		getHibernateSession().flush();
	}

	public void updateSvyQuestionSeqNo(Long surveyId, Long id1, Integer no1, Long id2, Integer no2) {
		// surveyId must name an existing survey: findSurveyById throws for an unknown id and
		// returns null for a null one.
		Survey survey = findSurveyById(surveyId);
		Iterator it = survey.getSvyQuestion().iterator();
		while (it.hasNext()) {
			SvyQuestion svyq = (SvyQuestion) it.next();
			// Ids are compared as long values because == on two Long objects compares references.
			// Example: id1 = 7, no1 = 1, id2 = 9, no2 = 2 gives question 7 seqNo 2 and question 9
			// seqNo 1. If id1 equals id2, the first branch wins and that entry gets no2.
			if (svyq.getQstn().getId().longValue() == id1.longValue()) {
				svyq.setSeqNo(no2);
			} else if (svyq.getQstn().getId().longValue() == id2.longValue()) {
				svyq.setSeqNo(no1);
			}
		}
		getHibernateTemplate().saveOrUpdate(survey);
	}

	/**
	 * Same swap as updateSvyQuestionSeqNo, done in SQL on SVY_SurveyQuestion. An SQL error is
	 * thrown to the caller.
	 */
	public void updateSvyQuestionSeqNo2(Long surveyId, Long id1, Integer no1, Long id2, Integer no2) {

		Connection conn = null;
		PreparedStatement ps = null;
		try {
			conn = getHibernateSession().connection();
			// Rows are matched by both question and survey, so the same question in other surveys
			// keeps its seqNo.
			String sql = "update SVY_SurveyQuestion set seqNo=? where qstn=? and surveyId=?";
			ps = conn.prepareStatement(sql);
			// These JDBC updates bypass Hibernate, so SvyQuestion objects already loaded in the
			// session keep their old seqNo.
			ps.setInt(1, no2.intValue());
			ps.setLong(2, id1.longValue());
			ps.setLong(3, surveyId.longValue());
			ps.executeUpdate();

			ps.setInt(1, no1.intValue());
			ps.setLong(2, id2.longValue());
			ps.setLong(3, surveyId.longValue());
			ps.executeUpdate();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public List<Answer> getAnswerBySurveyIdAndQuestionId(Long sid, Long qid) {
		// Answers whose ans is null or empty are excluded, and the survey.id and question.id paths
		// filter on the ids of the associated entities.
		Criteria c = getHibernateSession().createCriteria(Answer.class).add(Expression.isNotNull("ans"))
				.add(Expression.ne("ans", "")).add(Expression.eq("survey.id", sid)).add(Expression.eq("question.id", qid));
		return c.list();
	}
}
