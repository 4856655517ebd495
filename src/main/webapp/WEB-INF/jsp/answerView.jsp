<%@ include file="header.jspf"%>
<table border="1">
    <tr><th>Survey</th><td><s:property value="answer.survey.name"/></td></tr>
    <tr><th>Question</th><td><s:property value="answer.question.text"/></td></tr>
    <tr><th>Answer</th><td><s:property value="answer.ans"/></td></tr>
    <tr><th>Items (option id / text / grade)</th><td>
        <s:iterator value="answer.answerItemList" var="it">
            <s:property value="#it.optionId"/> / <s:property value="#it.text"/> / <s:property value="#it.grade"/><br/>
        </s:iterator></td></tr>
    <tr><th>Session</th><td><s:property value="answer.sid"/></td></tr>
    <tr><th>User id</th><td><s:property value="answer.uid"/></td></tr>
    <tr><th>Client</th><td><s:property value="answer.client"/></td></tr>
    <tr><th>Date</th><td><s:date name="answer.createdDate" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<p><a href="answerList.action">Answers</a></p>
</body>
</html>
