/*
 * Keeps its own copy of the attachments, changed through addAttachments and removeAttachments,
 * each of which redraws. Each row reuses the project picture layout with its add marker hidden. A
 * local attachment is decoded from its saved file; any other is loaded by url through the image
 * loader.
 */
package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galrodor.app.ImageUrlBuilder;
import com.galrodor.databeans.AttachmentVO;
import com.galrodor.pelbefen.R;
import com.galrodor.util.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A project's pictures: those the server keeps (loaded from their url) and local ones about to be
 * uploaded (location 1, decoded from the file).
 */
public class AttachmentAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * This is a copy, so later changes to the caller's list never reach it; getAttachments hands
	 * out this live list, and changes made through it do not notify.
	 */
	private final ArrayList<AttachmentVO> attachments = new ArrayList<AttachmentVO>();

	public AttachmentAdapter(Context context, List<AttachmentVO> attachments) {
		this.context = context;
		if (attachments != null) {
			this.attachments.addAll(attachments);
		}
	}

	public void addAttachments(List<AttachmentVO> list) {
		attachments.addAll(list);
		notifyDataSetChanged();
	}

	public void removeAttachments(List<AttachmentVO> list) {
		// removeAll drops every element equal, by AttachmentVO's equals, to any element of list.
		attachments.removeAll(list);
		notifyDataSetChanged();
	}

	public ArrayList<AttachmentVO> getAttachments() {
		return attachments;
	}

	@Override
	public int getCount() {
		return attachments.size();
	}

	@Override
	public AttachmentVO getItem(int position) {
		return attachments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_project_pic, parent, false);
			// The add marker is hidden only when a row is first inflated; recycled rows already
			// have it hidden.
			convertView.findViewById(R.id.tv_project_pic_add).setVisibility(View.GONE);
		}
		AttachmentVO attachment = getItem(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_project_pic);
		// Location 1 marks a local file that has not been uploaded yet.
		if (attachment.getLocation() == 1) {
			image.setImageBitmap(ImageUtil.decodeBitmap(attachment.getLocalSaveFilePath(), 160, 160));
		} else if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildUrl(attachment.getShowUrl()), image);
		}
		return convertView;
	}
}
