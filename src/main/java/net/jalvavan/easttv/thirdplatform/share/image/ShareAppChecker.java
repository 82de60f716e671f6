/*
 * Reports whether certain apps are installed and returns this app's icon as a Bitmap. Three checks
 * scan the installed-package list for one exact package name. One check asks whether any service
 * answers an intent action, and one uses the SDK's own check with the configured app id.
 */
package net.jalvavan.easttv.thirdplatform.share.image;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Locale;

import net.jalvavan.easttv.thirdplatform.PlatformConfig;

/**
 * 分享应用的检测 <br/>
 */
public class ShareAppChecker {

    public static boolean isQqInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // If there is no PackageManager, the app counts as not installed.
        if (packageManager == null) {
            return false;
        }
        // Each call lists every installed package again and compares lower-cased names, returning
        // at the first match.
        List<PackageInfo> pInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pInfos.size(); i++) {
            PackageInfo pInfo = pInfos.get(i);
            if (TextUtils.equals(pInfo.packageName.toLowerCase(Locale.getDefault()), "com.tencent.mobileqq")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFacebookInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        List<PackageInfo> pInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pInfos.size(); i++) {
            PackageInfo pInfo = pInfos.get(i);
            if (TextUtils.equals(pInfo.packageName.toLowerCase(Locale.getDefault()), "com.facebook.katana")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGooglePlusInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        List<PackageInfo> pInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pInfos.size(); i++) {
            PackageInfo pInfo = pInfos.get(i);
            if (TextUtils.equals(pInfo.packageName.toLowerCase(Locale.getDefault()), "com.google.android.apps.plus")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWeiboInstalled(Context context) {
        // Here "installed" means some service is registered for this action in the default
        // category; a null or empty result means no.
        final Intent intent = new Intent("com.sina.weibo.action.sdkidentity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, 0);
        return list != null && list.size() > 0;
    }

    public static boolean isWeChatInstalled(Context context) {
        // Builds a new API object with the app id from PlatformConfig on every call.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, PlatformConfig.WeChat.getAppId(), true);
        return wxApi.isWXAppInstalled();
    }

    /**
     * Synchronized on the class, so concurrent icon lookups run one at a time.
     */
    public synchronized static Bitmap getAppIcon(Context context) {
        Context appContext = context.getApplicationContext();
        PackageManager packageManager = appContext.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // The cast requires the launcher icon to be a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        return ((BitmapDrawable)packageManager.getApplicationIcon(applicationInfo)).getBitmap();
    }

}
