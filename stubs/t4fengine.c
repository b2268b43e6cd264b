/*
 * Stand-in for libT4FEngine, the game's native engine (C++ and Lua, not in this repository): it
 * renders and runs nothing. Each native method of the Java layer logs its class, name and
 * arguments to the Android log under tag T4FEngine, as the engine logs to logcat, so a run shows
 * what reached the engine; backKeyPressed answers that the engine did not take the key.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define LINE 4096

static void say(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "T4FEngine"),
			(*env)->NewStringUTF(env, line));
}

/* Appends a space and String.valueOf(o) to line. */
static void add(JNIEnv *env, char *line, jobject o)
{
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
	jstring s = (*env)->CallStaticObjectMethod(env, string, valueOf, o);
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	strncat(line, " ", LINE - strlen(line) - 1);
	strncat(line, chars, LINE - strlen(line) - 1);
	(*env)->ReleaseStringUTFChars(env, s, chars);
}

#define FN(path, cls, name) JNIEXPORT void JNICALL Java_com_minelor_engine_##path##cls##_##name
#define NOARGS(path, cls, name) FN(path, cls, name)(JNIEnv *env, jclass c) { say(env, #cls "." #name); }
#define BRIDGE(path, cls) NOARGS(path, cls, initJNI) NOARGS(path, cls, releaseJNI)

BRIDGE(utils_common_, CommonUtils)
BRIDGE(utils_helpshift_, HelpShiftUtils)
BRIDGE(utils_system_, DeviceInfo)
BRIDGE(utils_audio_, AudioEngine)
BRIDGE(utils_video_, VideoEngine)
BRIDGE(utils_input_, TextInput)
BRIDGE(utils_notification_, NotificationUtils)
BRIDGE(utils_store_, StoreUtils)
NOARGS(utils_socail_, SoCailUtils, initJNI)
NOARGS(utils_common_, CommonUtils, initSysmailJNI)
NOARGS(utils_common_, CommonUtils, releaseSysmailJNI)
NOARGS(utils_common_, CommonUtils, callLuaOnResume)
NOARGS(utils_common_, CommonUtils, callLuaOnPause)
NOARGS(utils_common_, CommonUtils, restartGame)
NOARGS(utils_audio_, AudioEngine, pauseJNI)
NOARGS(utils_audio_, AudioEngine, resumeJNI)
NOARGS(utils_video_, VideoEngine, pauseJNI)
NOARGS(utils_video_, VideoEngine, resumeJNI)
NOARGS(utils_notification_, NotificationUtils, startLocalPushServiceJNI)
NOARGS(utils_notification_, NotificationUtils, stopLocalPushServiceJNI)
NOARGS(utils_gl_, GL2JNILib, step)

JNIEXPORT jboolean JNICALL Java_com_minelor_engine_utils_common_CommonUtils_backKeyPressed(JNIEnv *env, jclass c)
{
	say(env, "CommonUtils.backKeyPressed");
	return JNI_FALSE;
}

FN(, GameActivity, setAssetManager)(JNIEnv *env, jclass c, jobject assets)
{
	char line[LINE] = "GameActivity.setAssetManager";
	add(env, line, assets);
	say(env, line);
}

FN(utils_common_, CommonUtils, callLuaOnAlertViewCanceled)(JNIEnv *env, jclass c, jint tag)
{
	char line[LINE];
	snprintf(line, LINE, "CommonUtils.callLuaOnAlertViewCanceled %d", tag);
	say(env, line);
}

FN(utils_common_, CommonUtils, callLuaHandleWebViewURL)(JNIEnv *env, jclass c, jstring url)
{
	char line[LINE] = "CommonUtils.callLuaHandleWebViewURL";
	add(env, line, url);
	say(env, line);
}

FN(utils_common_, CommonUtils, setGCMToken)(JNIEnv *env, jclass c, jstring token)
{
	char line[LINE] = "CommonUtils.setGCMToken";
	add(env, line, token);
	say(env, line);
}

FN(utils_store_, StoreUtils, verifyPurchaseJNI)(JNIEnv *env, jclass c, jstring json, jstring signature, jstring sku)
{
	char line[LINE] = "StoreUtils.verifyPurchaseJNI";
	add(env, line, json);
	add(env, line, signature);
	add(env, line, sku);
	say(env, line);
}

FN(utils_gl_, GL2JNILib, setupPathsJNI)(JNIEnv *env, jclass c, jstring resourceDir, jstring docDir)
{
	char line[LINE] = "GL2JNILib.setupPathsJNI";
	add(env, line, resourceDir);
	add(env, line, docDir);
	say(env, line);
}

FN(utils_gl_, GL2JNILib, accelerometerEvent)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z)
{
	char line[LINE];
	snprintf(line, LINE, "GL2JNILib.accelerometerEvent %g %g %g", x, y, z);
	say(env, line);
}

FN(utils_gl_, GL2JNILib, init)(JNIEnv *env, jclass c, jint width, jint height)
{
	char line[LINE];
	snprintf(line, LINE, "GL2JNILib.init %d %d", width, height);
	say(env, line);
}
