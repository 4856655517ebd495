<%@ include file="header.jspf"%>
<h2><s:property value="survey.name"/></h2>
<form action="surveyAssignEdit.action" method="get">
    <input type="hidden" name="survey.id" value="<s:property value='survey.id'/>"/>
    <s:select name="questionCategoryId" list="categoryList" listKey="id" listValue="name" theme="simple"/>
    <input type="submit" value="Show questions"/>
</form>
<form action="surveyAssignSave.action" method="post">
    <input type="hidden" name="survey.id" value="<s:property value='survey.id'/>"/>
    <table border="1">
        <tr><th>Remove</th><th>No.</th><th>Question</th><th>Order</th></tr>
        <s:iterator value="svyQuestionList" var="sq">
            <tr>
                <td><input type="checkbox" name="deletedIds" value="<s:property value='#sq.qstn.id'/>"/></td>
                <td><s:property value="#sq.seqNo"/></td>
                <td><s:property value="#sq.qstn.name"/>: <s:property value="#sq.qstn.text"/></td>
                <td>
                    <s:if test="#sq.prevId != null"><a href="<s:url action='surveyAssignEdit'><s:param name='survey.id' value='survey.id'/><s:param name='whichAction' value='%{"sort"}'/><s:param name='myId' value='#sq.qstn.id'/><s:param name='mySeqNo' value='#sq.seqNo'/><s:param name='otherId' value='#sq.prevId'/><s:param name='otherSeqNo' value='#sq.prevSeqNo'/></s:url>">Up</a></s:if>
                    <s:if test="#sq.nextId != null"><a href="<s:url action='surveyAssignEdit'><s:param name='survey.id' value='survey.id'/><s:param name='whichAction' value='%{"sort"}'/><s:param name='myId' value='#sq.qstn.id'/><s:param name='mySeqNo' value='#sq.seqNo'/><s:param name='otherId' value='#sq.nextId'/><s:param name='otherSeqNo' value='#sq.nextSeqNo'/></s:url>">Down</a></s:if>
                </td>
            </tr>
        </s:iterator>
    </table>
    <s:if test="questionCategoryId != null">
        <h3>Add questions</h3>
        <table border="1">
            <tr><th>Add</th><th>Question</th></tr>
            <s:iterator value="questionListByCategory" var="q">
                <tr>
                    <td><input type="checkbox" name="insertedIds" value="<s:property value='#q.id'/>"/></td>
                    <td><s:property value="#q.name"/>: <s:property value="#q.text"/></td>
                </tr>
            </s:iterator>
        </table>
    </s:if>
    <input type="submit" value="<s:text name='common.save'/>"/>
</form>
</body>
</html>
