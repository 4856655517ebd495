/*
 * Declares the look-ups that each module's manager offers its actions. CommonManagerImpl answers
 * all of them but getMemberList through the DAO and leaves that one to each module.
 */
package com.common.service;

import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;
import com.common.value.Member;

import java.util.List;

/**
 * Service facade for the look-ups shared by every module.
 */
public interface CommonManager {

	public Member getMemberById(Long id);

	public List<Member> getMemberList();

	public Function getFunctionByKey(String key);

	public UploadedFile getUploadedFileById(Long id);

	public AppProperty getAppPropertyById(Long id);

	public List<AppProperty> getAppPropertyList(String kind);
}
