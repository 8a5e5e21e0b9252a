/* Stand-in for the native cocos2d-x/Lua game: implements NativeConnector's natives by printing
 * each call and its arguments to the log (tag "NativeGame") through android.util.Log. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "NativeGame"),
			(*env)->NewStringUTF(env, line));
}

/* Appends a Java string (or "null") and a separator to buf. */
static void add(JNIEnv *env, char *buf, size_t size, jstring s, const char *sep) {
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
	strncat(buf, c, size - strlen(buf) - 1);
	strncat(buf, sep, size - strlen(buf) - 1);
	if (s) (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_fenbetra_mbzj_NativeConnector_callLogin(JNIEnv *env, jclass cls,
		jstring userId, jstring sessionSn, jstring serverId, jstring deviceId, jstring platform,
		jstring loginType, jstring channel, jint sdkType, jstring zoneId, jstring sdkVersion,
		jstring accessToken) {
	char buf[2048] = "callLogin(", num[16];
	jstring first[] = {userId, sessionSn, serverId, deviceId, platform, loginType, channel};
	for (int k = 0; k < 7; k++) add(env, buf, sizeof buf, first[k], ", ");
	snprintf(num, sizeof num, "%d, ", sdkType);
	strncat(buf, num, sizeof buf - strlen(buf) - 1);
	add(env, buf, sizeof buf, zoneId, ", ");
	add(env, buf, sizeof buf, sdkVersion, ", ");
	add(env, buf, sizeof buf, accessToken, ")");
	say(env, buf);
}

JNIEXPORT void JNICALL Java_com_fenbetra_mbzj_NativeConnector_cancelLogin(JNIEnv *env, jclass cls,
		jboolean isCancel) {
	say(env, isCancel ? "cancelLogin(true)" : "cancelLogin(false)");
}

JNIEXPORT void JNICALL Java_com_fenbetra_mbzj_NativeConnector_onEventFromJava(JNIEnv *env, jclass cls,
		jint eventType, jstring jsonStr) {
	char buf[2048];
	snprintf(buf, sizeof buf, "onEventFromJava(%d, ", eventType);
	add(env, buf, sizeof buf, jsonStr, ")");
	say(env, buf);
}

JNIEXPORT void JNICALL Java_com_fenbetra_mbzj_NativeConnector_exitApplication(JNIEnv *env, jclass cls) {
	say(env, "exitApplication()");
}
