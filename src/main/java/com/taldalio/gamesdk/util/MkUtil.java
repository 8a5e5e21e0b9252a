/*
 * Collects static helpers used across the SDK. They cover toasts, hex and AES byte conversion,
 * random account and password generation, input-format checks, JSON and map conversion, reflective
 * calls, screenshots, file and asset reading, and reads and writes of one SharedPreferences file
 * named "mk_game_sdk_settings" that holds account, guest, UUID and login-type keys. The class has
 * no instance state; its only field is the character table read by randomString. Several helpers
 * feed one another: getApiResolutionStr reads getDisplayMetrics, the snapshot-and-save path ends
 * in saveBitmap2SDcard, getMap4RequestResponseJsonStr flattens a response through
 * parseJsonObjectData and parseJSONArrayData, and the isSupportMethod overloads delegate to each
 * other. Most helpers catch their own exceptions, log them and return a default such as null, "",
 * 0 or false.
 */
package com.taldalio.gamesdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.taldalio.gamesdk.define.MkLoginType;
import com.taldalio.gamesdk.helper.MkConfigParamHelper;
import com.taldalio.gamesdk.helper.UsLocalSaveHelper;
import com.taldalio.gamesdk.ui.base.activity.RegisterMkActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MkUtil {
    /**
     * Alphabet for randomString, 72 characters in all (36 + 36). The digits appear in both halves,
     * so each digit is drawn with probability 2/72 and each letter with 1/72.
     */
    private static char[] numbersAndLetters = ("0123456789abcdefghijklmnopqrstuvwxyz" + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();

    /**
     * Same as the three-argument overload, with the duration fixed to Toast.LENGTH_SHORT.
     */
    public static void showTip(Activity activity, String tip) {
        showTip(activity, tip, Toast.LENGTH_SHORT);
    }

    /**
     * A null activity or tip does nothing. When the activity is finishing, the tip is written to
     * the error log instead of being shown as a toast.
     */
    public static void showTip(Activity activity, String tip, int duration) {
        if (activity == null || tip == null) {
            return;
        }
        if (!activity.isFinishing()) {
            Toast.makeText(activity, tip, duration).show();
        } else {
            MkLog.e("" + tip);
        }
    }

    /**
     * Integer division truncates the millisecond clock to whole seconds, and the result is then
     * narrowed to int.
     */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Only the MEDIA_MOUNTED state counts, so storage mounted read-only (MEDIA_MOUNTED_READ_ONLY)
     * returns false and saveBitmap2SDcard will not write.
     */
    public static boolean isSDMOUNTED() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }

    /**
     * 将16进制字符串转成字节数组
     */
    public static byte[] parseHexStr2Byte(String hexStr) {
        // Empty input returns null, and null input throws from length(). With odd lengths the last
        // character is dropped because length / 2 truncates: "ABC" gives one byte, 0xAB.
        if (hexStr.length() < 1) {
            return null;
        }
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            // Each byte is built from two single hex digits, so "7F" gives high 7 and low 15, and
            // 7 * 16 + 15 = 127. A non-hex character throws NumberFormatException, which is not
            // caught here.
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(
                    hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            // The cast wraps values above 127 into negative bytes: "FF" gives 255, which is stored
            // as -1.
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * 将字节数组转换成16进制字符串
     */
    public static String parseByte2HexStr(byte[] buf) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps a negative byte to 0..255, so -1 becomes "ff" and not the
            // sign-extended "ffffffff".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            // One-digit results are padded so that every byte takes exactly two characters: byte
            // 10 becomes "0A". This keeps the output readable by parseHexStr2Byte.
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            // Upper-casing only touches the letters a to f, so the locale passed here does not
            // change the result.
            sb.append(hex.toUpperCase(Locale.CHINA));
        }
        return sb.toString();
    }

    //AES加密
    @SuppressLint("TrulyRandom")
    public static byte[] encrypt(String content, String password) {

        byte[] bs = null;
        // Null or empty content returns null without creating any cipher objects.
        if (TextUtils.isEmpty(content)) {
            return bs;
        }
        try {
            // The key is derived by seeding a SecureRandom with the UTF-8 password bytes and
            // letting KeyGenerator draw a 128-bit AES key from it. decrypt repeats the same steps
            // so that it rebuilds the key from the same password.
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom sr;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                sr = SecureRandom.getInstance("", "Crypto");
            } else {
                sr = SecureRandom.getInstance("");
            }
            // A null password throws here. The exception is caught below, so the method returns
            // null.
            sr.setSeed(password.getBytes("utf-8"));
            kgen.init(128, sr);
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            // The transformation is only "AES", so the provider's default mode and padding apply.
            // decrypt requests the same name so that both sides use the same transformation.
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
            // Any failure on the way, such as a missing provider, an encoding error or a cipher
            // error, is logged, and the method returns null.
            bs = cipher.doFinal(byteContent);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return bs;
    }

    // AES 解密
    public static byte[] decrypt(byte[] content, String password) {
        // Rebuilds the key exactly as encrypt does and returns the raw plaintext bytes. A caller
        // must decode them as UTF-8 to get back the string that encrypt received. A wrong
        // password, a null input or corrupt bytes are logged and give null.
        try {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            SecureRandom sr;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                sr = SecureRandom.getInstance("", "Crypto");
            } else {
                sr = SecureRandom.getInstance("");
            }
            sr.setSeed(password.getBytes("utf-8"));
            kgen.init(128, sr);
            SecretKey secretKey = kgen.generateKey();
            byte[] enCodeFormat = secretKey.getEncoded();
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
            byte[] result = cipher.doFinal(content);
            return result; // 明文
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 生成随机账号，后缀为当前时间毫秒数的后8位
     */
    public static String getRandomAccount() {
        // The account is "game_sdk_" followed by the last 8 digits of the millisecond clock: a
        // clock value ending in 12345678 gives "game_sdk_12345678". Two calls in the same
        // millisecond return the same name, and the suffix repeats every 10^8 ms, about 27.8
        // hours.
        StringBuffer accountSb = new StringBuffer();
        accountSb.append("game_sdk_");
        String time = "" + System.currentTimeMillis();
        accountSb.append(time.substring(time.length() - 8));
        return accountSb.toString();
    }

    /**
     * 随机生成8位数字串
     */
    public static String getRandomPassword() {
        StringBuffer passwordSb = new StringBuffer();
        // Each of the 8 positions is a SecureRandom digit from 0 to 9, so leading zeros are kept
        // and there are 10^8 possible passwords.
        Random random = new SecureRandom();
        for (int i = 0; i < 8; i++) {
            int nextInt = random.nextInt(10);
            passwordSb.append(nextInt);
        }
        return passwordSb.toString();
    }

    /**
     * @Description 生成length位的随机串
     */
    public static String randomString(int length) {
        // Lengths below 1 return null, not an empty string.
        if (length < 1) {
            return null;
        }
        char[] randBuffer = new char[length];
        for (int i = 0; i < randBuffer.length; i++) {
            // A new Random is created for each character and picks an index from 0 to 71 into
            // numbersAndLetters.
            randBuffer[i] = numbersAndLetters[new Random().nextInt(numbersAndLetters.length)];
        }
        return new String(randBuffer);
    }

    /**
     * @Description   SDK接口返回数据解密
     */
    public static String sdkApiResponseDecrypt(String response) {
        String s;
        try {
            // Each character is XORed with 0xa. Applying the same XOR twice restores the input, so
            // this routine both encodes and decodes: 'a' (0x61) becomes 'k' (0x6B) and back again.
            // A null response throws inside the try, is logged, and gives "".
            char[] dataArray = response.toCharArray();
            for (int i = 0; i < dataArray.length; i++) {
                dataArray[i] ^= 0xa;
            }
            s = new String(dataArray);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
            MkLog.e("" + e.getMessage() + ", response=" + response);
            s = "";
        }
        return s;
    }

    /**
     * 复制到系统粘贴板
     */
    @SuppressLint({"InlinedApi", "NewApi"})
    public static void copy(String content, Context context) {
        // API 11 and later use the content ClipboardManager with a plain-text ClipData. Older
        // versions fall back to the text ClipboardManager. The content is trimmed in both
        // branches, and null content throws without being caught.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text/plain", content.trim());
            cmb.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(content.trim());
        }

    }

    /**
     * 判断是字母和数字格式
     */
    public static boolean isAWPwdFormat(String pwd) {
        // Accepts only ASCII 0-9, a-z and A-Z and stops at the first other character. Null returns
        // false. An empty string returns true, because the flag is set before the loop and the
        // loop never runs.
        boolean isCorrectFormat = false;
        if (pwd != null) {
            isCorrectFormat = true;
            int length = pwd.length();
            for (int i = 0; i < length; i++) {
                int intChar = pwd.charAt(i);
                if (((48 <= intChar) && (intChar <= 57))
                        || ((97 <= intChar) && (intChar <= 122))
                        || ((65 <= intChar) && (intChar <= 90))) {
                    isCorrectFormat = true;
                } else {
                    isCorrectFormat = false;
                    break;
                }
            }
        }
        return isCorrectFormat;
    }

    /**
     * 判断是字母和数字或_格式
     */
    public static boolean isAWAccountFormat(String account) {
        // The same check as isAWPwdFormat, but underscore (95) is also allowed. Null returns
        // false, and an empty string returns true.
        boolean isCorrectFormat = false;
        if (account != null) {
            isCorrectFormat = true;
            int length = account.length();
            for (int i = 0; i < length; i++) {
                int intChar = account.charAt(i);
                if (((48 <= intChar) && (intChar <= 57))
                        || ((97 <= intChar) && (intChar <= 122))
                        || ((65 <= intChar) && (intChar <= 90))
                        || intChar == 95) {
                    isCorrectFormat = true;
                } else {
                    isCorrectFormat = false;
                    break;
                }
            }
        }
        return isCorrectFormat;
    }

    /**
     * 判断首字符是否字母
     */
    public static boolean isValidFirstChar(String account) {
        // Only an ASCII letter in first position passes. Digits, underscores, non-ASCII letters,
        // null and the empty string all return false.
        boolean isCorrectFormat = false;
        if (account != null && account.length() > 0) {
            int firstChar = account.charAt(0);
            if (((97 <= firstChar) && (firstChar <= 122))
                    || ((65 <= firstChar) && (firstChar <= 90))) {
                isCorrectFormat = true;
            }
        }
        return isCorrectFormat;
    }

    //判断电子邮箱
    public static boolean isValidEmail(String string) {
        // Requires the whole string to match RegisterMkActivity.REGEX_EMAIL, using matches()
        // rather than find(). The pattern is recompiled on every call, and null returns false.
        boolean isValidEmail = false;
        if (string != null) {
            Pattern p = Pattern.compile(RegisterMkActivity.REGEX_EMAIL);
            Matcher m = p.matcher(string);
            if (m.matches()) {
                isValidEmail = true;
            }
        }
        return isValidEmail;
    }

    /**
     * Returns the lowercase 32-character hex MD5 of the UTF-8 bytes. Bytes below 0x10 are padded,
     * so 0x0A is written as "0a". If hashing fails, the input itself is returned, cut to 32
     * characters, so a caller cannot tell a digest from this fallback by its length.
     */
    public static String stringToMD5(String facInfo) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(facInfo.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                if ((b & 0xFF) < 0x10)
                    hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            facInfo = hex.toString();
        } catch (Exception e) {
            if (facInfo.length() > 32) {
                facInfo = facInfo.substring(0, 32);
            }
        }
        return facInfo;
    }

    /**
     * 获取APP 应用名字
     */
    public static String getAppName(Context context) {
        // Loads the label of this app's own package. Any lookup failure is logged and returns "".
        String appName = "";
        PackageManager mPm = context.getPackageManager();
        try {
            appName = mPm.getPackageInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES).applicationInfo.loadLabel(
                    context.getPackageManager()).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            MkLog.e(ex.getMessage());
        }
        return appName;
    }

    /**
     * 获取APK的版本号
     */
    public static String getApkVerionCode(Context context, String packagename) {
        // Returns the versionCode of the named package as a string. A package that is not
        // installed gives "0" rather than an error.
        PackageManager mPm = context.getPackageManager();
        int curVersionCode = 0;
        try {
            PackageInfo pkgInfo = mPm.getPackageInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            curVersionCode = pkgInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(curVersionCode);
    }

    /**
     * Copies each entry into a new JSONObject. If a put throws, copying stops, the error is
     * logged, and the entries added so far are still returned.
     */
    public static JSONObject maptoJsonObject(HashMap<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            MkLog.e(e.toString(), e);
        }
        return jsonObject;
    }

    /**
     * @return width, height, density
     */
    public static int[] getDisplayMetrics(Activity activity) {
        // The result is always a three-element array: width, height and density. Density is
        // truncated to int, so 1.5 becomes 1 and 2.75 becomes 2. On any exception all three stay
        // 0.
        int[] displayMetrics = {0, 0, 0};
        try {
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            int W = mDisplayMetrics.widthPixels;
            int H = mDisplayMetrics.heightPixels;
            float scale = activity.getResources().getDisplayMetrics().density; //得到密度
            displayMetrics[0] = W;
            displayMetrics[1] = H;
            displayMetrics[2] = (int) scale;
        } catch (Exception e) {
            MkLog.e(e.getMessage());
        }
        return displayMetrics;
    }

    /**
     * 分辨率
     */
    public static String getApiResolutionStr(Activity activity) {
        // Calls getDisplayMetrics once for each dimension. A 1080 x 1920 display gives
        // "{1080,1920}".
        int w = getDisplayMetrics(activity)[0];
        int h = getDisplayMetrics(activity)[1];
        return "{" + w + "," + h + "}";
    }

    /**
     * 反射 执行方法
     */
    @SuppressWarnings("unchecked")
    public static Object reflectInvoke(Object instance, String methodName, Object... args) {
        Object result = null;
        Method method;
        try {
            // The parameter types are taken from the runtime class of each argument, and getMethod
            // then needs a public method whose declared types match those classes exactly. An
            // Integer argument therefore does not match a method declared with int or Number, and
            // a null argument throws. In every failure case the error is logged and null is
            // returned.
            Class<?> cls = Class.forName(instance.getClass().getName());
            Class[] paramTypes = new Class[args.length];
            for (int j = 0; j < args.length; j++) {
                paramTypes[j] = Class.forName(args[j].getClass().getName());
            }
            method = cls.getMethod(methodName, paramTypes);
            result = method.invoke(instance, args);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 反射 执行方法
     */
    @SuppressWarnings("unchecked")
    public static Object reflectInvoke(String className, String methodName, Object... args) {
        Object result = null;
        Method method;
        try {
            // Borrows the parameter types of the first public method with that name in
            // getMethods() order. The types array has args.length slots, so a method with more
            // parameters throws, and the error is logged. The call goes to a fresh instance from
            // newInstance(), so the class needs an accessible no-argument constructor even for
            // static methods.
            Class<?> cls = Class.forName(className);
            Method[] methods = cls.getMethods();
            final Class[] paramTypes = new Class[args.length];
            for (int i = 0; i < methods.length; i++) {
                if (methodName.equals(methods[i].getName())) {
                    Class[] methodParams = methods[i].getParameterTypes();
                    for (int j = 0; j < methodParams.length; j++) {
                        paramTypes[j] = methodParams[j];
                    }
                    break;
                }
            }
            method = cls.getMethod(methodName, paramTypes);
            result = method.invoke(cls.newInstance(), args);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return result;
    }

    public static void showDefaultExitDialog(final Activity activity) {
        // The dialog cannot be cancelled with back or a touch outside it. The positive listener is
        // empty, so that button only dismisses the dialog. The neutral button finishes the
        // activity and then calls System.exit(0), which ends the whole process.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("确定要退出游戏吗？");
        builder.setCancelable(false);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        builder.setNeutralButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                activity.finish();
                System.exit(0);
            }
        });
        builder.show();
    }

    /**
     * This getter and the five after it only forward to the MkConfigParamHelper singleton, so
     * their values depend on that helper being loaded first.
     */
    public static int getMkSDKGameID() {
        int gameID = MkConfigParamHelper.getInstance().getGameID();
        return gameID;
    }

    public static int getMkSDKSubGameID() {
        int subGameID = MkConfigParamHelper.getInstance().getSubGameID();
        return subGameID;
    }

    public static String getMkSDKApiKey() {
        String key = MkConfigParamHelper.getInstance().getApiKey();
        return key;
    }

    public static String getBiSNID() {
        String snID = MkConfigParamHelper.getInstance().getBiSNID();
        return snID;
    }

    public static String getBiGameID() {
        String gameID = MkConfigParamHelper.getInstance().getBiGameID();
        return gameID;
    }

    public static boolean getSdkIsDebug() {
        boolean tag = MkConfigParamHelper.getInstance().getSdkIsDebug();
        return tag;
    }

    /**
     * A null map gives "". Otherwise the map is serialized through MkJsonObject; if a put throws,
     * the keys added before it are still written out.
     */
    public static String getJsonStr4Map(Map<String, String> fsPayExtArgs) {
        String ret = "";
        if (fsPayExtArgs == null) {
            return ret;
        }
        MkJsonObject jsDetail = new MkJsonObject();
        try {
            Set<String> keySet = fsPayExtArgs.keySet();
            for (String key : keySet) {
                jsDetail.put(key, fsPayExtArgs.get(key));
            }
        } catch (JSONException e) {
            MkLog.e("getUsPayExtArgsJson," + e.getMessage(), e);
        }
        ret = jsDetail.toString();
        return ret;
    }

    /**
     * Unlike getJsonStr4Map, a null map gives an empty MkJsonObject rather than null. Values are
     * stored as their Objects, without conversion.
     */
    public static MkJsonObject getJsonObject4Map(Map<String, Object> fsPayExtArgs) {
        MkJsonObject jsDetail = new MkJsonObject();
        if (fsPayExtArgs == null) {
            return jsDetail;
        }
        try {
            Set<String> keySet = fsPayExtArgs.keySet();
            for (String key : keySet) {
                jsDetail.put(key, fsPayExtArgs.get(key));
            }
        } catch (JSONException e) {
            MkLog.e("getJsonObject4Map," + e.getMessage(), e);
        }
        return jsDetail;
    }

    /**
     * A null or empty string, or text that is not valid JSON, all give an empty JSONObject. On a
     * parse error the new JSONObject(string) assignment never completes, so the earlier empty
     * object is returned.
     */
    public static JSONObject getJsonObject4Str(String string) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (TextUtils.isEmpty(string)) {
                return jsonObject;
            }
            jsonObject = new JSONObject(string);
        } catch (Exception e) {
            MkLog.e("getJsonObject4Str," + e.getMessage(), e);
        }
        return jsonObject;
    }

    /**
     * 根据包名packagename检查是否安装了该apk 如果安装则返回true否则返回false
     */
    public static boolean hasInstallApk(Context context, String PackageName) throws Resources.NotFoundException {
        // An empty package name and a package that is not found both return false. Any other
        // exception from the package manager is rethrown as the unchecked
        // Resources.NotFoundException.
        boolean flag;
        if (TextUtils.isEmpty(PackageName)) {
            flag = false;
        } else {
            PackageManager mPm = context.getPackageManager();
            try {
                mPm.getPackageInfo(PackageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                flag = true;
            } catch (PackageManager.NameNotFoundException e) {
                flag = false;
            } catch (Exception e) {
                throw new Resources.NotFoundException();
            }
        }
        return flag;
    }

    /**
     * Returns a warning message only when the URL equals the hard-coded test endpoint exactly. Any
     * other URL gives "", and a null URL throws.
     */
    public static String isDebugNetApi(String requsetURL){
        String tip = "";
        if (requsetURL.equals("http://test.sdk.example")){
            tip = "注意！！！当前是测试环境 " + requsetURL + "！！！";
        }
        return tip;
    }

    public static Bitmap snapShotWithStatusBar(Activity activity) {
        // Captures the window's decor view through its drawing cache and crops it from (0,0) to
        // the screen size reported by WindowManager. The cache is destroyed after cropping, but
        // drawing-cache mode is left enabled on the view.
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        Bitmap bp = null;
        bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
        view.destroyDrawingCache();
        return bp;
    }

    public static Bitmap snapShotWithStatusBar(Activity activity, View view) {
        // Same capture, sized to the view's own width and height. A view that has not been laid
        // out yet has 0 x 0 size, and createBitmap rejects that with IllegalArgumentException.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bmp = view.getDrawingCache();
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bp = null;
        bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
        view.destroyDrawingCache();
        return bp;
    }

    public static boolean snapShotWithStatusBarAndSave(Activity activity, View view, String dirPath, String fileName) {
        // Captures the given view and passes the bitmap to saveBitmap2SDcard, returning its
        // result.
        return saveBitmap2SDcard(activity, snapShotWithStatusBar(activity, view), dirPath, fileName);

    }


    public static int getScreenWidth(Context context) {
        // Reads the default display's metrics through WindowManager rather than the activity's
        // resources, so any Context with a window service can be passed.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Writes under the external storage root plus dirPath, creating missing directories, and
     * overwrites any existing file of that name. The image is saved as JPEG at quality 20 out of
     * 100. The result is true only when storage is mounted and the write and close finish without
     * an IOException.
     */
    public static boolean saveBitmap2SDcard(Activity context, Bitmap bitmap, String dirPath, String name) {
        boolean disPathTaken = false;
        if (isSDMOUNTED()) {
            File fileDir = new File(Environment.getExternalStorageDirectory() + File.separator + dirPath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            final File file = new File(fileDir, name);
            MkLog.d(file.toString());
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
                out.flush();
                out.close();
                disPathTaken = true;
            } catch (IOException e) {
                MkLog.e(e.getMessage(), e);
            }
        }
        return disPathTaken;
    }


    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDate() {
        // A new SimpleDateFormat is built on every call, so no instance of this thread-unsafe
        // class is shared. It uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDate4Day() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDate4seconds() {
        SimpleDateFormat sdf = new SimpleDateFormat("");
        return sdf.format(new Date());
    }

    public static Boolean getIsNotShowBindTag(Context mContext, String accountName){
        // The flag is stored per account under accountName + "_not_show_bind", so "player1" reads
        // "player1_not_show_bind". An account never stored reads false.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        boolean isNotShowBindTag = sharedPreferences.getBoolean(accountName + "_not_show_bind", false);
        return isNotShowBindTag;
    }

    /**
     * Returns true only when "first_open_app" is absent or false, and sets it to true before
     * returning, so every later call returns false. Calling setIsFirstOpenAppTag(context, false)
     * resets it, and the next call returns true again.
     */
    public static Boolean getIsFirstOpenAppTag(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        boolean firstOpenAppTag = sharedPreferences.getBoolean("first_open_app", false);
        if (!firstOpenAppTag) {
            MkUtil.setIsFirstOpenAppTag(sharedPreferences, true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * commit() writes to disk synchronously, so getIsFirstOpenAppTag's update is persisted before
     * it returns true.
     */
    private static void setIsFirstOpenAppTag(SharedPreferences sharedPreferences, boolean state) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_open_app", state);
        editor.commit();
    }

    public static void setIsFirstOpenAppTag(Context mContext, boolean state) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        setIsFirstOpenAppTag(sharedPreferences, state);
    }


    /**
     * The UUID is committed synchronously. getClientUUID4SP returns "" until it is set.
     */
    public static void setClientUUID4SP(Context mContext, String uuid) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("client_uuid", uuid);
        editor.commit();
    }

    public static String getClientUUID4SP(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        String clientUUID = sharedPreferences.getString("client_uuid", "");
        return clientUUID;
    }

    /**
     * Name and password are written in one editor and one commit, so both keys change together.
     * The getters below return "" for a key never stored.
     */
    public static void setGuestAccount(Context context, String userName, String password) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("guest_account_name", userName);
        editor.putString("guest_account_password", password);
        editor.commit();
    }

    public static String getGuestAccountName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        String guestAccountName = sharedPreferences.getString("guest_account_name", "");
        return guestAccountName;
    }

    public static String getGuestAccountPwd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        String guestAccountPassword = sharedPreferences.getString("guest_account_password", "");
        return guestAccountPassword;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this in the same process already sees the new day.
     */
    public static void setGuestLoginTipTag(Context mContext, String day){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("guest_login_date", day);
        editor.apply();
    }

    public static String getGuestLoginTipTag(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        String guestLoginDate = sharedPreferences.getString("guest_login_date", "");
        return guestLoginDate;
    }

    public static void setLastLoginTypeTag(Context mContext, int loginType){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("last_login_type", loginType);
        editor.apply();
    }

    /**
     * Returns MkLoginType.LOGIN_UNKNOWN when no login type has been stored yet.
     */
    public static int getLastLoginTypeTag(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        int lastLoginType = sharedPreferences.getInt("last_login_type", MkLoginType.LOGIN_UNKNOWN);
        return lastLoginType;
    }

    /**
     * The account name and password go under keys separate from the guest account keys, so the two
     * pairs never overwrite each other.
     */
    public static void setMkSdkAccount(Context mContext, String accountName, String accountPassword){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sdk_account_name",accountName);
        editor.putString("sdk_account_password",accountPassword);
        editor.apply();
    }

    public static String getMkSdkAccountName(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        String accountName = sharedPreferences.getString("sdk_account_name", "");
        return accountName;
    }

    public static String getMkSdkAccountPwd(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("mk_game_sdk_settings", Context.MODE_PRIVATE);
        String accountPassword = sharedPreferences.getString("sdk_account_password", "");
        return accountPassword;
    }

    /**
     * 获取当前运行的进程名称
     */
    public static String getCurProcessName(Context context) {
        // Looks for the running-process entry whose pid equals this process's pid. Returns null
        // when the system gives no list, or when no entry with a non-null name matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
            if (proInfo.pid == android.os.Process.myPid()) {
                if (proInfo.processName != null) {
                    return proInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * 判断当前用户的请求token是否为空
     */
    public static boolean usersLoginTokenIsEmpty() {
        // True when the stored login token is null or empty, as judged by TextUtils.isEmpty.
        boolean tag = TextUtils.isEmpty(UsLocalSaveHelper.getInstance().getApiLoginAccount().getLoginToken());
        return tag;
    }

    /**
     * 获取请求BiTracking Url
     */
    public static String getBiTrackingRequestUrl() {
        // Uses the configured tracking URL and falls back to a built-in default when the config
        // value is null or empty.
        String bi_request_url = MkConfigParamHelper.getInstance().getBiBeatTrackingUrl();
        if (TextUtils.isEmpty(bi_request_url)) {
            bi_request_url = "http://203.0.113.10/tracking/?";
        }
        return bi_request_url;
    }

    /**
     * 获取SDK请求 Url
     */
    public static String getMkGameSdkRequestUrl() {
        // A null or empty configured URL is returned as "", so callers never receive null from
        // here.
        String mk_sdk_request_url = MkConfigParamHelper.getInstance().getGameSDKRegionUrl();
        if (TextUtils.isEmpty(mk_sdk_request_url)) {
            mk_sdk_request_url = "";
        }
        return mk_sdk_request_url;
    }


    /**
     * JSON字符串转换成HashMap
     */
    public static HashMap<String, Object> getMap4RequestResponseJsonStr(Context context, String jsonString) {
            // Parses the response and flattens it with parseJsonObjectData. Text that is not valid
            // JSON gives a map holding requestCode 40001 and the localized
            // "mk_msg_request_api_failed" string. If parseJsonObjectData fails after parsing, it
            // returns null, and that null is returned here.
            HashMap<String, Object> resultHashMap = new HashMap<String, Object>();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject == null) {
                    return null;
                } else {
                    resultHashMap = parseJsonObjectData(resultHashMap, jsonString);
                    return resultHashMap;
                }
            } catch (Exception e) {
                MkLog.e("jsonStr=" + jsonString);
                MkLog.e("getRequestResponseMap:" + e.getMessage(), e);
                resultHashMap.put("requestCode", 40001);
                resultHashMap.put("requestMessage", MkUtil.getReflectResString(context, "mk_msg_request_api_failed"));
            }
            return resultHashMap;
    }

    /**
     * Flattens nested objects into one map. A nested object's own key is not stored; its fields
     * join the top level. So {"code":1,"data":{"code":2}} leaves one "code", the one visited last.
     * Each level is re-parsed from its toString(). Failures inside recursive calls are ignored by
     * their callers, which keeps a partial map, but a failure at the top level returns null.
     */
    private static HashMap<String, Object> parseJsonObjectData(HashMap<String, Object> valueMap, String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject != null) {
                Iterator<String> keyIter = jsonObject.keys();
                while (keyIter.hasNext()) {
                    String key = keyIter.next();
                    // For a JSON null, opt returns JSONObject.NULL rather than Java null, and that
                    // sentinel is what gets stored.
                    Object value = jsonObject.opt(key);
                    if (value == null) {
                        MkLog.e("parseJson, key=" + key + ", value is null");
                    }
                    // An object stored under the empty key "" is not flattened; it falls through
                    // and is put into the map whole.
                    if (jsonObject.opt(key) instanceof JSONObject && !key.equals("")) {
                        parseJsonObjectData(valueMap, (jsonObject.opt(key)).toString());
                    } else if (jsonObject.opt(key) instanceof JSONArray) {
                        parseJSONArrayData(valueMap, jsonObject, key, value);
                    } else {
                        valueMap.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            MkLog.e("jsonStr=" + jsonString);
            MkLog.e("getMapForJson:" + e.getMessage(), e);
            valueMap = null;
        }
        return valueMap;
    }

    /**
     * If any element is a String or an Integer, the whole JSONArray is stored under the key.
     * Object or array elements are flattened into the same map. An array of only other types, such
     * as [1.5, true], leaves the key absent.
     */
    private static void parseJSONArrayData(HashMap<String, Object> valueMap, JSONObject jsonObject, String key, Object value) {
        JSONArray jsonArray = jsonObject.optJSONArray(key);
        for (int i = 0; i < jsonArray.length(); i++) {
            if (jsonArray.opt(i) instanceof String || jsonArray.opt(i) instanceof Integer) {
                valueMap.put(key, value);
            } else if (jsonArray.opt(i) instanceof JSONObject || jsonArray.opt(i) instanceof JSONArray) {
                parseJsonObjectData(valueMap, (jsonArray.opt(i)).toString());
            }
        }
    }

    /**
     * @return true, 程序运行在前台；false，程序运行在后台
     */
    public static boolean appIsRunningForeground(Context context) {
        // Compares the package of the top activity in the first running task with this app's
        // package. An empty task list throws IndexOutOfBoundsException, which is not caught here.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentPackageName = cn.getPackageName();
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 写文件到本地
     */
    public static boolean writeTxtFile(String content, String dirPath, String fileName) {
        // Creates dirPath if it is missing, then overwrites the target file with the UTF-8 bytes
        // of content. Returns false after any exception, including a null content.
        boolean flag = false;
        String targetFile = dirPath + File.separator + fileName;
        try {
            File fileDir = new File(dirPath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            FileOutputStream o = new FileOutputStream(targetFile);
            o.write(content.getBytes("utf-8"));
            o.close();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 读文件
     */
    public static String readerFile(String fileName) {
        // Lines are appended without separators, so a file with the lines "a" and "b" reads as
        // "ab". A missing path or a directory gives "".
        StringBuilder contentBuilder = new StringBuilder();
        File f = new File(fileName);
        if (f != null && f.exists() && f.isFile()) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(f);
                bufferedReader = new BufferedReader(fileReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    contentBuilder.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileReader != null)
                        fileReader.close();
                    if (bufferedReader != null)
                        bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return contentBuilder.toString();
    }

    /**
     * Returns the country part of the configured locale, not the language: "US" for en_US, and ""
     * for a locale without a country or on failure.
     */
    public static String getSettingsLanguage(Context context) {
        String result = "";
        try {
            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            result = config.locale.getCountry();
            MkLog.i("SettingsLanguage=" + result);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Reads the requested orientation, not the current one. Only LANDSCAPE and SENSOR_LANDSCAPE
     * give true, so reverse or user landscape give false. If the call throws, the initial true is
     * kept.
     */
    public static boolean isLandScape(Activity activity) {
        boolean result = true;
        try {
            int orientation = activity.getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return result;
    }

    public static String getFromAssets(Context context, String fileName) {
        // Reads the asset line by line and joins the lines without separators. A missing asset
        // gives "", and any content read before an error is kept.
        String Result = "";
        try (InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                Result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * Scans the installed APK as a zip and reads the first entry whose name starts with fileName.
     * Matching is by prefix, so "abc" also matches "abcd.txt". The scan stops at the first match
     * even when its size is 0 or unknown, which gives "". Lines are joined without separators.
     */
    public static String getFileContent4ApkMeta(Context context, String fileName) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String key = "" + fileName;
        ZipFile zipfile = null;
        StringBuilder sb = new StringBuilder();
        try {
            zipfile = new ZipFile(sourceDir);
            for (Enumeration<?> entries = zipfile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    if (entry.getSize() > 0) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(zipfile.getInputStream(entry)));
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                    }
                    break;
                }
            }
        } catch (IOException e) {
            MkLog.e(e.getMessage(), e);
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }


    /**
     * 输出扩展参数方法
     */
    public static void printParamObjcets(String methodName, Object... paramObjects) {
        // Logs at debug level the method name together with its arguments rendered by
        // getExtPatamObjectsStr.
        try {
            MkLog.d("methodName=" + methodName + ", paramObjects:" + getExtPatamObjectsStr(paramObjects));
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * 获取扩展参数字符串
     */
    public static String getExtPatamObjectsStr(Object... paramObjects) {
        // ("a", 5, null) builds "0=a, 1=5, 2=null, ". deleteCharAt(length - 2) then removes the
        // final comma, leaving "0=a, 1=5, 2=null " with a trailing space. No arguments give "".
        StringBuilder stringBuilder = new StringBuilder();
        try {
            for (int i = 0; i < paramObjects.length; i++) {
                stringBuilder.append(i + "=" + parseStringParam(i, paramObjects) + ", ");
            }
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 2);
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return stringBuilder.toString();
    }

    /**
     * A null element becomes "null" through String.valueOf. A null array or an index beyond its
     * end gives "".
     */
    public static String parseStringParam(int index, Object... objects) {
        String s = "";
        if (objects != null) {
            if (objects.length > index) {
                try {
                    s = String.valueOf(objects[index]);
                } catch (Exception e) {
                    MkLog.e(e.getMessage(), e);
                }
            }
        }
        return s;
    }

    /**
     * getFields returns only public fields, including inherited ones. A class that cannot be
     * loaded is logged and gives null.
     */
    public static Field[] getClassFields(String classPath) {
        Field[] fields = null;
        try {
            @SuppressWarnings("rawtypes")
            Class clazz = Class.forName(classPath);
            fields = clazz.getFields();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return fields;
    }

    /**
     * Despite its name, this checks for a public field whose name equals methodName. If the class
     * lookup yields null fields, the length check throws, the error is logged, and the result is
     * false.
     */
    public static boolean isSupportMethod(String methodName, Class<?> csClass) {
        boolean flag = false;
        try {
            if (TextUtils.isEmpty(methodName)) {
                MkLog.e("isSupportMethod, methodName is empty");
            } else {
                Field[] fields = getClassFields(csClass.getName());
                if (fields.length > 0) {
                    for (Field field : fields) {
                        if (methodName.equals(field.getName())) {
                            flag = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return flag;
    }

    /**
     * Exact, case-sensitive comparison. A null list, or a null element reached before a match,
     * throws inside the try and gives false.
     */
    public static boolean isSupportMethod(String methodName, List<String> methodList) {
        boolean flag = false;
        try {
            if (TextUtils.isEmpty(methodName)) {
                MkLog.e("isSupportMethod, methodName is empty");
            } else {
                for (String string : methodList) {
                    if (string.equals(methodName)) {
                        flag = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return flag;
    }

    /**
     * Copies the varargs into a list and delegates to the list overload, so both share the same
     * matching rules.
     */
    public static boolean isSupportMethod(String methodName, String... methodNames) {
        boolean flag = false;
        try {
            if (TextUtils.isEmpty(methodName)) {
                MkLog.e("isSupportMethod, methodName is empty");
            } else {
                List<String> methodList = new ArrayList<String>();
                for (String string : methodNames) {
                    methodList.add(string);
                }
                flag = isSupportMethod(methodName, methodList);
            }
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
        return flag;
    }

    /**
     * Reads the whole asset into memory in 1024-byte chunks. A null context or any read error
     * gives null.
     */
    public static byte[] getBytesFromAssets(Context context, String fileName) {
        byte[] bs = null;
        if(context == null){
            return null;
        }
        try {
            BufferedInputStream input = new BufferedInputStream(context.getResources().getAssets().open(fileName));
            ByteArrayOutputStream ouput = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = input.read(buffer)) != -1) {
                ouput.write(buffer, 0, count);
            }
            bs = ouput.toByteArray();
            input.close();
            ouput.close();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
            MkLog.e("getBytesFromAssets error!!!!!! fileName = " + fileName);
        }
        return bs;
    }

    /**
     * Looks up a string resource by name through the ReflectResource instance for this context's
     * resources and package.
     */
    public static String getReflectResString(Context context, String name) {
        ReflectResource reflectResource = ReflectResource.getInstance(context.getResources(), context.getPackageName());
        return reflectResource.getResApkString(name);
    }

    public static String getCurrentDay() {
        // Returns the two-digit day of the month in the default time zone, for example "05".
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date());
    }


}
