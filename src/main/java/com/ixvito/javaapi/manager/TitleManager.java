/*
 * Runs the home screen's title bar: a search box whose text drives live class-name suggestions in
 * a popup, and an info box that replaces it on some screens. init must be called with the
 * HomeActivity before anything else, since it finds every view and the hide and show steps post to
 * that activity's handler. As an Observer of MiddleManager it gets each new container's simple
 * name in update and picks which bar to show. A confirmed search hands the matching file to
 * MiddleManager to open ClassDetail.
 */
package com.ixvito.javaapi.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvito.javaapi.HomeActivity;
import com.ixvito.javaapi.R;
import com.ixvito.javaapi.containers.ClassDetail;
import com.ixvito.javaapi.dao.ClassesDao;
import com.ixvito.javaapi.domain.JavaClassInfo;
import com.ixvito.javaapi.utils.ApiStringUtil;
import com.ixvito.javaapi.utils.DensityUtil;

import java.io.File;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 标题管理器，管理标题的变化以及搜索的实现
 */
public class TitleManager implements Observer {

	/**
	 * Single shared instance; its view fields stay null until init runs.
	 */
	private static TitleManager instance = new TitleManager();
	// 用于存储搜索得到的类的类名
	private List<JavaClassInfo> searchResults = null;
	private ListView lv_popup_result;
	private EditText et_title_searchbox; // 输入框
	private ImageView iv_title_search_box_clear; // 清除搜索框按钮
	private BaseAdapter adapter; // 搜索结果适配器
	private PopupWindow popupWindow;// 搜索结果展示界面
	private View popView;// 搜索结果的布局文件
	private LinearLayout ll_search_title;// 搜索栏容器
	private LinearLayout ll_top_box;// 顶部箱容器
	private LinearLayout ll_search_box;// 查询箱容器
	private Context context;
	private ImageButton image_btn_search;// 搜索按钮

	private LinearLayout ll_top_info;
	private TextView tv_info;// 顶部信息的内容

	public static TitleManager getInstance() {
		return instance;
	}

	public void init(Activity activity) {
		// 搜索输入框相关的控件
		ll_search_title = (LinearLayout) activity
				.findViewById(R.id.ll_title_search_box);
		et_title_searchbox = (EditText) activity
				.findViewById(R.id.et_title_find);
		iv_title_search_box_clear = (ImageView) activity
				.findViewById(R.id.iv_title_search_box_clear);
		ll_top_box = (LinearLayout) activity.findViewById(R.id.ll_top_box);
		image_btn_search = (ImageButton) activity
				.findViewById(R.id.image_btn_search);
		ll_search_box = (LinearLayout) activity.findViewById(R.id.ll_search_box);
		// The activity becomes the context for inflating, database queries and the later
		// HomeActivity casts.
		context = activity;

		// 初始化popwindow
		popView = View.inflate(context, R.layout.popup_search_result, null);
		lv_popup_result = (ListView) popView
				.findViewById(R.id.lv_popup_search_result);

		ll_top_info = (LinearLayout) activity.findViewById(R.id.ll_info_box);
		tv_info = (TextView) activity.findViewById(R.id.tv_top_info);

		// 搜索按钮默认禁用
		image_btn_search.setEnabled(false);

		// Listeners are attached only after all the views above are found, since they use them.
		setListener();
	}

