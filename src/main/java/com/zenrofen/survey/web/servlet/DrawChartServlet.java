/*
 * Streams a file from a configured temporary directory back as the raw response body. GET and POST
 * both call doAction. It reads the directory from an init parameter, falling back to "./", and
 * takes the name from fn. Names containing separators or ".." are rejected.
 */
package com.zenrofen.survey.web.servlet;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 提取路径param，返回绘制图形
 */
public class DrawChartServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doAction(request, response);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doAction(request, response);
	}
	
	public void doAction(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		FileInputStream fis = null;
		try {
			// The directory and fn are joined by plain concatenation, so "/tmp/" plus "a.png"
			// opens "/tmp/a.png", while "/tmp" would open "/tmpa.png".
			String tempFilePath = getInitParameter("JFreeChart_Temp_Directory");
			if(null == tempFilePath || tempFilePath.length() == 0)
				tempFilePath = "./";
			
			String fn = request.getParameter("fn");
			// 只允许读取临时目录下的文件，拒绝带路径的文件名
			if(null != fn && (fn.indexOf('/') >= 0 || fn.indexOf('\\') >= 0 || fn.contains("..")))
				throw new Exception("file name not found");
			// An absent or empty name throws, and the catch below only logs it, so no error status
			// is set here.
			if(null != fn && fn.length() != 0) {
				OutputStream ostream = response.getOutputStream();
				fis = new FileInputStream(tempFilePath + fn);
				int c;
				while ((c = fis.read()) != -1) {  
		            ostream.write(c);  
		        }  
		        ostream.close();  
			}
			else throw new Exception("file name not found");
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			// fis is still null if no name was given or opening failed; close() here can throw
			// IOException out of doAction.
			if (fis != null)
				fis.close();
		}
	}

}
