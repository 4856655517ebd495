/*
 * Each test gets a fresh member in setUp. run builds new mock servlet objects for every call, puts
 * that member in the session and keeps the executed action in the action field, so a test can read
 * the action's properties afterwards. The options and choice helpers build and save fixtures owned
 * by the same member.
 */
package com.zenrofen.survey.web.action;

import com.common.value.Member;
import com.common.web.action.CommonActionSupport;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;
import com.zenrofen.survey.service.SurveyManager;
import com.zenrofen.survey.service.SurveyManagerTest;
import com.zenrofen.survey.value.Option;
import com.zenrofen.survey.value.ScaleChoiceQuestion;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts2.StrutsSpringTestCase;
import org.hibernate.SessionFactory;

/**
 * Runs actions through struts.xml and the Spring context, as a member signed in for this test.
 */
public abstract class ActionTestBase extends StrutsSpringTestCase {

	protected Member member;
	protected Object action;

	@Override
	protected String[] getContextLocations() {
		return new String[] { "classpath:applicationContext.xml" };
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// A new member for each test, so what one test saves can be told apart by member id.
		member = SurveyManagerTest.newMember(applicationContext.getBean(SessionFactory.class));
	}

	protected List<Option> options(String... texts) {
		List<Option> al = new ArrayList<Option>();
		for (int i = 0; i < texts.length; i++)
			al.add(new Option(i, texts[i], member));
		return al;
	}

	protected ScaleChoiceQuestion choice(int choiceNum, boolean open, String... texts) {
		ScaleChoiceQuestion q = new ScaleChoiceQuestion("q", "q", null, null, choiceNum, options(texts));
		q.setOptionType(1);
		q.setNeedOpenOption(open);
		q.setMember(member);
		manager().saveScaleChoiceQuestion(q);
		return q;
	}

	protected SurveyManager manager() {
		return applicationContext.getBean(SurveyManager.class);
	}

	/**
	 * Runs one request of name/value pairs against an action and returns its result code.
	 */
	protected String run(String name, String... params) throws Exception {
		// New mock request and response objects for each call, so parameters from an earlier run
		// do not carry over.
		initServletMockObjects();
		// The params alternate name and value. An odd count throws ArrayIndexOutOfBoundsException
		// on the last name.
		for (int i = 0; i < params.length; i += 2)
			request.addParameter(params[i], params[i + 1]);
		ActionProxy proxy = getActionProxy("/" + name + ".action");
		// Set after the proxy is made and before execute, so the action finds the member under
		// SESSION_USER when it runs.
		request.getSession().setAttribute(CommonActionSupport.SESSION_USER, member);
		action = proxy.getAction();
		ActionContext context = proxy.getInvocation().getInvocationContext();
		String result = proxy.execute();
		// Makes the invocation's context current again after execute, for the calls the test makes
		// next.
		ActionContext.setContext(context);
		return result;
	}
}
