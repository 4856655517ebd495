<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<html>
<head><title>Survey</title></head>
<body>
<h1>Survey</h1>
<ul>
    <li><a href="surveyList.action">Surveys</a> (their questions, public links and results)</li>
    <li><a href="questionList.action">Questions</a></li>
    <li><a href="categoryList.action">Question categories</a></li>
    <li><a href="optionBaseList.action">Option bases</a></li>
    <li><a href="answerList.action">Answers</a></li>
</ul>
</body>
</html>
