<%@ include file="header.jspf"%>
<s:form action="categorySave" method="post">
    <s:hidden name="category.id"/>
    <s:textfield key="category.name"/>
    <s:select key="category.parentId" list="parentList" listKey="id" listValue="name"/>
    <s:submit value="%{getText('common.save')}"/>
</s:form>
</body>
</html>
