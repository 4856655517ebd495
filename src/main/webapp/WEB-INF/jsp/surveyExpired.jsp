<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title><s:property value="survey.name"/></title></head>
<body>
<h1><s:property value="survey.name"/></h1>
<p><s:text name="survey.expired"/></p>
</body>
</html>
