/*
 * Lets a user add up to 30 pictures to a project and send them to the server. onCreate reads the
 * project id and, when it is positive, asks for the pictures already stored, which onResult case
 * 2007 hands to showAttachments. Picking opens MediaChoseActivity. Its result starts
 * ImageCompressTask on a background thread, which writes a scaled copy of each image to
 * targetPaths, fills compressedFiles and hands back to the UI thread through onImagesReady.
 * Committing uploads targetPaths through UploadHelper. onResultReceived then relays the reply as
 * type 3000, and its stored-file list is attached to project and saved with updateProjectPictures;
 * success under 2008 closes the screen.
 */
package com.galrodor.pelbefen;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.galrodor.app.ApiRequests;
import com.galrodor.databeans.AttachmentVO;
import com.galrodor.databeans.ServerResult;
import com.galrodor.databeans.SimpleProjectForUploadVertifyPics;
import com.galrodor.util.ActivityUtil;
import com.galrodor.util.FileUtil;
import com.galrodor.util.ImageUtil;
import com.galrodor.util.JsonUtil;
import com.galrodor.util.StringUtil;
import com.galrodor.util.ToastUtil;
import com.galrodor.util.UploadHelper;
import com.galrodor.pelbefen.adapter.AttachmentAdapter;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传项目图片类
 */
