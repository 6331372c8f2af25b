/*
 * Holds one fully qualified class name; ClassesDao.query builds one per matching row, and
 * TitleManager reads it back for display.
 */
package com.ixvito.javaapi.domain;

/**
 * 包含类的全名，例如java.lang.String
 */
public class JavaClassInfo {
	private String fullClassName;

	public String getFullClassName() {
		return fullClassName;
	}

	public void setFullClassName(String fullClassName) {
		this.fullClassName = fullClassName;
	}

	public JavaClassInfo(String fullClassName) {
		super();
		this.fullClassName = fullClassName;
	}
}
