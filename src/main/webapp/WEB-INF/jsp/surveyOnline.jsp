<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title><s:property value="survey.name"/></title></head>
<body>
<h1><s:property value="survey.name"/></h1>
<p><s:property value="survey.introAsHtml" escapeHtml="false"/></p>
<form action="answerSave.action" method="post" onsubmit="return collect(this)">
    <input type="hidden" name="surveyId" value="<s:property value='survey.id'/>"/>
    <input type="hidden" name="questionIds" value="<s:property value='survey.questionIds'/>"/>
    <input type="hidden" name="numberOfQuestion" value="<s:property value='survey.svyQuestion.size()'/>"/>
    <input type="hidden" name="dis" value="<s:property value='sessionId'/>"/>
    <input type="hidden" name="uid" value="<s:property value='uid'/>"/>
    <s:iterator value="survey.svyQuestion" var="sq" status="st">
        <s:set var="i" value="#st.index"/>
        <s:set var="q" value="#sq.qstn"/>
        <s:set var="opts" value="#q.optionType == 1 ? #q.option : getOptionBaseListByKindAndMemberId(#q.optionBaseKind, survey.memberId)"/>
        <input type="hidden" name="ans<s:property value='#i'/>" id="ans<s:property value='#i'/>"/>
        <h3><s:property value="#st.count"/>. <s:property value="#q.text"/><s:if test="#q.required">*</s:if></h3>
        <s:if test="#q.questionType == 1 || #q.questionType == 2">
            <s:iterator value="#opts" var="o">
                <label><input type="<s:property value='#q.questionType == 1 ? "radio" : "checkbox"'/>" name="q<s:property value='#i'/>" data-q="<s:property value='#i'/>" value="<s:property value='#o.id'/>"/> <s:property value="#o.text"/></label><br/>
            </s:iterator>
            <s:if test="#q.needOpenOption">
                <label><input type="<s:property value='#q.questionType == 1 ? "radio" : "checkbox"'/>" name="q<s:property value='#i'/>" data-q="<s:property value='#i'/>" value="-1"/> Other:</label>
                <input type="text" id="o<s:property value='#i'/>"/><br/>
            </s:if>
        </s:if>
        <s:elseif test="#q.questionType == 11">
            <input type="text" size="60" data-q="<s:property value='#i'/>"/>
        </s:elseif>
        <s:elseif test="#q.questionType == 12">
            <textarea cols="60" rows="4" data-q="<s:property value='#i'/>"></textarea>
        </s:elseif>
        <s:elseif test="#q.questionType == 21">
            <s:if test="#opts == null || #opts.isEmpty()">
                <s:select name="r%{#i}" list="ratingList" listKey="value" listValue="name" headerKey="" headerValue="" theme="simple" data-q="%{#i}"/>
            </s:if>
            <s:iterator value="#opts" var="o">
                <s:property value="#o.text"/>:
                <s:select name="r%{#i}_%{#o.id}" list="ratingList" listKey="value" listValue="name" headerKey="" headerValue="" theme="simple" data-q="%{#i}" data-opt="%{#o.id}"/><br/>
            </s:iterator>
        </s:elseif>
        <s:elseif test="#q.questionType == 22">
            <table>
                <tr><td></td><s:iterator value="#q.gradeTextList" var="g"><th><s:property value="#g"/></th></s:iterator></tr>
                <s:iterator value="#opts" var="o">
                    <tr><td><s:property value="#o.text"/></td>
                        <s:iterator value="#q.numberOfGradeList" var="n">
                            <td><input type="radio" name="g<s:property value='#i'/>_<s:property value='#o.id'/>" data-q="<s:property value='#i'/>" data-opt="<s:property value='#o.id'/>" value="<s:property value='#n'/>"/></td>
                        </s:iterator>
                    </tr>
                </s:iterator>
            </table>
        </s:elseif>
    </s:iterator>
    <p><input type="submit" value="Submit"/></p>
</form>
<script type="text/javascript">
var types = [<s:property value="survey.questionTypes" escapeHtml="false"/>];
var required = [<s:property value="survey.requiredList"/>];
// Joins each question's inputs into its ans<i> field: "12", "12,23", "12:4,23:5", "-1:text" or free text.
function collect(f) {
    for (var i = 0; i < types.length; i++) {
        var parts = [], els = f.querySelectorAll('[data-q="' + i + '"]');
        for (var k = 0; k < els.length; k++) {
            var el = els[k];
            if ((el.type == 'radio' || el.type == 'checkbox') && !el.checked) continue;
            if (el.value == '') continue;
            var opt = el.getAttribute('data-opt');
            if (opt) parts.push(opt + ':' + el.value);
            else if (el.value == '-1') parts.push('-1:' + document.getElementById('o' + i).value);
            else parts.push(el.value);
        }
        document.getElementById('ans' + i).value = parts.join(',');
        if (required[i] && parts.length == 0) {
            alert('Please answer question ' + (i + 1) + '.');
            return false;
        }
    }
    return true;
}
</script>
</body>
</html>
