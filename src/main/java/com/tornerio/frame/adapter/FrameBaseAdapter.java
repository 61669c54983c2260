/*
 * Base list adapter holding the data list, a Context, a LayoutInflater and an IInvokeController,
 * and acting as a shared click listener. Subclasses supply getView and onClick; the helpers here
 * forward image loading to BitmapModule and cast found views.
 */
package com.tornerio.frame.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tornerio.frame.impl.IInvokeController;
import com.tornerio.frame.module.BitmapModule;

import java.io.File;
import java.util.List;

/**
 * 为常用的Adapter封装的初步抽取
 * 总结：
 * 1.Context一个Adapter中只需要保存一个即可，加一个Context变量到时候想用什么方法就用什么方法。
 * 2.为了方便，保存一个LayoutInflater
 * 3.此Adapter中的list对子类可见，可读取也可修改
 * 4.若有{@link View.OnClickListener},实现必然是同一个，如果需要根据item进行点击，则需要在外部API中进行抉择，通过getId,setTag或者差异View完成
 * @param <T> 泛型，即列表的实体
 */
public abstract class FrameBaseAdapter<T> extends BaseAdapter implements View.OnClickListener{
	/**
	 * List集合
	 */
	protected List<T> list;
	/**
	 * 上下文环境
	 */
	protected Context mContext;
	/**
	 * 不可用的id
	 */
	protected static final int UNAVAILABLE_ID = -1;
	/**
	 * 通过context便可获得LayoutInflater
	 */
	protected LayoutInflater mInflater = null;
	/**
	 * 调用控制器
	 */
	protected IInvokeController invokeController;
		
	/**
	 * 实例化列表
	 * @param context 上下文
	 * @param data 列表数据
	 * @param irt 调用控制器
	 */
	public FrameBaseAdapter(Context context, List<T> data,IInvokeController irt) {
		// Inflater is taken once from the given context for subclass getView use.
		mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.list = data;
		this.invokeController = irt;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}
	
	@Override
	public T getItem(int position) {
		// Assumes a non-null list and a position below getCount.
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position itself serves as the item id.
		return position;
	}
	
	protected void displayImage(ImageView imageView, String imageUrl,int defaultDrawableId){
		// Passes the application context, while the File overload passes mContext as given.
		BitmapModule.displyImage(mContext.getApplicationContext(), imageView, imageUrl, defaultDrawableId);
	}
	
	protected void displayImage(ImageView imageView, Uri imageUri,int defaultDrawableId){
		BitmapModule.displyImage(mContext.getApplicationContext(), imageView, imageUri, defaultDrawableId);
	}
	
	protected void displayImageNotFit(ImageView imageView, String imageUrl,int defaultDrawableId){
		BitmapModule.displayImageNotFit(mContext.getApplicationContext(), imageView, imageUrl, defaultDrawableId);
	}
	
	protected void displayImageNotFit(ImageView imageView, Uri imageUri,int defaultDrawableId){
		BitmapModule.displayImageNotFit(mContext.getApplicationContext(), imageView, imageUri, defaultDrawableId);
	}
	
	protected void displayImageNotFit(ImageView imageView, File file,int defaultDrawableId){
		// A null or missing file goes to displayImage(File) unchanged; an existing file becomes a
		// file Uri for the not-fit loader.
		if(file == null || !file.exists())
			displayImage(imageView, file, defaultDrawableId);
		else
			this.displayImageNotFit(imageView, Uri.fromFile(file), defaultDrawableId);
	}
	
	protected void displayImage(ImageView imageView, File file,int defaultDrawableId){
		BitmapModule.displyImage(mContext, imageView, file, defaultDrawableId);
	}
	
	/**
	 * 提取控件
	 */
	@SuppressWarnings("unchecked")
	protected  <E extends View> E  findView(View convertView,int Rid){
		return (E) convertView.findViewById(Rid);
	}
}
