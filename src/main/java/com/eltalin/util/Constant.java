/*
 * Shared constants: the cache folder name, task states, page sizes, image folders under external
 * storage, and shop status codes.
 */
package com.eltalin.util;

import android.os.Environment;

public class Constant {
	public static final String CACHE = "RenXinCache";                   //缓存文件夹名称
	
	public enum TaskType { ING, APPLY, FINISH }
	
	// 每页数据数量
	public static final int PAGESIZE = 30;
	public static final int LIST_PAGESIZE = 16;
	
	/**
	 * Computed once when the class loads, from the external storage root at that moment; the
	 * screenshot folder nests inside it.
	 */
	public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/renxin/images";
	public static final String PIC_SCREENSHOT = IMAGE_PATH + "/screenshots";
	
	public static final int SHOP_STATUS_SHENQING = 10;	//正在申请  – 审核待处理
	public static final int SHOP_STATUS_NO_PASS = 20;	//未通过 – 审核未通过
	public static final int SHOP_STATUS_OPEN = 30;		//营业中 – 审核通过
	public static final int SHOP_STATUS_CLOSE = 40;		//闭店 – 审核通过，已关闭
	public static final int SHOP_STATUS_CANCLE = 90;	//关闭了的则为取消

}
