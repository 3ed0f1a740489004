/*
 * Immutable title, icon-resource and path triple that can be written to and rebuilt from a Parcel.
 * It also has three static factories. Two return fixed lists of Main1Model. getOtherModels builds
 * WenanEntity items from the lines of an asset text file, paired with a fixed set of image URLs.
 */
package com.oblafen.chong.wy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblafen.chong.wy.App;
import com.oblafen.chong.wy.util.AssetTextReader;
import com.wen.ong.dos.R;

import java.util.ArrayList;

public class Main1Model implements Parcelable {

	private final String title;
	private final int icon;
	private final String path;

	/**
	 * Private, so instances come only from the factories below or from CREATOR.
	 */
	private Main1Model(String title, int icon, String path) {
		this.title = title;
		this.icon = icon;
		this.path = path;
	}

	public static ArrayList<Main1Model> getHotModels() {
		ArrayList<Main1Model> arrayList = new ArrayList<>();
		// Hot entries point at .txt files, while the copywriters entries below use paths without
		// an extension.
		arrayList.add(new Main1Model("治愈", R.mipmap.ic_main1_hot1, "wenan/wenrouzhiyu.txt"));
		arrayList.add(new Main1Model("励志", R.mipmap.ic_main1_hot2, "wenan/zhengnengliang.txt"));
		arrayList.add(new Main1Model("孤独", R.mipmap.ic_main1_hot3, "wenan/gudu.txt"));
		arrayList.add(new Main1Model("随机", R.mipmap.ic_main1_hot4, "wenan/suiji.txt"));
		return arrayList;
	}

	public static ArrayList<Main1Model> getCopywritersModels() {
		ArrayList<Main1Model> arrayList = new ArrayList<>();
		arrayList.add(new Main1Model("经典", R.mipmap.ic_copywriters01, "meiwen/jingdian"));
		arrayList.add(new Main1Model("情感", R.mipmap.ic_copywriters02, "meiwen/qinggan"));
		arrayList.add(new Main1Model("伤感", R.mipmap.ic_copywriters03, "meiwen/shanggan"));
		arrayList.add(new Main1Model("爱情", R.mipmap.ic_copywriters04, "meiwen/aiqing"));
		arrayList.add(new Main1Model("幸福", R.mipmap.ic_copywriters05, "meiwen/xingfu"));
		arrayList.add(new Main1Model("快乐", R.mipmap.ic_copywriters06, "meiwen/kuaile"));
		arrayList.add(new Main1Model("感悟生活", R.mipmap.ic_copywriters07, "meiwen/ganwushenghuo"));
		arrayList.add(new Main1Model("优美散文", R.mipmap.ic_copywriters08, "meiwen/youmeisanwen"));
		arrayList.add(new Main1Model("抒情散文", R.mipmap.ic_copywriters09, "meiwen/shuqingsanwen"));
		arrayList.add(new Main1Model("小学作文", R.mipmap.ic_copywriters10, "meiwen/xiaoxuezuowen"));
		return arrayList;
	}

	public static ArrayList<WenanEntity> getOtherModels() {
		String[] imgs = {
				"https://uploadfile.bizhizu.cn/up/01/07/b6/0107b6dcb456c18b94b6cc78dc002426.jpg",
				"https://uploadfile.bizhizu.cn/up/73/4b/f1/734bf1544a037df5df9ee535397164f0.jpg",
				"https://uploadfile.bizhizu.cn/up/b0/cf/5b/b0cf5b25dfe2feb2dd3d152f91cddead.jpg",
				"https://uploadfile.bizhizu.cn/up/25/18/bc/2518bc759b9e89ebedd05866013bac44.jpg",
				"https://uploadfile.bizhizu.cn/up/3a/7a/6d/3a7a6df4a31582045cac590e1440c8eb.jpg",
				"https://uploadfile.bizhizu.cn/up/a5/66/e6/a566e660e273010857239bd2ce36f5d4.jpg",
				"https://uploadfile.bizhizu.cn/up/20/b1/ca/20b1cae200669ce2da8ed87ea5db641f.jpg",
				"https://uploadfile.bizhizu.cn/up/78/71/f6/7871f6375ec6f7b0f1cec1d28c0d5467.jpg",
				"https://uploadfile.bizhizu.cn/up/1a/a0/cb/1aa0cbc151241c59fdf5277a2e265bc5.jpg"};
		// Each line of the asset file becomes one entity, so an empty file yields an empty list.
		ArrayList<String> list = AssetTextReader.readLines(App.getContext(), "wenan/jingmei.txt");
		ArrayList<WenanEntity> arrayList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			arrayList.add(new WenanEntity(list.get(i), imgs[i % imgs.length]));
		}
		return arrayList;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public String getPath() {
		return path;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written as title, icon, path. The Parcel constructor must read them in
		// exactly this order, or values land in the wrong fields.
		dest.writeString(this.title);
		dest.writeInt(this.icon);
		dest.writeString(this.path);
	}

	/**
	 * Reads the values back in the same order writeToParcel wrote them; CREATOR calls it.
	 */
	protected Main1Model(Parcel in) {
		this.title = in.readString();
		this.icon = in.readInt();
		this.path = in.readString();
	}

	/**
	 * Parcelable needs this static CREATOR so objects and arrays of Main1Model can be rebuilt from
	 * a Parcel.
	 */
	public static final Creator<Main1Model> CREATOR = new Creator<Main1Model>() {
		@Override
		public Main1Model createFromParcel(Parcel source) {
			return new Main1Model(source);
		}

		@Override
		public Main1Model[] newArray(int size) {
			return new Main1Model[size];
		}
	};
}
