/* Stand-in for Tencent XG push's XGIOperateCallback (the push client is served only as an AAR):
 * the answer to XGPushManager.registerPush, data being the device token on success. */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
	void onSuccess(Object data, int flag);

	void onFail(Object data, int errCode, String msg);
}
