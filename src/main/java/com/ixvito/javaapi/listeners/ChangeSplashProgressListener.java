package com.ixvito.javaapi.listeners;

/** 
 * 在SplashActivity中用于加载数据库时更改进度条的接口
 */
 public interface ChangeSplashProgressListener{
	 /** 
	 * 更改进度条
	 * @param currProgress 当前进度
	 */
	 void changeProgress(long currProgress);

	 /** 
	 * 更改当前显示信息
	 * @param message 要显示的信息
	 */
	 void changeText(String message);
}
