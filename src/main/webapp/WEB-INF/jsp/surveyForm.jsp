<%@ include file="header.jspf"%>
<s:form action="surveySave" method="post" enctype="multipart/form-data">
    <s:hidden name="survey.id"/>
    <s:hidden name="survey.pictureId"/>
    <s:hidden name="survey.pictureFileName" value="%{survey.picture.fileName}"/>
    <s:hidden name="questionIdStr" value="%{questionIdString}"/>
    <s:textfield key="survey.name" size="60"/>
    <s:textarea key="survey.intro" cols="60" rows="4"/>
    <s:textfield key="survey.numRecordPerPage"/>
    <s:checkbox key="survey.needLogin"/>
    <s:checkbox key="survey.published"/>
    <s:textfield name="publishedStartDate" label="%{getText('survey.publishedStartDate')}"/>
    <s:textfield name="publishedEndDate" label="%{getText('survey.publishedEndDate')}"/>
    <s:select key="survey.surveyTypeId" list="surveyTypeList" listKey="id" listValue="name" emptyOption="true"/>
    <s:if test="survey.picture != null">
        <tr><td class="tdLabel"><s:text name="survey.removePicture"/>:</td>
            <td><input type="checkbox" name="removePicture" value="1"/> <s:property value="survey.picture.fileName"/></td></tr>
    </s:if>
    <s:file name="filePicture" label="%{getText('survey.filePicture')}"/>
    <s:submit value="%{getText('common.save')}"/>
</s:form>
</body>
</html>
