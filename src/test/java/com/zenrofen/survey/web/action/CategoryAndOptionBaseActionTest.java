/*
 * Drives the category and option base actions through run, then checks what the manager and the
 * actions return.
 */
package com.zenrofen.survey.web.action;

import com.zenrofen.survey.value.Category;

import java.util.List;

public class CategoryAndOptionBaseActionTest extends ActionTestBase {

	public void testCategorySavedUnderAParentIsListedOneLevelDown() throws Exception {
		assertEquals("success", run("categorySave", "category.name", "Top", "category.parentId", "1"));
		// Index 1, because the member's list starts with the root category and the new top-level
		// one comes right after it.
		Long top = manager().getCategoryListByMemberId(member.getId()).get(1).getId();
		assertEquals("success", run("categorySave", "category.name", "Child", "category.parentId", top.toString()));

		assertEquals("success", run("categoryList"));
		List<Category> l = ((CategoryAction) action).getCategoryList();
		// The list holds the root, Top and then Child, one level below Top.
		assertEquals(3, l.size());
		assertEquals("Child", l.get(2).getName());
		assertEquals(Integer.valueOf(2), l.get(2).getLevel());
		// The parent id is read from the loaded parent, which getParentId prefers.
		assertEquals(top, l.get(2).getParentId());
	}

	public void testOptionBaseItemsComeBackByKindAndAsGridXml() throws Exception {
		// Items are saved out of seqNo order and with XML-special characters, to check both the
		// sorting and the escaping.
		run("optionBaseSave", "optionBase.kind", "fruit", "optionBase.seqNo", "2", "optionBase.text", "Pear <ripe>");
		run("optionBaseSave", "optionBase.kind", "fruit", "optionBase.seqNo", "1", "optionBase.text", "Apple & co");
		run("optionBaseSave", "optionBase.kind", "size", "optionBase.seqNo", "1", "optionBase.text", "Big");

		assertEquals("success", run("optionBaseGrid", "optionBase.kind", "fruit"));
		OptionBaseAction a = (OptionBaseAction) action;
		assertEquals("[fruit, size]", a.getOptionBaseKindList().toString());
		// Only the requested kind comes back, sorted by seqNo, with &, < and > escaped in the cell
		// text.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rows><row><cell>1</cell><cell>Apple &amp; co</cell></row>"
				+ "<row><cell>2</cell><cell>Pear &lt;ripe&gt;</cell></row></rows>", a.getOptionBaseItemByKindAsGrid());
	}
}
