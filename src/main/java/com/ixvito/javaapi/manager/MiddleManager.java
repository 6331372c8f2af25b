/*
 * Swaps screens inside one middle ViewGroup: changeContainer builds or reuses a BaseContainer by
 * reflection, adds its view with slide animations, and tells observers the new container's simple
 * class name just before adding it. A history list, top at index 0, lets goBack return to earlier
 * containers. initMiddleContainer must run first, and the ViewGroup's context must be a
 * HomeActivity, because its handler drives the follow-up steps.
 */
package com.ixvito.javaapi.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixvito.javaapi.HomeActivity;
import com.ixvito.javaapi.containers.BaseContainer;
import com.ixvito.javaapi.containers.ClassDetail;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/** 
 * 窗口管理器
 */
 public class MiddleManager extends Observable{
	 /**
	  * currView is the view added by the last successful changeContainer; lastView is the one it
	  * replaced.
	  */
	 public View currView = null;
	 public View lastView = null;

	//用于保存历史容器类的列表
	private List<Class<? extends BaseContainer>> HISTORY = new LinkedList<Class<? extends BaseContainer>>();
	//缓存容器对象
	private Map<String, BaseContainer> CACHE = new HashMap<String, BaseContainer>();
	//单例模式
	private static MiddleManager instance = new MiddleManager();
	//保存当前容器
	private BaseContainer currContainer = null;
	//用于添加容器的容器
	private ViewGroup middleContainer = null;

	//禁止外部实例化
	 private MiddleManager(){
	}

	 /**
	 * 单例模式返回实例对象
	 * 
	 * @return 返回本类实例
	 */
	 public static MiddleManager getInstance(){
		return instance;
	}

	 /**
	 * 返回中间容器的上下文
	 * 
	 * @return 返回Context上下文对象
	 */
	private Context getContext(){
		// Throws if initMiddleContainer has not been called, so goBack's exit-dialog path also
		// depends on that call.
		return middleContainer.getContext();
	}

	 /**
	 * 初始化中间容器对象
	 * 
	 * @param container
	 *            传递中间容器的引用
	 */
	public void initMiddleContainer(ViewGroup container){
		middleContainer = container;
	}

	 /**
	 * 替换容器对象，把新容器添加到父容器
	 * 
	 * @param containerClass
	 *            指定容器的类
	 * @param arg
	 *            在两个容器间传递的数据
	 * @param isGoBack
	 *            是否为回退操作，回退时不记录历史
	 */
	 public void changeContainer(Class<? extends BaseContainer> containerClass,Bundle arg, boolean isGoBack){
		 // The outgoing view is kept as lastView. It slides out over 150 ms, and HomeActivity's
		 // handler receives TRANSLATE_MIDDLE_VIEW after 300 ms.
		 lastView = currView;
		//判断中间容器是否为空
		if(middleContainer!=null){
			//如果容器数大于0，那么就添加平移动画效果
			if(middleContainer.getChildCount()>0){
				AnimationManager.translateOut(lastView,getContext(),150);
				HomeActivity activity=(HomeActivity)getContext();
				activity.handler.sendEmptyMessageDelayed(HomeActivity.TRANSLATE_MIDDLE_VIEW, 300);
			}
			//暂停当前容器
			if(currContainer!=null){
				// 将当前容器的类名压入栈顶
				if (!isGoBack) {
					// Going back skips this push, so the history shrinks: after A to B to C the
					// list is [B, A]; goBack pops B and shows it, leaving [A].
					HISTORY.add(0, currContainer.getClass());
				}

				currContainer.pause();
			}
			// If reflection fails, for example with no public constructor taking one Context or a
			// constructor that throws, the catch only prints the error; by then the old container
			// has already been paused and pushed to history.
			try {
				BaseContainer container;
				//如果容器有缓存，则从缓存中获得
				if(CACHE.containsKey(containerClass.getSimpleName())){
					container=CACHE.get(containerClass.getSimpleName());
					System.out.println("从缓存得到一个容器"+containerClass.getSimpleName());
				}
				//如果容器没有对应的缓存
				else{
					//获得指定类名的含有Context参数的构造函数
					Constructor<? extends BaseContainer> constructor=containerClass.getConstructor(Context.class);
					/* 调用构造函数得到BaseContainer对象
					 *   	getContext()得到的是最顶层Activity的Context对象，拥有所有资源访问，可正常初始化容器
					 */
					container=constructor.newInstance(getContext());
					//缓存新建的容器(除点击条目后缓存的容器)
					if(!containerClass.getSimpleName().equals("ClassDetail")){
						CACHE.put(containerClass.getSimpleName(),container);
					}
				}

				// With a null arg, a cached container keeps whatever bundle it was given before.
				if(arg!=null){
					container.setBundle(arg);
				}
				//在添加到布局前通知观察者改变
				setChanged();
				// setChanged above is needed because notifyObservers does nothing unless the
				// changed flag is set; TitleManager receives this simple name.
				this.notifyObservers(containerClass.getSimpleName());

				//将容器对象添加到中间容器
				View screen_in_widget = container.getView();
				// The previous view is not removed here and stays a child of middleContainer.
				middleContainer.addView(screen_in_widget);
				//添加右侧移入动画效果
				AnimationManager.translateIn(screen_in_widget,getContext(),500);

				//启动当前容器
				container.onresume();
				//将当前容器的引用保存
				currContainer=container;
				currView = screen_in_widget;
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	 public void changeContainer(Class<? extends BaseContainer> containerClass){
		changeContainer(containerClass,null,false);
	}

	public void changeContainer(Class<? extends BaseContainer> containerClass, Bundle arg){
		changeContainer(containerClass,arg,false);
	}

	 /**
	 * 在后台维护一个栈用于处理返回按钮的动作
	 */
	 public void goBack(){
		 // For a ClassDetail, webviewGoBack gets the first chance; a true result means the page
		 // handled Back itself and the history is left alone.
		 boolean handle_ok=false;
		 //如果当前窗口是显示类详细页面，那么先让内部的webview处理回退
		if(currContainer instanceof ClassDetail){
			ClassDetail detail = (ClassDetail) currContainer;
			handle_ok = detail.webviewGoBack();
		}

		if(!handle_ok){
			//获得当前历史容器的个数
			int stackSize = HISTORY.size();
			//如果容器大于0，则弹出栈顶的容器
			if (stackSize > 0) {
				// 取得栈顶部的值
				Class<? extends BaseContainer> containerClass = HISTORY.get(0);
				// 将栈顶的第一个元素删除
				HISTORY.remove(0);
				// isGoBack true keeps the container being left from being pushed again.
				changeContainer(containerClass,null,true);
			}
			// 否则，弹出退出提示窗口
			else {
				// With an empty history, Back asks whether to exit instead.
				PromptManager.showExitDialog(getContext());
			}
		}
	}
}
