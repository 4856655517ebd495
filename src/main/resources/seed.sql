-- Seed rows of the survey application; each is inserted only when missing.
INSERT INTO COM_Member (id, name, loginId) SELECT 1, 'Demo Member', 'demo' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_Member WHERE id = 1);
INSERT INTO SVY_Category (id, name, level) SELECT 1, 'All categories', 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM SVY_Category WHERE id = 1);
INSERT INTO COM_AppProperty (kind, name) SELECT 'survey.type', 'Customer satisfaction' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_AppProperty WHERE kind = 'survey.type' AND name = 'Customer satisfaction');
INSERT INTO COM_AppProperty (kind, name) SELECT 'survey.type', 'Employee feedback' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_AppProperty WHERE kind = 'survey.type' AND name = 'Employee feedback');
INSERT INTO COM_AppProperty (kind, name) SELECT 'survey.type', 'Market research' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_AppProperty WHERE kind = 'survey.type' AND name = 'Market research');
INSERT INTO COM_Function (funcKey, name) SELECT 'SURVEY', 'Surveys' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_Function WHERE funcKey = 'SURVEY');
INSERT INTO COM_Function (funcKey, name) SELECT 'SURVEYASSIGN', 'Survey questions' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_Function WHERE funcKey = 'SURVEYASSIGN');
INSERT INTO COM_Function (funcKey, name) SELECT 'QUESTION', 'Questions' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_Function WHERE funcKey = 'QUESTION');
INSERT INTO COM_Function (funcKey, name) SELECT 'CATEGORY', 'Question categories' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_Function WHERE funcKey = 'CATEGORY');
INSERT INTO COM_Function (funcKey, name) SELECT 'OPTIONBASE', 'Option bases' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_Function WHERE funcKey = 'OPTIONBASE');
INSERT INTO COM_Function (funcKey, name) SELECT 'ANSWER', 'Answers' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM COM_Function WHERE funcKey = 'ANSWER');