	private void setListener() {
		// The adapter reads searchResults directly, so every reassignment must be followed by
		// notifyDataSetChanged.
		adapter = new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				View itemList = null;
				ViewHolder holder = null;
				// A recycled row keeps its ViewHolder in its tag, so the view lookup runs once per
				// inflated row.
				if (convertView != null) {
					itemList = convertView;
					holder = (ViewHolder) itemList.getTag();
				} else {
					itemList = View.inflate(context, R.layout.popup_item, null);
					holder = new ViewHolder();
					holder.tv_class_info = (TextView) itemList
							.findViewById(R.id.tv_class_info);
					itemList.setTag(holder);
				}
				holder.tv_class_info.setText(searchResults.get(position)
						.getFullClassName());
				// The listener is set on every bind so it captures this row's current position;
				// picking a result puts its name in the box, which fires the TextWatcher and
				// queries again, and then the popup closes.
				holder.tv_class_info.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String classinfo = searchResults.get(position)
								.getFullClassName();
						et_title_searchbox.setText(classinfo);
						popupWindow.dismiss();
					}
				});
				return itemList;

			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				// Returns the position itself, not the JavaClassInfo.
				return position;
			}

			@Override
			public int getCount() {
				// Zero before the first search, while searchResults is still null.
				return searchResults != null ? searchResults.size() : 0;
			}

			class ViewHolder {
				TextView tv_class_info;
			}
		};
		lv_popup_result.setAdapter(adapter);
		et_title_searchbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The popup is built lazily on first use; its width copies ll_search_box as
				// measured at that moment, and its height is 200 passed through
				// DensityUtil.dip2px.
				if (popupWindow == null) {
					popupWindow = new PopupWindow(context);
					// 设置popu的宽高
					popupWindow.setWidth(ll_search_box.getWidth());
					popupWindow.setHeight(DensityUtil.dip2px(context,200));
					// 设置popu的布局
					popupWindow.setContentView(popView);
					popupWindow.setOutsideTouchable(true);
				}
				// Clicking the box toggles the popup.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					// 以那个空间为参照
					popupWindow.showAsDropDown(et_title_searchbox);

				}
			}
		});

		et_title_searchbox.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// 如果搜索框的内容为空，隐藏清除搜索框按钮，否则显示
				if (TextUtils.isEmpty(et_title_searchbox.getText().toString())) {
					// Empty text disables the search button but leaves searchResults and the popup
					// as they are.
					iv_title_search_box_clear.setVisibility(View.INVISIBLE);
					image_btn_search.setEnabled(false);

				} else {

					// 显示清除搜索框的按钮
					iv_title_search_box_clear.setVisibility(View.VISIBLE);
					image_btn_search.setEnabled(true);

					String searchInfo = et_title_searchbox.getText().toString();

					// Each change to non-empty text runs a new database query on the UI thread,
					// returning at most 20 names.
					ClassesDao dao = new ClassesDao(context);
					searchResults = dao.query(searchInfo);

					adapter.notifyDataSetChanged();

					// Same lazy setup as the click handler, so whichever runs first creates the
					// popup.
					if (popupWindow == null) {
						popupWindow = new PopupWindow(context);
						// 设置popu的宽高
						popupWindow.setWidth(ll_search_box.getWidth());
						popupWindow.setHeight(DensityUtil.dip2px(context,
								200));
						// 设置popu的布局
						popupWindow.setContentView(popView);
						popupWindow.setOutsideTouchable(true);
					}
					if (!popupWindow.isShowing()) {
						// 以那个空间为参照
						popupWindow.showAsDropDown(et_title_searchbox);

					}

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 点击叉号，把文本框的内容清空
		iv_title_search_box_clear.setOnClickListener(new View.OnClickListener() {

			// Setting empty text fires onTextChanged's empty branch, which also disables the
			// search button.
			@Override
			public void onClick(View v) {

				// 清空编辑框
				et_title_searchbox.setText("");
				iv_title_search_box_clear.setVisibility(View.INVISIBLE);

			}
		});

		image_btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 隐藏软键盘
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				imm.hideSoftInputFromWindow(ll_top_box.getWindowToken(), 0);

				// The box text is used as typed; ApiStringUtil.getCorrespondingFile maps it to a
				// file, and null means no such class.
				String className = et_title_searchbox.getText().toString();

				// 去找这个文件是否存在
				File file = ApiStringUtil.getCorrespondingFile(className,
						context);// 得到对应的文件

				if (file == null) {
					PromptManager.showMessageToast(context, "没有这个类！");
				} else {
					Bundle bundle = new Bundle();
					// The file goes under the key targetClass, and ClassDetail opens through the
					// overload that records history.
					bundle.putSerializable("targetClass", file);
					MiddleManager.getInstance().changeContainer(
							ClassDetail.class, bundle);

				}
			}
		});
	}

	@Override
	public void update(Observable observable, Object data) {
		// data is the simple class name MiddleManager passes before it adds the new view.
		String simpleClassName = (String) data;

		// 当进入详情之前，隐藏标题
		if (simpleClassName.equals("ClassDetail")) {

			// The detail page shows neither bar.
			hideSearchBox();

			hideInfoBox();
		} else if (simpleClassName.equals("ShowPackageFrame")) {

			// 500 ms matches the search box's slide, so the info box comes in after the search box
			// leaves; if that box is already GONE, nothing has to leave and the message is posted
			// with 0 delay.
			long delay = 500;
			// 如果搜索框已经隐藏，就不再延迟显示信息
			if (ll_search_box.getVisibility() == View.GONE) {
				delay = 0;
			}

			hideSearchBox();
			// 显示信息标题,延迟
			showInfoBox("选择条目可以看到包里有哪些类，错误和异常", delay);
		} else if (simpleClassName.equals("ShowPackagesTree")) {
			// Same delay rule as above.
			long delay = 500;
			// 如果搜索框已经隐藏，就不再延迟显示信息
			if (ll_search_box.getVisibility() == View.GONE) {
				delay = 0;
			}

			hideSearchBox();
			// 显示信息标题,延迟
			showInfoBox("选择条目可以看到树状的包里的结构", delay);
		} else if (simpleClassName.equals("ShowPackageSummary")) {
			long delay = 500;
			// 如果搜索框已经隐藏，就不再延迟显示信息
			if (ll_search_box.getVisibility() == View.GONE) {
				delay = 0;
			}

			hideSearchBox();
			// 显示信息标题,延迟
			showInfoBox("选择条目可以看到包里的接口、异常、类、错误的摘要信息", delay);
		} else if (simpleClassName.equals("ShowPackageUsage")) {
			long delay = 500;
			// 如果搜索框已经隐藏，就不再延迟显示信息
			if (ll_search_box.getVisibility() == View.GONE) {
				delay = 0;
			}

			hideSearchBox();
			// 显示信息标题,延迟
			showInfoBox("选择条目可以看到其他包使用了此包里的哪些类,做了哪些事情", delay);
		}

		else {
			// 显示搜索的标题
			if (ll_search_box.getVisibility() == View.GONE) {
				// Only a GONE box slides back in, so a box that is already showing is not animated
				// again on every screen change.
				showSearchBox();
			}
			hideInfoBox();
		}

	}

	// 显示搜索框
	private void showSearchBox() {
		// Made visible first, then slides down from one own height above over 500 ms.
		ll_search_box.setVisibility(View.VISIBLE);
		AnimationManager.translateUpIn(ll_search_box, context, 500);
	}

	// 隐藏搜索框
	private void hideSearchBox() {

		// A GONE box is left alone, so a repeated hide does not replay the slide or post another
		// message.
		if (ll_search_box.getVisibility() == View.GONE) {
			return;
		}
		AnimationManager.translateUpOut(ll_search_box, context, 500);

		/*
		 * 如果不把这个控件的可见状态进行设置的话, 因为上滑动画，控件并没有实际隐藏掉，也就防止不了按钮点击实际操作效果
		 * 留下了一片空白，但是点击之前的按钮却有效
		 */
		ll_search_box.setVisibility(View.INVISIBLE);

		// 动画结束后由HomeActivity继续处理搜索框
		HomeActivity activity = (HomeActivity) context;
		// HomeActivity's handler receives SET_TITLE_GONE once the 500 ms slide ends.
		activity.handler.sendEmptyMessageDelayed(HomeActivity.SET_TITLE_GONE, 500);

	}

	// 显示顶部信息
	private void showInfoBox(String message) {

		// Same as the two-argument form, except the slide starts at once instead of through the
		// handler.
		ll_top_info.setVisibility(View.VISIBLE);

		tv_info.setText(message);

		AnimationManager.translateUpIn(ll_top_info, context, 500);

	}

	private void showInfoBox(String message, long delay) {

		// The box becomes visible at once, and its slide-in is left to HomeActivity's handler
		// through SHOW_INFO_BOX after delay. With delay 0 the message is posted without waiting.
		ll_top_info.setVisibility(View.VISIBLE);

		tv_info.setText(message);

		HomeActivity activity = (HomeActivity) context;
		activity.handler.sendEmptyMessageDelayed(HomeActivity.SHOW_INFO_BOX, delay);

	}

	// 隐藏顶部信息
	private void hideInfoBox() {

		// Returns early for a GONE box, as hideSearchBox does.
		if (ll_top_info.getVisibility() == View.GONE) {
			return;
		}
		AnimationManager.translateUpOut(ll_top_info, context, 500);

		/*
		 * 如果不把这个控件的可见状态进行设置的话, 因为上滑动画，控件并没有实际隐藏掉，也就防止不了按钮点击实际操作效果
		 * 留下了一片空白，但是点击之前的按钮却有效
		 */
		ll_top_info.setVisibility(View.INVISIBLE);

		HomeActivity activity = (HomeActivity) context;
		// SET_INFOBOX_GONE follows the 500 ms slide, just as hideSearchBox posts SET_TITLE_GONE.
		activity.handler.sendEmptyMessageDelayed(HomeActivity.SET_INFOBOX_GONE, 500);
	}

}
