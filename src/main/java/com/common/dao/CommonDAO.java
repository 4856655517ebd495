package com.common.dao;

import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;
import com.common.value.Member;

import java.util.List;

/**
 * Look-ups shared by every module: members, functions, app properties and uploaded files.
 */
public interface CommonDAO {

	/**
	 * The Hibernate implementation answers null for a null or unknown id.
	 */
	public abstract Member findMemberById(Long id);

	public abstract Function findFunctionByKey(String key);

	public abstract UploadedFile findUploadedFileById(Long id);

	public abstract AppProperty findAppPropertyById(Long id);

	/**
	 * Ordered by id.
	 */
	public abstract List<AppProperty> findAppPropertyListByKind(String kind);
}
