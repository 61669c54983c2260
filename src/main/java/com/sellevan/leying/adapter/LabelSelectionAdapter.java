/*
 * Shows LabelEntity items as tappable label chips and limits how many can be selected at once.
 * getView builds each row, removes the substring "其他" from the label text, and applies the
 * entity's background resource and selected flag. Each row also gets a click listener that toggles
 * the flag. Selection state lives on the entities, so the limit check counts the whole list. After
 * an accepted change the list is redrawn and the controller, if present, receives the entity.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class LabelSelectionAdapter extends FrameBaseAdapter<LabelEntity> {
	/**
	 * Most labels that may be selected together; defaults to 1. The click handler reads it when
	 * the user taps, so setMaxLabel takes effect on the next tap.
	 */
	private int					maxLabel	= 1;
	private IInvokeController	controller;

	public LabelSelectionAdapter(Context context, List<LabelEntity> list, IInvokeController invokationController) {
		super(context, list, invokationController);
		this.controller = invokeController;
	}

	public void setMaxLabel(int maxLabel) {
		this.maxLabel = maxLabel;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is never reused, so each row is
		// rebuilt with the current entity's state and listener.
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_label_selection, null);
		final LabelEntity entity = (LabelEntity) getItem(position);
		View wrapperView = findView(view, R.id.wrapper_label);
		TextView labelTextView = (TextView) findView(view, R.id.tv_label_name);
		String label = "";
		// An empty or null label leaves the text as the empty string set above.
		if (!TextUtils.isEmpty(entity.label)) {
			label = entity.label.replace("其他", "");
		}
		labelTextView.setText(label);
		wrapperView.setBackgroundResource(entity.bgColor);
		wrapperView.setSelected(entity.select);
		view.findViewById(R.id.wrapper_label).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (entity.select) {
					entity.select = false;
				} else {
					// The selected count is rebuilt from scratch on each tap. With maxLabel 3 and
					// three entities selected, total is 3, so 3 >= 3 shows the toast and returns:
					// nothing changes, nothing is redrawn and the controller is not called.
					int total = 0;
					for (int i = 0; i < getCount(); i++) {
						LabelEntity eachEntity = (LabelEntity) getItem(i);
						if (eachEntity.select) {
							total++;
						}
					}
					if (total >= maxLabel) {
						ToastUtil.showShort(mContext, "最多选择 " + maxLabel + " 个标签");
						return;
					}
					entity.select = true;
				}
				// Reached after a deselect or an accepted select, so the chips show the new flags.
				notifyDataSetChanged();
				if (controller != null) {
					controller.invokeController(1048577, entity);
				}
			}
		});
		return view;
	}

	@Override
	public void onClick(View v) {

	}

}
