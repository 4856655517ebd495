<%@ include file="header.jspf"%>
<s:form action="optionBaseSave" method="post">
    <s:hidden name="optionBase.id"/>
    <s:textfield key="optionBase.kind"/>
    <s:textfield key="optionBase.seqNo"/>
    <s:textfield key="optionBase.text"/>
    <s:submit value="%{getText('common.save')}"/>
</s:form>
</body>
</html>
