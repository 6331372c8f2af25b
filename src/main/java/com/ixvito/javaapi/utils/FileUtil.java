/*
 * Lookups over an unpacked Javadoc tree. getAllDirectories recursively gathers every directory
 * that directly contains an HTML file, skipping "doc-files" and "class-use" entries. It gathers
 * them into a static list that it replaces at the start of each call and then returns. The package
 * lookups each return the first entry of a directory listing whose name matches a fixed file name.
 */
package com.ixvito.javaapi.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {


  	//禁止外部实例化
	private FileUtil(){

	}


    /**
     * 获取给定目录下所有包含html文件的目录
     * @param root
     * @return
     */
	public static List<File> getAllDirectories(File root){
		// A root that is not a directory yields null rather than an empty list.
		if(!root.isDirectory())
			return null;
		dirs = new ArrayList<File>();
		getDirectories(root);
		return dirs;
	}

    /**
     * A directory is added only after all its subdirectories are visited, so deeper directories
     * come before their parents in the list.
     */
    private static List<File> dirs;
	private static void getDirectories(File root){
		// This filter applies at every level: HTML files and directories pass, and names starting
		// with "doc-files" or ending with "class-use" are dropped.
		File[] files = root.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				//过滤掉非class、非包目录
				return !pathname.getName().startsWith("doc-files") &&
						!pathname.getName().endsWith("class-use") &&
						(pathname.getName().endsWith(".html") || pathname.isDirectory());
			}
		});
		// The flag is set only by an HTML file in this directory itself; having subdirectories
		// does not qualify it.
		boolean flag = false;
		for(File temp : files){
			if(temp.isFile()) {
				flag = true;
			}else {
				getDirectories(temp);
			}
		}
		if(flag)dirs.add(root);
	}

	/**
	 * 获取给定目录下所有类的html文件
	 * @param root
	 * @return
	 */
	public static File[] getClassHtmls(File root){
		return root.listFiles(new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				// Class pages are told apart by an uppercase first letter: "String.html" is kept,
				// "package-summary.html" is not.
				char ch = pathname.getName().charAt(0);
				return Character.isUpperCase(ch) && pathname.isFile();
			}
		});
	}

	/**
	 * 获取包树文件
	 * @param root
	 * @return
	 */
	public static File getPackageTreeFile(File root){
		// The first match is taken. If the directory has no such file, indexing the empty array
		// throws ArrayIndexOutOfBoundsException, and the three lookups below behave the same way.
		return root.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.getName().equals("package-tree.html");
			}
		})[0];
	}

	/**
	 * 获取包框架文件
	 * @param root
	 * @return
	 */
	public static File getPackageFrameFile(File root){
		return root.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.getName().equals("package-frame.html");
			}
		})[0];
	}

	/**
	 * 获取包使用文件
	 * @param root
	 * @return
	 */
	public static File getPackageUseFile(File root){
		return root.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {

				return pathname.getName().equals("package-use.html");
			}
		})[0];
	}

	/**
	 * 获取包摘要文件
	 * @param root
	 * @return
	 */
	public static File getPackageSummaryFile(File root){
		return root.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.getName().equals("package-summary.html");
			}
		})[0];
	}
}
