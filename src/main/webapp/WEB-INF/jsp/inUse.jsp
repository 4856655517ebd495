<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>Survey</title></head>
<body>
<p><s:text name="common.inUse"/></p>
<p><a href="javascript:history.back()">Back</a></p>
</body>
</html>
