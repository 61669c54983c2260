/*
 * Common base for the app's list adapters: it passes the context, list and controller to
 * FrameBaseAdapter and supplies an empty onClick, so subclasses only have to implement getView.
 */
package com.sellevan.leying.adapter;

import android.content.Context;
import android.view.View;

import com.tornerio.frame.adapter.FrameBaseAdapter;
import com.tornerio.frame.impl.IInvokeController;

import java.util.List;

/**
 * 封装一层，以后的Adapter都继承该类
 */
public abstract class LeyingBaseAdapter<T> extends FrameBaseAdapter<T> {

	public LeyingBaseAdapter(Context context, List<T> list, IInvokeController invokationController) {
		super(context, list, invokationController);
	}

	@Override
	public void onClick(View v) {
	}

}
