/*
 * Answers the shared look-ups through Spring's HibernateTemplate. The id look-ups load one entity
 * by class and id and return null for a null id. The key and kind look-ups run an HQL query with
 * one positional parameter.
 */
package com.common.dao.hibernate;

import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;
import com.common.dao.CommonDAO;
import com.common.value.Member;

import java.util.List;

import org.hibernate.Session;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate implementation of CommonDAO. A null or unknown id gives null.
 */
public class CommonDAOHibernate extends HibernateDaoSupport implements CommonDAO {

	/**
	 * The session of the current transaction.
	 */
	protected Session getHibernateSession() {
		return getSession();
	}

	public Member findMemberById(Long id) {
		if (id == null)
			return null;
		return (Member) getHibernateTemplate().get(Member.class, id);
	}

	public Function findFunctionByKey(String key) {
		// Several functions with the same key give the first row the query returns, and no match
		// gives null.
		List<Function> al = getHibernateTemplate().find("from Function f where f.key = ?", key);
		return al.isEmpty() ? null : al.get(0);
	}

	public UploadedFile findUploadedFileById(Long id) {
		if (id == null)
			return null;
		return (UploadedFile) getHibernateTemplate().get(UploadedFile.class, id);
	}

	public AppProperty findAppPropertyById(Long id) {
		if (id == null)
			return null;
		return (AppProperty) getHibernateTemplate().get(AppProperty.class, id);
	}

	public List<AppProperty> findAppPropertyListByKind(String kind) {
		// Ordering by id keeps the choices of one kind in the same order from call to call. An
		// unknown kind gives an empty list.
		return getHibernateTemplate().find("from AppProperty a where a.kind = ? order by a.id", kind);
	}
}
