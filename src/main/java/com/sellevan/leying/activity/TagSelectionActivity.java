/*
 * Lets the user pick personality tags from a fixed list plus custom entries, then either passes
 * them to the next registration screen or saves them to the profile. The list built by genData is
 * shared with TagSelectionAdapter, which sets each entry's select flag. Custom tags are appended
 * to the same list and the adapter is refreshed. On confirm, getLabels joins the selected entries
 * into one string, and currentType decides whether that string goes forward as an intent extra or
 * is saved through ProfileSaveHelper. In the registration flow the back button is hidden and back
 * presses are refused.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.sellevan.leying.R;
import com.sellevan.leying.adapter.TagSelectionAdapter;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.dialog.DialogManager;
import com.sellevan.leying.entity.LabelEntity;
import com.sellevan.leying.logic.ProfileSaveHelper;
import com.sellevan.leying.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class TagSelectionActivity extends BaseActivity {
	
	private GridViewForScrollView gridview;
	private TagSelectionAdapter adapter;
	
	private List<LabelEntity> selectedLabels;
	
	private Button okButton;
	
	// 1 = registration flow, 3 = editing an existing profile
	private int currentType = 3;
	/**
	 * Cap on selected tags, handed to the adapter and checked before the custom tag dialog opens.
	 */
	private int maxLabel = 4;
	
	@Override
	public void initVariables(Intent intent) {
		super.initVariables(intent);
		
		currentType = intent.getIntExtra("type", 3);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_tag_selection;
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent) {
		setActionBarUseBackButton("选择个性标签");
		
		// Registration mode hides the back button and labels the confirm button as a next step,
		// which matches the refusal in onBackPressed.
		if(currentType == 1){
			setActionbarLeftButtonVisibility(View.INVISIBLE);
			okButton.setText("下一步");
		} else {
			okButton.setText("确定");
		}
		
		selectedLabels = genData();
		
		// The adapter gets the same list instance, so the select flags it sets are what getLabels
		// reads later.
		adapter = new TagSelectionAdapter(this, selectedLabels,
		this);
		adapter.setMaxLabel(maxLabel);

		gridview.setAdapter(adapter);
		
		
	}

	@Override
	public void findViewsById(View contentView) {
		findView(contentView, R.id.tv_custom_label).setOnClickListener(this);
		okButton = (Button) findView(contentView, R.id.btn_next);
		okButton.setOnClickListener(this);
		
		gridview = (GridViewForScrollView) findView(contentView, R.id.gv_selection);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_custom_label:
			customLabel();
			break;
		case R.id.btn_next:
			next();
			break;
		default:
			break;
		}
	}
	
	private void next(){
		String tempTags = getLabels();
		
		if(isEmpty(tempTags)){
			showToast("最少选择一个标签");
		} else {
			// Registration forwards the tags together with the identity and category extras this
			// screen was started with, then finishes so the user cannot return here.
			if(currentType == 1){
				Intent intent = new Intent(this, RegisterBaseProfileActivity.class);
				intent.putExtra("type", currentType);
				intent.putExtra("identity", getIntent().getStringExtra("identity"));
				intent.putExtra("category", getIntent().getStringExtra("category"));
				intent.putExtra("subCategory", getIntent().getStringExtra("subCategory"));
				intent.putExtra("tag", tempTags);
				startActivity(intent);
				finish();
			}else{
				saveInfoNormal(tempTags);
			}
		}
		
	}
	
	/**
	 * Only a successful save gives RESULT_OK and closes the screen; on failure the screen stays
	 * open and shows the helper's message.
	 */
	private void saveInfoNormal(String tag) {
		new ProfileSaveHelper(this).setResultListener(new ProfileSaveHelper.SaveResultListener() {
			
			@Override
			public void onSaveFinished( boolean success, String info) {
				if(success){
					showToast("保存成功");
					setResult(RESULT_OK);
					finish();
				}else{
					setResult(RESULT_CANCELED);
					showToast(info);
				}
			}
		}).save("tag", tag);
	}
	
	/**
	 * Joins selected labels in list order, each followed by "|": picking the first two defaults
	 * gives "性感|时尚|". With nothing selected it returns an empty string, which next rejects.
	 */
	private String getLabels(){
		String labelString = "";
		for(LabelEntity entity : selectedLabels){
			if(entity.select){
				labelString = labelString + entity.label + "|";
			}
		}
		return labelString;
	}

	private void customLabel(){
		// Selections are counted before the dialog opens, so with maxLabel 4 and four tags already
		// chosen the dialog does not appear.
		if(LabelEntity.getSelectedLabel(selectedLabels) >= maxLabel){
			showToast("最多选择 " + maxLabel +" 个标签");
		}else{
			DialogManager.showDialogEditText(this, "自定义标签", "请输入标签", 
					30, new DialogManager.DialogConfirmListener() {
						
						@Override
						public void onConfirmBtnClick(String text) {
							printf("自定义标签: " + text);
							// Duplicate names are refused. A new custom tag is added already
							// selected, so it counts toward the limit at once.
							if(LabelEntity.existLabel(selectedLabels, text)){
								showToast("已存在标签");
							}else{
								LabelEntity entity = new LabelEntity(text, true);
								selectedLabels.add(entity);
								adapter.notifyDataSetChanged();
							}
							
						}
					});
		}
	}

	@Override
	public Object invokeController(int methodToken, Object... objects) {
		return super.invokeController(methodToken, objects);
	}
	
	@Override
	public void onBackPressed() {
		// In registration, back is blocked with a prompt; in other modes normal back behavior
		// applies.
		if (currentType == 1) {
			showToast("请选择标签");
		} else {
			super.onBackPressed();
		}
	}
	
	private List<LabelEntity> genData(){
		List<LabelEntity> tempList = new ArrayList<LabelEntity>();
		tempList.add(new LabelEntity("性感"));
		tempList.add(new LabelEntity("时尚"));
		tempList.add(new LabelEntity("欧美"));
		tempList.add(new LabelEntity("成熟"));
		tempList.add(new LabelEntity("古典"));
		tempList.add(new LabelEntity("萝莉"));
		tempList.add(new LabelEntity("可爱"));
		tempList.add(new LabelEntity("健美"));
		tempList.add(new LabelEntity("稳重"));
		tempList.add(new LabelEntity("Cosplay"));
		return tempList;
	}
	
	
	
}
