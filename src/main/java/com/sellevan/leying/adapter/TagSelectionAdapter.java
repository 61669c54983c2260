/*
 * Shows LabelEntity items as selectable tag chips with their label text unchanged, up to maxLabel
 * selected at once. Each click toggles the entity's select flag, but only within the limit. The
 * list is always redrawn afterwards. The controller, if present, always receives the entity's
 * label string, even when the selection was refused.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerio.frame.adapter.FrameBaseAdapter;
import com.tornerio.frame.impl.IInvokeController;
import com.sellevan.leying.R;
import com.sellevan.leying.entity.LabelEntity;
import com.sellevan.leying.utils.ToastUtil;

import java.util.List;

public class TagSelectionAdapter extends FrameBaseAdapter<LabelEntity> {
	/**
	 * Most tags allowed to be selected at once; defaults to 1 and is read at tap time.
	 */
	private int					maxLabel	= 1;
	private IInvokeController	controller;

	public TagSelectionAdapter(Context context, List<LabelEntity> list, IInvokeController invokationController) {
		super(context, list, invokationController);
		this.controller = invokeController;
	}

	public void setMaxLabel(int maxLabel) {
		this.maxLabel = maxLabel;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on each call, so every row is built fresh from the entity.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_tag_selection, null);
		final LabelEntity entity = (LabelEntity) getItem(position);
		View wrapperView = findView(view, R.id.wrapper_label);
		TextView labelTextView = (TextView) findView(view, R.id.tv_label_name);
		labelTextView.setText(entity.label);
		wrapperView.setBackgroundResource(entity.bgColor);
		wrapperView.setSelected(entity.select);
		view.findViewById(R.id.wrapper_label).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (entity.select) {
					entity.select = false;
				} else {
					// The selected count is taken across all items. With maxLabel 2 and two
					// selected, 2 >= 2 shows the toast and the entity stays unselected.
					int total = 0;
					for (int i = 0; i < getCount(); i++) {
						LabelEntity eachEntity = (LabelEntity) getItem(i);
						if (eachEntity.select) {
							total++;
						}
					}
					if (total >= maxLabel) {
						ToastUtil.showShort(mContext, "最多选择 " + maxLabel + " 个标签");
					} else {
						entity.select = true;
					}
				}
				// Runs whether the tap was accepted or refused, because the limit branch does not
				// return.
				notifyDataSetChanged();
				if (controller != null) {
					// Sends the label string rather than the entity.
					controller.invokeController(1048577, entity.label);
				}
			}
		});
		return view;
	}

	@Override
	public void onClick(View v) {

	}

}
