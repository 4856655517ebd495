<%@ include file="header.jspf"%>
<display:table name="answerList" uid="row">
    <display:column property="survey.name" title="Survey" escapeXml="true"/>
    <display:column property="question.text" title="Question" escapeXml="true"/>
    <display:column property="ans" title="Answer" escapeXml="true"/>
    <display:column property="sid" title="Session"/>
    <display:column property="createdDate" title="Date" format="{0,date,yyyy-MM-dd HH:mm}"/>
    <display:column>
        <a href="answerEdit.action?answer.id=${row.id}">Open</a>
        <a href="answerDelete.action?answer.id=${row.id}">Delete</a>
    </display:column>
</display:table>
</body>
</html>
