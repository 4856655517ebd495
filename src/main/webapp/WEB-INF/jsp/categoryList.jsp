<%@ include file="header.jspf"%>
<p><a href="categoryEdit.action"><s:text name="common.new"/></a></p>
<display:table name="categoryList" uid="row">
    <display:column property="name" titleKey="category.name" escapeXml="true"/>
    <display:column property="level" titleKey="category.level"/>
    <display:column property="parent.name" titleKey="category.parentId" escapeXml="true"/>
    <display:column>
        <a href="categoryEdit.action?category.id=${row.id}">Edit</a>
        <a href="categoryCopy.action?selectedCategoryIds=${row.id}">Copy</a>
        <a href="categoryDelete.action?category.id=${row.id}">Delete</a>
    </display:column>
</display:table>
</body>
</html>
