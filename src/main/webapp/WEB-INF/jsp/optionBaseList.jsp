<%@ include file="header.jspf"%>
<p><a href="optionBaseEdit.action"><s:text name="common.new"/></a></p>
<p><s:text name="optionBase.kind"/>:
<s:iterator value="optionBaseKindList" var="k">
    <a href="<s:url action='optionBaseGrid'><s:param name='optionBase.kind' value='#k'/></s:url>"><s:property value="#k"/></a>
</s:iterator>
</p>
<display:table name="optionBaseList" uid="row">
    <display:column property="kind" titleKey="optionBase.kind" escapeXml="true"/>
    <display:column property="seqNo" titleKey="optionBase.seqNo"/>
    <display:column property="text" titleKey="optionBase.text" escapeXml="true"/>
    <display:column>
        <a href="optionBaseEdit.action?optionBase.id=${row.id}">Edit</a>
        <a href="optionBaseCopy.action?selectedOptionBaseIds=${row.id}">Copy</a>
        <a href="optionBaseDelete.action?optionBase.id=${row.id}">Delete</a>
    </display:column>
</display:table>
</body>
</html>
