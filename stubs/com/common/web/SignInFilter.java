/*
 * Stand-in for the sign-in service of the larger program, which is not rebuilt here: it signs
 * every visitor in as the member whose loginId the setting "signin.loginId" names
 * (survey.properties, handed in by applicationContext.xml), putting that Member into the session
 * as the session user.
 */
package com.common.web;

import com.common.value.Member;
import com.common.web.action.CommonActionSupport;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class SignInFilter implements Filter {

    private String loginId;
    private HibernateTemplate template;

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.template = new HibernateTemplate(sessionFactory);
    }

    public void init(FilterConfig config) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        HttpSession session = ((HttpServletRequest) request).getSession();
        if (session.getAttribute(CommonActionSupport.SESSION_USER) == null) {
            List<?> al = template.find("from Member m where m.loginId = ?", loginId);
            if (!al.isEmpty())
                session.setAttribute(CommonActionSupport.SESSION_USER, (Member) al.get(0));
        }
        chain.doFilter(request, response);
    }

    public void destroy() {
    }
}
