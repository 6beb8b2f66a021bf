/*
 * Appends uniform row views and 1dp divider lines to a LinearLayout from shared layout resources,
 * using the one stored Context for every inflation. Rows and dividers land in the order the
 * methods are called, so call order is on-screen order. Each row method hands back one child view
 * of the new row so the caller can fill it in later.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.privonex.R;

/**
 * 线性布局通用 item 添加辅助类
 */
public class LineItemBuilder {

	/**
	 * 当前执行上下文
	 */
	Context context;

	/**
	 * 线性布局通用 item 添加辅助类
	 * 
	 * @param context 当前执行上下文
	 */
	public LineItemBuilder(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 添加 TextView 类型的列项 item
	 * 
	 * @param parent 父容器
	 * @param handler 响应事件
	 * @param text 列项显示名称
	 * @return 返回 列项的数量 TextView
	 */
	public TextView addTextLine(LinearLayout parent, View.OnClickListener handler,
			String text) {
		// Inflating with a null root drops the layout's own layout_ attributes, so the row takes
		// the parent's default LayoutParams when it is added.
		View view = LinearLayout.inflate(context, R.layout.view_add_line, null);
		TextView nameV = (TextView) view.findViewById(R.id.view_add_line_name);
		TextView numText = (TextView) view.findViewById(R.id.view_add_line_num);
		view.setOnClickListener(handler);
		nameV.setText(text);
		parent.addView(view);
		// Only the count view is returned and the caller sets its text later, while the click
		// handler stays on the whole row.
		return numText;
	}

	/**
	 * 添加 ImageView 类型的列项 item
	 * 
	 * @param parent 父容器
	 * @param handler 响应事件
	 * @param text 列项显示名称
	 * @return 返回 列项的 ImageView
	 */
	public ImageView addImageLine(LinearLayout parent, View.OnClickListener handler,
			String text) {
		View view = LinearLayout.inflate(context, R.layout.view_add_line, null);
		TextView nameV = (TextView) view.findViewById(R.id.view_add_line_name);
		ImageView image = (ImageView) view
				.findViewById(R.id.view_add_line_image);
		view.setOnClickListener(handler);
		nameV.setText(text);
		parent.addView(view);
		return image;
	}

	/**
	 * 添加一个灰色分隔分割线
	 * 
	 * @param parent 父容器
	 */
	public void addGrayDivider(LinearLayout parent) {
		View gray_line = LinearLayout.inflate(context, R.layout.view_gray_1dp,
				null);
		parent.addView(gray_line);
	}

	/**
	 * 添加一个缩进式灰色分隔线
	 * 
	 * @param parent 父容器
	 */
	public void addIndentedDivider(LinearLayout parent) {
		View gray_line = LinearLayout.inflate(context,
				R.layout.view_gray_1dp_left10, null);
		parent.addView(gray_line);
	}
}