public class UpLoadInfoPicActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private GridView gridView;
	
	private Button commitButton;

	private TextView moreFunctionsView;
	
	/**
	 * Picker results and their compressed destinations, kept index-aligned: targetPaths.get(i)
	 * receives the scaled copy of selectedPaths.get(i).
	 */
	private ArrayList<String> selectedPaths;
	private ArrayList<String> targetPaths;
	
	/**
	 * Written on the compression thread and read on the UI thread. It is non-empty only after a
	 * compression pass has finished, and that is what the commit button checks before uploading.
	 */
	private List<File> compressedFiles;
	
	private AttachmentAdapter adapter;
	
    /**
     * buildAttachments reuses and returns this list, so once a batch is built uploadedAttachments
     * is this same object, and clearing either one empties both.
     */
    private List<AttachmentVO> attachments;

    private List<AttachmentVO> uploadedAttachments;

    /**
     * Only a scratch holder for the entry being built in buildAttachments' loop.
     */
    private AttachmentVO attachment;

	/**
	 * Created in onCreate only when projectId is positive; the save step and the retry dialog read
	 * it, so they expect that path to have run.
	 */
	private SimpleProjectForUploadVertifyPics project;
	private int projectId;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_info_pic);

		initViews();
		initContentViews();
		/**1.获取具体projectId*/
		projectId = getIntent().getIntExtra(
				"cur_project", -1);
		/**2.1 查询相关图片*/
		if (projectId > 0) {
			project = new SimpleProjectForUploadVertifyPics();
			project.setProductId(projectId);
			resetUploadState();
			/**2.2 设置请求类型,查询  */
			showProgress("正在获取已上传过的图片,请稍候...");
			ApiRequests.queryProjectPictures(""+projectId, callback);
		}
	}

	@Override
	protected void initViews() {
		/**1.设置返回,右侧更多操作*/
		findViewById(R.id.common_head_tv_left).setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.common_tv_title_in_head_layout);
		moreFunctionsView = (TextView) findViewById(R.id.common_tv_more_functions);
		moreFunctionsView.setVisibility(View.VISIBLE);
		moreFunctionsView.setOnClickListener(this);
		titleView.setText(R.string.upload_pic_infos);
		setupHeader(findViewById(R.id.common_head_layout), 0, 0);
	}

	@Override
	protected void initContentViews() {
		/**1.初始化GridView*/
		gridView = (GridView) findViewById(R.id.activity_custom_gridview);
		adapter=new AttachmentAdapter(this, null);
        gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		/**2.初始化提交按钮*/
		commitButton = (Button) findViewById(R.id.tv_btn_to_commit_upload);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if(compressedFiles==null)
			compressedFiles=new ArrayList<File>();
		if (resultCode == RESULT_OK) {
	        // 1011 is the request code used when launching the picker in onClick.
	        if(requestCode==1011){
            	if(intent == null)
            		return;
            	selectedPaths = intent.getStringArrayListExtra("data");
            	/**1.1 创建目标文件路径*/
        		if(targetPaths==null)    		
        			targetPaths=new ArrayList<String>();
        		// Cleared and rebuilt so there is exactly one destination per selected path, each
        		// named from its position index.
        		targetPaths.clear();
            	for(int i=0;selectedPaths!=null&&i<selectedPaths.size();++i){
            		targetPaths.add(StringUtil.buildImagePath(context, ""+i));
            	}
            	/**1.2 开启图片加工线程*/
        		compressedFiles.clear();
        		if(selectedPaths==null||selectedPaths.size()==0){
        			ToastUtil.showShort("没有选择任何新图片");
        			refreshCommitButton(commitButton, uploadedAttachments);
        			return;
        		}
        		refreshCommitButton(commitButton, uploadedAttachments);
        		/**2.1 如果存在新图片，则重置当前网图，防止覆盖显示*/
            	if(adapter!=null&&uploadedAttachments!=null&&uploadedAttachments.size()>0){
                adapter.removeAttachments(uploadedAttachments);
            	}
            	/**2.2 显示等待框*/
            	showProgress("正在更新数据,请稍候...");
        		// The progress dialog stays up until onImagesReady dismisses it on the UI thread.
        		new Thread(new ImageCompressTask()).start();
        	}
        }
	}
	
    // 构建本地图片的附件列表
	private List<AttachmentVO> buildAttachments(List<String> paths){
		// Each path becomes a local attachment (location 1) whose file path and display URL are
		// both that path. The shared list is emptied first, so only the current paths remain.
		if (attachments ==null)
			attachments =new ArrayList<AttachmentVO>();
		attachments.clear();
    	for (int i = 0; i < paths.size(); i++) {
    		attachment=new AttachmentVO();
			attachment.setLocalSaveFilePath(paths.get(i));
			attachment.setShowUrl(paths.get(i)); // 本地图片
			attachment.setLocation(1);
			attachments.add(attachment);
		}
		
		return attachments;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_tv_left:
			finish();
			break;

		case R.id.common_tv_more_functions:
			// The picker limit is 5 per pick, shrunk near the 30-picture cap. With 27 pictures in
			// the grid, maxCount is 30-27=3. With 25 or fewer it stays 5, and at 30 the picker is
			// not opened.
			int maxCount=5;
			if(adapter!=null){
				if(adapter.getCount()>=30){
					ToastUtil.showShort("超过30张上限哦！");
					break;
				}else if(adapter.getCount()>25){
					maxCount=30-adapter.getCount();
				}
			}
			Intent intent=new Intent(UpLoadInfoPicActivity.this, MediaChoseActivity.class);
			intent.putExtra("chose_mode", 1);
			intent.putExtra("max_chose_count", maxCount);
			startActivityForResult(intent, 1011);
			
			break;
		
		case R.id.tv_btn_to_commit_upload:
			if(adapter!=null){
				// With null passed, the button stays enabled only if a local batch is shown;
				// otherwise it is disabled.
				refreshCommitButton(commitButton, null);
			}
			// Only a finished compression batch counts here; pictures loaded from the server at
			// start do not.
			if(compressedFiles==null||compressedFiles.size()==0){
				showToast("抱歉,当前未添加任何图片素材");
			}else{
				submitPictures();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 开启图片加工线程
	 */
	class ImageCompressTask implements Runnable{
		
		public void run() {
			// Decodes each pick scaled against 480x720, writes it to the matching target path,
			// then records the file. This loop reads selectedPaths and targetPaths, so both must
			// be set before the thread starts.
			for (int i = 0; i < selectedPaths.size(); i++) { // 循环加压吧
				/**2.压缩*/
				Bitmap bitmap = ImageUtil.decodeScaledBitmap(selectedPaths.get(i),480,720);
				File destFile = new File(targetPaths.get(i));
				ImageUtil.saveBitmap(bitmap, destFile);
				
				/**3.删除原有图片(原有图片未经过旋转)*/
				if (selectedPaths.get(i).toString()
						.contains("__galrodor__")) {// 只删除加工的图片,源图片不管
					// Only sources whose path contains the marker are deleted; other picked files
					// stay on disk.
					FileUtil.deleteFile(selectedPaths.get(i));
				}
				
				/**4.获取图片相关属性*/
				compressedFiles.add(destFile);
			}
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// onActivityResult returns early on an empty selection, so 1012 is the usual
					// outcome here; 11 only shows a toast.
					if(selectedPaths==null||selectedPaths.size()==0){
						onImagesReady(11);
					}else{
						onImagesReady(1012);
					}
				}
			});
		}
	}
	
	/**
	 * 异步上传图片
	 */
	private void submitPictures() {
		prepareUpload();
		// Sends every path in targetPaths, which is the last compressed batch.
		UploadHelper.uploadFiles(this, targetPaths, uploadCallback);
	}
	
	/**
	 * 图片加工回调
	 */
	private void onImagesReady(int state) {
		switch (state) {
		case 1012:
		    dialogManager.dismiss();
		    if (adapter != null && targetPaths != null && targetPaths.size() > 0) {
		        // Built from targetPaths, so the grid shows the compressed copies, not the
		        // originals.
		        uploadedAttachments =buildAttachments(targetPaths); // 构建文件
		        adapter.addAttachments(uploadedAttachments);
		        refreshCommitButton(commitButton, uploadedAttachments);
		    }
		    
			break;
		case 11:
			dialogManager.dismiss();
			ToastUtil.showShort("没有增加任何数据哦");
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onRequestFailed(int type, String cause) {
		// Every failure type is collapsed into the same generic failure.
		onFailure(0,
					"unknow_error");
	}

	@Override
	protected void onResultReceived(int type, ServerResult result) {
		if (result != null) {
			// Setting requestType to 3000 lets the failure branch of onResult tell a file-upload
			// problem from a project-save one (2008).
			callback.requestType = 3000;//先获取文件后，再提交服务器
			onResult(3000,
					result);
		}
	}

	@Override
	protected void onRequestCancelled(int type) {
		dismissProgress();
	}

	@Override
	protected void onProgress(int type, float progress) {
		System.out.println("progress"+progress);
		// Progress is treated as a fraction: 0.42 becomes 42.
		updateProgress((int) (progress * 100));
	}

	@Override
	protected void onUploadStart(int type, Request uploadInfo) {
		showToast(R.string.img_upload);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
	}

	@Override
	protected void onResult(int type, ServerResult result) {
		if (result.isOk) {
		    switch (type) {
		    case 2007:
		        dialogManager.dismiss();
		        // Server pictures are appended to the grid but are not added to
		        // uploadedAttachments.
		        showAttachments(JsonUtil.parseList(result.data, AttachmentVO.class));
                break;
		    case 2008:
		        /**1.集合置空	*/
		        if (compressedFiles != null) {
                    compressedFiles.clear();
                }
                if (uploadedAttachments != null) {
                    uploadedAttachments.clear();
                }
		        /**2.成功提示*/
		        ToastUtil.showShort("上传成功");
		        finish();
                break;
		    case 3000:
		        // The upload reply must list the stored files. An empty list is treated as a
		        // failed upload and offers retry type 15.
		        List<AttachmentVO> attachments=JsonUtil.parseList(result.data, AttachmentVO.class);
                if(attachments==null||attachments.isEmpty()){
                    dialogManager.dismiss();
                    showDialog("提示","项目图片上传失败", null, "重新上传", 15);            
                } else {
                    project.setAdditionFiles(attachments);
                    ApiRequests.updateProjectPictures(project, callback);                
		        } 
		        break;
		    default:
		        break;
		    }
		} else {
		    dialogManager.dismiss();
		    // The failure branch switches on callback.requestType, not on type.
		    switch(callback.requestType) {
		    case 2008:
		        // This response code is reported as exceeding the 30-picture limit instead of
		        // offering a retry.
		        if("shuabao.creditor.00010006".equals(result.responseCode)){
		            ToastUtil.showShort("上传图片不能超过30张");
		        }else{
		            showDialog("提示","项目图片上传失败", null, "重新上传", 19);
		        }
		        break;
		      case 3000:
                showDialog("提示","项目图片上传失败", null, "重新上传", 15);		      
                break;
		      default:
		          super.onResult(type, result);
		          break;
		    }
		}
	}
	
	@Override
	protected void onRequestError(int requestType, String errorCode) {
		/**错误提示*/
		switch (requestType) {
		case 2008:
            showDialog("提示",
                    "项目图片上传失败", null, "重新上传",
                    19);
            break;
        case 3000:
            showDialog("提示",
                    "项目图片上传失败", null, "重新上传",
                    15);
            break;
        default:
            break;
		}
		/**不在进一步显示错误提示*/
	}
	
	@Override
	protected void onDialogClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// 15 repeats the whole file upload; 19 only resends updateProjectPictures with the
			// files already attached to project.
			switch (dialogManager.getDialogType()) {
			case 15:// 重试上传图片文件
				dialog.dismiss();
				submitPictures();
				break;
			case 19:
                dialog.dismiss();
                ApiRequests.updateProjectPictures(project, callback);
                break;
			default:
				super.onDialogClick(dialog, which);
				break;
			}
		}
	}
	
	// 根据结果展示图片
    private void showAttachments(List<AttachmentVO> attachments) {
        if (attachments == null || attachments.isEmpty()) {
            refreshCommitButton(commitButton, null);
        } else {
            adapter.addAttachments(attachments);
            refreshCommitButton(commitButton, null);
        }
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Opens the viewer on all grid attachments, starting at the tapped position.
		ActivityUtil.openImageViewer(context, adapter.getAttachments(), position,"");
	}
	// 刷新可提交按钮状态
	private void refreshCommitButton(Button commitButton, List<AttachmentVO> attachments) {
		// 1.刚开始网络加载后，或者页面初始化，如果有原数据!
		if(uploadedAttachments!=null&&uploadedAttachments.size()>0){
			commitButton.setEnabled(true);
		// 2.超过30张，就不能再添加了,需要提示
		}else if(adapter != null && adapter.getCount() >= 30){
		    commitButton.setEnabled(false);
		    commitButton.setText("已达到30张图片限制");
        // 3.其余情况
		}else if (attachments != null && (attachments == null || attachments.size() > 0)) {
		    commitButton.setEnabled(true);
		}else{
			commitButton.setEnabled(false);
		}
		
	}

}
