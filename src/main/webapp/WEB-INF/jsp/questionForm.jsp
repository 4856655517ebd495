<%@ include file="header.jspf"%>
<s:form action="questionSave" method="post">
    <s:hidden name="question.id"/>
    <s:select key="question.qtype" list="{1, 2, 11, 12, 21, 22}" listValue="getText('question.qtype.' + top)"/>
    <s:textfield key="question.name"/>
    <s:textarea key="question.text" cols="60" rows="3"/>
    <s:textfield key="question.remark"/>
    <s:select key="question.categoryId" list="categoryList" listKey="id" listValue="name"/>
    <s:checkbox key="question.required"/>
    <s:checkbox key="question.needOpenOption"/>
    <s:select key="question.optionType" list="{1, 2}" listValue="getText('question.optionType.' + top)"/>
    <s:select key="question.optionBaseKind" list="optionBaseKindList" emptyOption="true"/>
    <s:iterator value="optionText" status="st">
        <s:textfield name="optionText" value="%{optionText[#st.index]}" label="%{getText('question.optionText')} %{#st.count}"/>
    </s:iterator>
    <s:select key="question.gradeType" list="{1, 2, 3, 4, 5}" listValue="getText('question.gradeType.' + top)"/>
    <s:select key="question.numberOfGrade" list="{5, 3}"/>
    <s:submit value="%{getText('common.save')}"/>
</s:form>
</body>
</html>
