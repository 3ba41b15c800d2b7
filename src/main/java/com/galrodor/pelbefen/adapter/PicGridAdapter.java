package com.galrodor.pelbefen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galrodor.databeans.PicData;
import com.galrodor.pelbefen.R;
import com.galrodor.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a borrowing request, then an add slot (the entry whose url is "def") while fewer
 * than maxCount pictures are held.
 */
public class PicGridAdapter extends BaseAdapter {

	private static final String ADD_SLOT = "def";

	private final Context context;
	private final List<PicData> data = new ArrayList<PicData>();
	private int maxCount = Integer.MAX_VALUE;

	public PicGridAdapter(Context context, List<PicData> data) {
		this.context = context;
		if (data != null) {
			this.data.addAll(data);
		}
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void addData(PicData pic) {
		data.add(pic);
		notifyDataSetChanged();
	}

	/** Entries shown, the add slot included. */
	public int getPicCount() {
		return data.size();
	}

	/**
	 * Puts the picture at the index. Filling the add slot moves the slot behind it, unless the
	 * pictures reach maxCount.
	 */
	public void putPic(int index, String path) {
		if (index < 0 || index >= data.size()) {
			return;
		}
		PicData pic = data.get(index);
		boolean wasSlot = ADD_SLOT.equals(pic.getPicUrl());
		pic.setPicUrl(path);
		pic.setPicLocalDir(path);
		pic.setPicSourceType(PicData.PIC_SOURCE_FROM_LOCAL);
		if (wasSlot && data.size() < maxCount) {
			PicData slot = new PicData();
			slot.setPicUrl(ADD_SLOT);
			data.add(slot);
		}
		notifyDataSetChanged();
	}

	/** The paths of the pictures, or null when there is none. */
	public List<String> getPics() {
		List<String> pics = new ArrayList<String>();
		for (PicData pic : data) {
			if (!ADD_SLOT.equals(pic.getPicUrl())) {
				pics.add(pic.getPicUrl());
			}
		}
		return pics.isEmpty() ? null : pics;
	}

	public List<File> getUploadFiles() {
		List<File> files = new ArrayList<File>();
		List<String> pics = getPics();
		if (pics != null) {
			for (String path : pics) {
				files.add(new File(path));
			}
		}
		return files;
	}

	public boolean containsPic(String path) {
		for (PicData pic : data) {
			if (path.equals(pic.getPicUrl())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public PicData getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_project_pic, parent, false);
		}
		String url = getItem(position).getPicUrl();
		boolean slot = ADD_SLOT.equals(url);
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_project_pic);
		image.setImageBitmap(slot ? null : ImageUtil.decodeBitmap(url, 160, 160));
		convertView.findViewById(R.id.tv_project_pic_add).setVisibility(slot ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
