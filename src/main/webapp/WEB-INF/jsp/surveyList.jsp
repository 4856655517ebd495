<%@ include file="header.jspf"%>
<p><a href="surveyEdit.action"><s:text name="common.new"/></a></p>
<display:table name="surveyList" uid="row">
    <display:column property="name" titleKey="survey.name" escapeXml="true"/>
    <display:column property="publishedStartDate" titleKey="survey.publishedStartDate" format="{0,date,yyyy-MM-dd}"/>
    <display:column property="publishedEndDate" titleKey="survey.publishedEndDate" format="{0,date,yyyy-MM-dd}"/>
    <display:column property="published" titleKey="survey.published" decorator="com.base.web.displaytag.YesNoDecorator"/>
    <display:column>
        <a href="surveyEdit.action?survey.id=${row.id}">Edit</a>
        <a href="surveyCopy.action?selectedSurveyIds=${row.id}">Copy</a>
        <a href="surveyDelete.action?survey.id=${row.id}">Delete</a>
        <a href="surveyAssignEdit.action?survey.id=${row.id}">Questions</a>
        <a href="surveyEditOnline.action?survey.eid=${row.eid}">Public link</a>
        <a href="surveyResult.action?survey.id=${row.id}">Results</a>
    </display:column>
</display:table>
</body>
</html>
