/*
 * Implements the shared look-ups by handing each call straight to the CommonDAO set through
 * setGenericDAO, with no checks of its own. Null and unknown-id results are therefore exactly what
 * the DAO gives. It stays abstract because getMemberList is left to subclasses.
 */
package com.common.service.impl;

import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;
import com.common.dao.CommonDAO;
import com.common.service.CommonManager;
import com.common.value.Member;

import java.util.List;

/**
 * Holds the module's DAO and answers the shared look-ups through it. Each module's manager
 * extends it and answers getMemberList itself.
 */
public abstract class CommonManagerImpl implements CommonManager {

	/**
	 * Must be set before any look-up. While it is null, every look-up method throws
	 * NullPointerException.
	 */
	private CommonDAO genericDAO;

	public CommonDAO getGenericDAO() {
		return genericDAO;
	}

	public void setGenericDAO(CommonDAO dao) {
		this.genericDAO = dao;
	}

	public Member getMemberById(Long id) {
		return getGenericDAO().findMemberById(id);
	}

	public Function getFunctionByKey(String key) {
		return getGenericDAO().findFunctionByKey(key);
	}

	public UploadedFile getUploadedFileById(Long id) {
		return getGenericDAO().findUploadedFileById(id);
	}

	public AppProperty getAppPropertyById(Long id) {
		return getGenericDAO().findAppPropertyById(id);
	}

	public List<AppProperty> getAppPropertyList(String kind) {
		return getGenericDAO().findAppPropertyListByKind(kind);
	}
}
