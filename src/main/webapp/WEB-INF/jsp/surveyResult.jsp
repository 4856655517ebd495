<%@ include file="header.jspf"%>
<h2><s:property value="survey.name"/></h2>
<s:iterator value="summarizedAnswerList" var="sa" status="st">
    <s:set var="qid" value="survey.questionList[#st.index].id"/>
    <h3><s:property value="#st.count"/>. <s:property value="#sa.questionText"/></h3>
    <p>Answers: <s:property value="#sa.count"/><s:if test="#sa.maxGrade != null">, highest grade: <s:property value="#sa.maxGrade"/></s:if></p>
    <table border="1">
        <s:iterator value="#sa.data" var="d">
            <tr><td><s:property value="#d.text"/></td><td><s:property value="#d.data"/></td></tr>
        </s:iterator>
    </table>
    <img src="chart?fn=<s:property value="getImageFilename(survey, #qid, 500, 300, 12, 'ccffe2')"/>"/>
</s:iterator>
</body>
</html>
