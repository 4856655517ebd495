package com.common.web.action;

import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;
import com.common.service.CommonManager;
import com.common.value.Member;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;
import org.apache.struts2.ServletActionContext;

/**
 * Base of the module's actions: the manager, the signed-in member, the request and session, the
 * "delete" and "whichAction" request values and the helpers that several actions share.
 */
public abstract class CommonActionSupport extends ActionSupport {

	private static final long serialVersionUID = 1L;

	/**
	 * The session attribute that holds the signed-in Member.
	 */
	public static final String SESSION_USER = "sessionUser";

	private CommonManager genericManager;
	private String delete;
	private String whichAction;

	/**
	 * Each action names the function it belongs to, and that function's name heads its pages.
	 */
	public abstract Function getFunction();

	public CommonManager getGenericManager() {
		return genericManager;
	}

	public void setGenericManager(CommonManager genericManager) {
		this.genericManager = genericManager;
	}

	public String getDelete() {
		return delete;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	public String getWhichAction() {
		return whichAction;
	}

	public void setWhichAction(String whichAction) {
		this.whichAction = whichAction;
	}

	public HttpServletRequest getHttpServletRequest() {
		return ServletActionContext.getRequest();
	}

	public HttpSession getSession() {
		// getSession() creates a session when none exists yet.
		return getHttpServletRequest().getSession();
	}

	public Member getSessionUser() {
		// Null when nobody has signed in during this session.
		return (Member) getSession().getAttribute(SESSION_USER);
	}

	/**
	 * The signed-in member as stored now.
	 */
	public Member getMemberFromSessionUser() {
		// Reloads the member by id so that changes made since sign-in are seen. Throws
		// NullPointerException when no member is signed in.
		return getGenericManager().getMemberById(getSessionUser().getId());
	}

	/**
	 * "3,1,2" gives {3, 1, 2}; null or "" gives an empty array.
	 */
	public Long[] parseIdStringToIdArray(String str) {
		List<Long> al = new ArrayList<Long>();
		if (str != null) {
			// StringTokenizer skips empty tokens, so "3,,1" gives {3, 1}. A non-numeric token
			// throws NumberFormatException.
			StringTokenizer st = new StringTokenizer(str, ",");
			while (st.hasMoreTokens()) {
				// Trimming lets "3, 1" parse like "3,1".
				al.add(Long.valueOf(st.nextToken().trim()));
			}
		}
		return al.toArray(new Long[al.size()]);
	}

	/**
	 * Keeps the current ids in their order, appends the inserted ones they lack and removes the
	 * deleted ones.
	 */
	public Long[] filterIdArray(Long[] current, Long[] inserted, Long[] deleted) {
		List<Long> al = new ArrayList<Long>();
		// current comes first and then inserted, so existing order wins and a repeated id keeps
		// its first position. For example, current {3,1}, inserted {1,5} and deleted {3} give
		// {1,5}.
		for (Long[] ids : new Long[][] { current, inserted }) {
			for (int i = 0; ids != null && i < ids.length; i++) {
				if (!al.contains(ids[i]))
					al.add(ids[i]);
			}
		}
		for (int i = 0; deleted != null && i < deleted.length; i++) {
			// The argument is a Long, so remove(Object) is called, not remove by index. An id that
			// is not present is ignored.
			al.remove(deleted[i]);
		}
		return al.toArray(new Long[al.size()]);
	}

	/**
	 * The text of key, with {0} standing for the folder the program was started in.
	 */
	public String getTextWithArgs(String key) {
		return getText(key, new String[] { System.getProperty("user.dir") });
	}

	/**
	 * Every grade label of the message bundle ("question.<n>g.<type>.<i>") by its key.
	 */
	public HashMap prepareGradeTextHashMap() {
		HashMap hm = new HashMap();
		ResourceBundle rb = getTexts("ApplicationResources");
		for (Enumeration<String> keys = rb.getKeys(); keys.hasMoreElements();) {
			String key = keys.nextElement();
			// For example, "question.5g.agr.3" matches. A key without digits before "g." is left
			// out.
			if (key.matches("question\\.\\d+g\\..*"))
				hm.put(key, rb.getString(key));
		}
		return hm;
	}

	public AppProperty getAppPropertyById(Long id) {
		return getGenericManager().getAppPropertyById(id);
	}

	public List<AppProperty> getAppPropertyList(String kind) {
		return getGenericManager().getAppPropertyList(kind);
	}

	/**
	 * A new UploadedFile for an uploaded file, or null when none was uploaded.
	 */
	public UploadedFile computeUploadedFile(String fileName, File file) {
		// Both are needed: the name comes from the form and the content from the upload.
		if (file == null || fileName == null)
			return null;
		return new UploadedFile(fileName);
	}

	/**
	 * Copies an uploaded file into dir under its file name; nothing happens when none was uploaded.
	 */
	public void saveFileToLocal(String fileName, File file, String dir, Long id) {
		if (file == null || fileName == null)
			return;
		try {
			// A file already in dir under the same name is overwritten.
			FileUtils.copyFile(file, new File(dir, fileName));
		} catch (IOException ex) {
			// Wrapped as an unchecked exception so callers need not declare IOException.
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Deletes the file that saveFileToLocal kept in dir.
	 */
	public void removeUploadedFile(String dir, Long id, String fileName) {
		if (fileName != null && fileName.length() > 0)
			new File(dir, fileName).delete();
	}
}
