<%@ include file="header.jspf"%>
<p><a href="questionEdit.action"><s:text name="common.new"/></a></p>
<display:table name="questionList" uid="row">
    <display:column property="name" titleKey="question.name" escapeXml="true"/>
    <display:column property="text" titleKey="question.text" escapeXml="true"/>
    <display:column titleKey="question.qtype"><s:text name="question.qtype.%{#attr.row.questionType}"/></display:column>
    <display:column property="category.name" titleKey="question.categoryId" escapeXml="true"/>
    <display:column property="required" titleKey="question.required" decorator="com.base.web.displaytag.YesNoDecorator"/>
    <display:column>
        <a href="questionEdit.action?question.id=${row.id}">Edit</a>
        <a href="questionCopy.action?selectedQuestionIds=${row.id}">Copy</a>
        <a href="questionDelete.action?question.id=${row.id}">Delete</a>
    </display:column>
</display:table>
</body>
</html>
