/*
 * Appends toggle rows and 1dp divider lines to a LinearLayout, inflating each from a layout
 * resource with the stored Context, and rows appear in call order. The toggle row returns its
 * CheckBox so the caller can set or read its state later.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.privonex.R;

/**
 * 开关型通用item添加辅助类
 */
public class SwitchItemBuilder {

	/**
	 * 当前执行上下文
	 */
	Context context;

	public SwitchItemBuilder(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 添加一个'开关'item
	 * 
	 * @param parent 父容器
	 * @param handler 响应事件 
	 * @param text item显示的名称
	 */
	public CheckBox addSwitchLine(LinearLayout parent,
			CompoundButton.OnCheckedChangeListener handler, String text) {
		View view = LinearLayout.inflate(context, R.layout.on_off, null);
		TextView nameV = (TextView) view.findViewById(R.id.on_off_name);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.on_off);
		nameV.setText(text);
		// The listener is set on the CheckBox, not the row, so only toggling the box fires it; a
		// later setChecked that changes the state fires it too.
		checkBox.setOnCheckedChangeListener(handler);
		parent.addView(view);
		return checkBox;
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
