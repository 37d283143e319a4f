/*
 * Stand-in for libbase, the game's native engine, which can't be had here. It renders nothing:
 * it holds every native that the Java side declares, counts the statistics, hands out the next
 * message, keeps the texts it is given, and prints what reaches it to the log (tag "engine").
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define ACTIVITY(name) JNIEXPORT void JNICALL Java_cn_melviren_ad_BaseProjectActivity_##name

static void print(JNIEnv *env, const char *format, ...)
{
	char text[512];
	va_list args;
	va_start(args, format);
	vsnprintf(text, sizeof text, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "engine"),
			(*env)->NewStringUTF(env, text));
}

static void set_int(JNIEnv *env, jobject activity, const char *field, jint value)
{
	jclass cls = (*env)->GetObjectClass(env, activity);
	(*env)->SetIntField(env, activity, (*env)->GetFieldID(env, cls, field, "I"), value);
}

static void keep_text(JNIEnv *env, char *kept, size_t size, jstring text, const char *what)
{
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	snprintf(kept, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);
	print(env, "%s: %s", what, kept);
}

static char imei[256], name[256], copied[4096];

ACTIVITY(GetIMEI)(JNIEnv *env, jobject self, jstring text) { keep_text(env, imei, sizeof imei, text, "IMEI"); }
ACTIVITY(GetNAME)(JNIEnv *env, jobject self, jstring text) { keep_text(env, name, sizeof name, text, "NAME"); }
ACTIVITY(GetCopyDate)(JNIEnv *env, jobject self, jstring text) { keep_text(env, copied, sizeof copied, text, "copied"); }

/* The game's messages, handed out in turn: start ads, exit ad, more games. */
ACTIVITY(setMessageNum)(JNIEnv *env, jobject self)
{
	static const jint messages[] = { 8, 9, 11 };
	static int next;
	set_int(env, self, "m_nMessageNum", messages[next++ % 3]);
}

ACTIVITY(SetShareWeiBo)(JNIEnv *env, jobject self) { print(env, "Weibo share recorded"); }

/* Each statistic counts its own calls and writes the count into the field its Track method reports. */
#define TIMES(name, field) \
	ACTIVITY(name)(JNIEnv *env, jobject self) { static jint count; set_int(env, self, field, ++count); }

TIMES(GetLunDunLevelOneTimes, "event_id")
TIMES(GetLunDunLevelTwoTimes, "event_idTwo")
TIMES(GetLunDunLevelThreeTimes, "event_idThree")
TIMES(GetLunDunLevelFourTimes, "event_idFour")
TIMES(GetLunDunLevelFiveTimes, "event_idFive")
TIMES(GetLunDunLevelEndLessTimes, "event_idSix")
TIMES(GetLunDunLevelOneReviveTimes, "event_idSixteen")
TIMES(GetLunDunLevelTwoReviveTimes, "event_idSeventeen")
TIMES(GetLunDunLevelThreeReviveTimes, "event_idEightteen")
TIMES(GetLunDunLevelFourReviveTimes, "event_idNineteen")
TIMES(GetLunDunLevelFiveReviveTimes, "event_idTwenty")
TIMES(GetLunDunLevelEndlessReviveTimes, "event_idTwentyOne")
TIMES(GetNiuYueLevelOneTimes, "event_idSeven")
TIMES(GetNiuYueLevelTwoTimes, "event_idEight")
TIMES(GetNiuYueLevelThreeTimes, "event_idNine")
TIMES(GetNiuYueLevelFourTimes, "event_idTen")
TIMES(GetNiuYueLevelFiveTimes, "event_idEleven")
TIMES(GetNiuYueLevelEndLessTimes, "event_idSixty")
TIMES(GetNiuYueLevelOneReviveTimes, "event_idTwentyTwo")
TIMES(GetNiuYueLevelTwoReviveTimes, "event_idTwentyThree")
TIMES(GetNiuYueLevelThreeReviveTimes, "event_idTwentyFour")
TIMES(GetNiuYueLevelFourReviveTimes, "event_idTwentyFive")
TIMES(GetNiuYueLevelFiveReviveTimes, "event_idTwentySix")
TIMES(GetNiuYueLevelEndLessReviveTimes, "event_idSeventy")
TIMES(GetXuTieShiDaojiuTimes, "event_idTwelve")
TIMES(GetJinBiDaojiuTimes, "event_idThirteen")
TIMES(GetWuDiDaojiuTimes, "event_idFourteen")
TIMES(GetJiaSuDaojiuTimes, "event_idFifteen")
TIMES(GetBuyThreeYuanTimes, "event_idBuy_3yuan")
TIMES(GetBuyFiveYuanTimes, "event_idBuy_5yuan")
TIMES(GetBuyTenYuanTimes, "event_idBuy_10yuan")
TIMES(GetBuyThirtyYuanTimes, "event_idBuy_30yuan")
TIMES(GetOutUnlockLevelTimes, "event_idBuy_UnlockLevel")

/* The surface, the input and the devices of pa.chidori and the samples. */
JNIEXPORT void JNICALL Java_pa_chidori_graphics_GLES2Activity_nativeSurfaceCreated(JNIEnv *env, jclass cls, jobject surface)
{
	print(env, "surface created");
}

JNIEXPORT void JNICALL Java_pa_chidori_graphics_GLES2Activity_nativeSurfaceChanged(JNIEnv *env, jclass cls, jint width, jint height)
{
	print(env, "surface %dx%d", width, height);
}

JNIEXPORT void JNICALL Java_pa_chidori_graphics_GLES2Activity_nativeSurfaceDestroyed(JNIEnv *env, jclass cls)
{
	print(env, "surface destroyed");
}

JNIEXPORT void JNICALL Java_pa_chidori_io_Gesture_nativeTouch(JNIEnv *env, jclass cls, jint action, jfloat x, jfloat y)
{
	print(env, "touch %d at %.0f,%.0f", action, x, y);
}

/* The engine takes no key, so each one goes on to the activity (back opens its quit dialog). */
JNIEXPORT jboolean JNICALL Java_pa_chidori_io_KeyInput_nativeKey(JNIEnv *env, jclass cls, jint action, jint code)
{
	print(env, "key %d action %d", code, action);
	return JNI_FALSE;
}

static jfloat acceleration[3];

JNIEXPORT void JNICALL Java_cn_melviren_ad_SensorJNISample_nativeAccelerometer(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
	acceleration[0] = x;
	acceleration[1] = y;
	acceleration[2] = z;
}

static jobject vibrator;

JNIEXPORT void JNICALL Java_cn_melviren_ad_VibrateJNISample_nativeSetVibrator(JNIEnv *env, jclass cls, jobject given)
{
	vibrator = (*env)->NewGlobalRef(env, given);
	print(env, "vibrator taken");
}
